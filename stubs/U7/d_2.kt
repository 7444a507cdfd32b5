// Stands in for Material's SideSheetBehavior state settling tracker (a private inner class), under
// the recovering tool's name: the state [b] that the sheet [e] settles to and whether a settling
// step is posted [c].
package U7

class d_2(@JvmField val e: Any, @JvmField val b: Int) {
    @JvmField var c = false
}
