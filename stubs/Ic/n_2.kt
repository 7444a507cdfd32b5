// Stands in for a kotlin-reflect internal under the recovering tool's name (not part of kotlin-reflect's
// public API): the first argument of refinement.RefinerCallback's longer constructor, which reads none of it.
package Ic

interface n_2
