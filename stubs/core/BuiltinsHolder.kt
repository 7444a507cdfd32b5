// Stands in for kotlin-reflect's internal JVM built-ins settings (not public API): the one-shot
// initializer that app.ads.LambdaDispatch kind 21 runs and then clears.
package core

class BuiltinsHolder(@JvmField var initializer: (() -> Any)?)
