/*
 * Acts as a no-argument Kotlin function whose work is picked by the type fixed at construction:
 * type 0 gathers the four dress image views from the options view's binding into a list, while the
 * other types run a selection on the options view.
 */
package app.outfit2;

import android.widget.ImageView;

import app.mixed.OutfitOptionsViewBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class ViewsProvider implements Function0 {
    public final int type;
    public final OutfitOptionsView optionsView;

    public ViewsProvider(OutfitOptionsView outfitOptionsView, int type) {
        this.type = type;
        this.optionsView = outfitOptionsView;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0: {
                ImageView[] imageViewArr = new ImageView[4];
                OutfitOptionsViewBinding binding = this.optionsView.binding;
                imageViewArr[0] = (ImageView) binding.outfitDressA;
                // The D view is read before B and C but still lands at index 3, so the list keeps
                // the order A, B, C, D.
                ImageView fourthImage = (ImageView) binding.outfitDressD;
                imageViewArr[1] = (ImageView) binding.outfitDressB;
                imageViewArr[2] = (ImageView) binding.outfitDressC;
                imageViewArr[3] = fourthImage;
                return CollectionsKt.listOf(imageViewArr);
            }
            case 1: {
                // Types 1 and 2 select the dress or the shirt option respectively and return Unit
                // rather than any value of their own.
                OutfitOptionsView.selectDress(this.optionsView);
                return Unit.INSTANCE;
            }
            // Any type other than 0 and 1 ends here, not just 2.
            default: {
                OutfitOptionsView.selectShirt(this.optionsView);
                return Unit.INSTANCE;
            }
        }
    }
}
