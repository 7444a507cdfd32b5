// Stands in for kotlin-reflect's internal BuiltInsProtocol, the extension protocol of the built-in classes'
// metadata.
package builtins

import protocol.ExtensionProtocol

class BuiltInsProtocol : ExtensionProtocol()
