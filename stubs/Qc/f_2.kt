// Stands in for a kotlin-reflect internal under the recovering tool's name (the type refiner passed to
// refinement.RefinerCallback; not part of kotlin-reflect's public API). No member is read.
package Qc

interface f_2
