// Stand-in for kotlin-reflect's internal type alias descriptor (not public API), under the
// recovering tool's name.
package aliases

interface TypeAliasDecl
