package app.outfit2;

import android.widget.ImageView;

import app.mixed.OptionsBinding;

import kotlin.jvm.functions.Function0;

import xb.x_2;

import yb.l;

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
                // Type 0 returns the four option images in fixed order, first to fourth.
                // fourthImage is read early, but its index 3 still puts it last.
                ImageView[] imageViewArr = new ImageView[4];
                OptionsBinding binding = this.optionsView.binding;
                imageViewArr[0] = (ImageView) binding.firstImage;
                ImageView fourthImage = (ImageView) binding.fourthImage;
                imageViewArr[1] = (ImageView) binding.secondImage;
                imageViewArr[2] = (ImageView) binding.thirdImage;
                imageViewArr[3] = fourthImage;
                return l.h(imageViewArr);
            }
            case 1: {
                // Types 1 and 2 select the dress or the shirt option respectively and return x_2.a
                // rather than any value of their own.
                OutfitOptionsView.selectDress(this.optionsView);
                return x_2.a;
            }
            default: {
                OutfitOptionsView.selectShirt(this.optionsView);
                return x_2.a;
            }
        }
    }
}
