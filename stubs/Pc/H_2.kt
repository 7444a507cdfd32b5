// Stands in for a kotlin-reflect internal under the recovering tool's name (the storage that
// refinement.RefinerCallback is built with; not part of kotlin-reflect's public API). No member is read.
package Pc

interface H_2
