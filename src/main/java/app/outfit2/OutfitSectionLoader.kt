/*
 * Maps an index to one clothing category of the panel's selected outfit and hands that list and
 * its image view to the panel's flashItems. Indexes 0 to 3 give top, bags, pants (shown on ivBack)
 * and shoes, and any other index gives accessories.
 */
package app.outfit2

import android.widget.ImageView

class OutfitSectionLoader(private val panel: OutfitDetailView, private val index: Int) : Function0<Any> {
        public operator override fun invoke(): Any {
            	when (index) {
                // A missing outfit or dress passes an empty list, so flashItems still runs for
                // that view.
                0 -> { val configs = (panel.selectedOutfit?.dress?.top ?: emptyList())
            	panel.flashItems(configs, panel.binding.top as ImageView)}
1 -> { val configs = (panel.selectedOutfit?.dress?.bags ?: emptyList())
            	panel.flashItems(configs, panel.binding.bags as ImageView)}
2 -> { val configs = (panel.selectedOutfit?.dress?.pants ?: emptyList())
            	panel.flashItems(configs, panel.binding.ivBack as ImageView)}
3 -> { val configs = (panel.selectedOutfit?.dress?.shoes ?: emptyList())
            	panel.flashItems(configs, panel.binding.shoe as ImageView)}
else -> { val configs = (panel.selectedOutfit?.dress?.accessories ?: emptyList())
            	panel.flashItems(configs, panel.binding.img as ImageView)}
            }
            // Returns Unit because invoke must yield Any to satisfy Function0<Any>.
            return Unit
        }
    }
