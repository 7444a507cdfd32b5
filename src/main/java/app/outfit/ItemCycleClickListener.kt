/*
 * Handles a click on one of the outfit preview's arrow buttons by moving one category's index a
 * single step with wrap-around and then reloading the shown pictures. The action fixed at
 * construction picks both category and direction, and OutfitPreviewView gives its eight buttons
 * actions 0 through 7.
 */
package app.outfit

import android.view.View

// Even actions step back, odd ones step forward: jackets, shirts, dresses, then shoes.
class ItemCycleClickListener(
    @JvmField val outfitView: OutfitPreviewView,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 7, and any value outside 0 to 6, falls through to the shoe-forward branch.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        if (action != 4) {
                            if (action != 5) {
                                if (action != 6) {
                                    // Forward wraps through modulo: with 3 shoes, index 2 becomes
                                    // (2 + 1) % 3 = 0. An empty list makes the modulo divide by
                                    // zero and throw.
                                    outfitView.shoeIndex =
                                        (outfitView.shoeIndex + 1) % outfitView.shoes.size
                                    outfitView.updateLabels()
                                } else {
                                    // Adding size before the modulo keeps the result non-negative,
                                    // since Kotlin's % keeps the dividend's sign: index 0 of 3
                                    // gives (0 - 1 + 3) % 3 = 2 rather than -1.
                                    outfitView.shoeIndex =
                                        (outfitView.shoeIndex - 1 + outfitView.shoes.size) % outfitView.shoes.size
                                    outfitView.updateLabels()
                                }
                            } else {
                                outfitView.dressIndex =
                                    (outfitView.dressIndex + 1) % outfitView.dresses.size
                                outfitView.updateLabels()
                            }
                        } else {
                            outfitView.dressIndex =
                                (outfitView.dressIndex - 1 + outfitView.dresses.size) % outfitView.dresses.size
                            outfitView.updateLabels()
                        }
                    } else {
                        outfitView.shirtIndex =
                            (outfitView.shirtIndex + 1) % outfitView.shirts.size
                        outfitView.updateLabels()
                    }
                } else {
                    outfitView.shirtIndex =
                        (outfitView.shirtIndex - 1 + outfitView.shirts.size) % outfitView.shirts.size
                    outfitView.updateLabels()
                }
            } else {
                outfitView.jacketIndex = (outfitView.jacketIndex + 1) % outfitView.jackets.size
                // Each branch ends with updateLabels, so the new index appears at once.
                outfitView.updateLabels()
            }
        } else {
            outfitView.jacketIndex =
                (outfitView.jacketIndex - 1 + outfitView.jackets.size) % outfitView.jackets.size
            outfitView.updateLabels()
        }
    }
}
