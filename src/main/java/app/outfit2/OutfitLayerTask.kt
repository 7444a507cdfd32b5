/*
 * Maps an integer index to one step of filling an outfit view. As a no-argument function, each
 * call reads owner.selectedOutfit and does one of two things: it loads one slot's item into the
 * matching frame on the dress or shirt binding, or, for 5 and 6, it asks owner to pick a dress or
 * shirt option. A slot whose value is null is skipped, so that call shows nothing new.
 */
package app.outfit2

import android.widget.ImageView

class OutfitLayerTask(
    private val owner: OutfitView,
    val index: Int
) : Function0<Unit> {
    /**
     * Each call reads owner.selectedOutfit again, so the result depends on the outfit at call time
     * rather than when the task was built.
     */
    override fun invoke() {
        // Declared without a value because each branch assigns it at most once, and only inside
        // its null check.
        val v: ImageView
        // Branches 5 and 6 select an option; the others load a slot's items into its frame
        when (index) {
            // Indexes 0 to 4 read the dress side in the order earrings, necklaces, accessories,
            // shoes, dresses, each into the dressBinding frame of the same name.
            0 -> {
                // A null selectedOutfit or dress also gives null here, so this branch loads
                // nothing.
                val earrings = owner.selectedOutfit?.dress?.earrings
                if (earrings != null) {
                    v = owner.dressBinding.frameEarrings
                    owner.loadItemImage(earrings, v)
                }
            }
            1 -> {
                val necklace = owner.selectedOutfit?.dress?.necklaces
                if (necklace != null) {
                    v = owner.dressBinding.frameNecklace
                    owner.loadItemImage(necklace, v)
                }
            }
            2 -> {
                val accessories = owner.selectedOutfit?.dress?.accessories
                if (accessories != null) {
                    v = owner.dressBinding.frameAccessories
                    owner.loadItemImage(accessories, v)
                }
            }
            3 -> {
                val shoes = owner.selectedOutfit?.dress?.shoes
                if (shoes != null) {
                    v = owner.dressBinding.frameShoes
                    owner.loadItemImage(shoes, v)
                }
            }
            4 -> {
                val dress = owner.selectedOutfit?.dress?.dresses
                if (dress != null) {
                    v = owner.dressBinding.frameDress
                    owner.loadItemImage(dress, v)
                }
            }
            // owner is passed both as receiver and as argument to each option call.
            5 -> owner.selectDressOption(owner)
            6 -> owner.selectShirtOption(owner)
            // Indexes 7 to 13 read the shirt side (jackets, shirts, earrings, necklaces, pants,
            // accessories, shoes) and load into shirtBinding frames.
            7 -> {
                val jacket = owner.selectedOutfit?.shirt?.jackets
                if (jacket != null) {
                    v = owner.shirtBinding.frameJacket
                    owner.loadItemImage(jacket, v)
                }
            }
            8 -> {
                val shirt = owner.selectedOutfit?.shirt?.shirts
                if (shirt != null) {
                    v = owner.shirtBinding.frameShirt
                    owner.loadItemImage(shirt, v)
                }
            }
            9 -> {
                val earrings = owner.selectedOutfit?.shirt?.earrings
                if (earrings != null) {
                    v = owner.shirtBinding.frameEarrings
                    owner.loadItemImage(earrings, v)
                }
            }
            10 -> {
                val necklace = owner.selectedOutfit?.shirt?.necklaces
                if (necklace != null) {
                    v = owner.shirtBinding.frameNecklace
                    owner.loadItemImage(necklace, v)
                }
            }
            11 -> {
                val pants = owner.selectedOutfit?.shirt?.pants
                if (pants != null) {
                    v = owner.shirtBinding.framePants
                    owner.loadItemImage(pants, v)
                }
            }
            12 -> {
                val accessories = owner.selectedOutfit?.shirt?.accessories
                if (accessories != null) {
                    v = owner.shirtBinding.frameAccessories
                    owner.loadItemImage(accessories, v)
                }
            }
            13 -> {
                val shoes = owner.selectedOutfit?.shirt?.shoes
                if (shoes != null) {
                    v = owner.shirtBinding.frameShoes
                    owner.loadItemImage(shoes, v)
                }
            }
            else -> {
                // Any index outside 0 to 13 lands here, negatives included, so both 14 and -1 load
                // the dress jackets into dressBinding.frameJacket.
                val jacket = owner.selectedOutfit?.dress?.jackets
                if (jacket != null) {
                    v = owner.dressBinding.frameJacket
                    owner.loadItemImage(jacket, v)
                }
            }
        }
    }
}
