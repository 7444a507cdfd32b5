package app.filter.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bumptech.glide.c_2;

import kotlin.jvm.functions.Function0;
import ui.binding.OutfitBinding;
import ui.binding.OutfitExtendedBinding;

import kotlin.Unit;

/**
 * Kinds 0 and 10 inflate a layout and return its binding. Every other kind calls one OutfitPanel
 * action with the panel itself and returns Unit.
 */
public final class ViewBindingFactory implements Function0 {
    public final int kind;
    public final OutfitPanel owner;

    public ViewBindingFactory(OutfitPanel outfitPanel, int i) {
        this.kind = i;
        this.owner = outfitPanel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Inflated with no parent and not attached, so the caller must add the root to a
                // hierarchy.
                View inflate = this.owner.getLayoutInflater().inflate(2131558634, (ViewGroup) null, false);
                // i is set before each lookup, so on failure it holds the id of the first missing
                // view, which the exception names.
                int i = 2131362267;
                // Guidelines are only checked for presence, and the binding does not receive them.
                if (((Guideline) c_2.b(2131362267, inflate)) != null) {
                    i = 2131362268;
                    if (((Guideline) c_2.b(2131362268, inflate)) != null) {
                        i = 2131362387;
                        ImageView imageView = (ImageView) c_2.b(2131362387, inflate);
                        if (imageView != null) {
                            i = 2131362394;
                            ImageView imageView2 = (ImageView) c_2.b(2131362394, inflate);
                            if (imageView2 != null) {
                                i = 2131362395;
                                ImageView imageView3 = (ImageView) c_2.b(2131362395, inflate);
                                if (imageView3 != null) {
                                    i = 2131362399;
                                    ImageView imageView4 = (ImageView) c_2.b(2131362399, inflate);
                                    if (imageView4 != null) {
                                        i = 2131362400;
                                        ImageView imageView5 = (ImageView) c_2.b(2131362400, inflate);
                                        if (imageView5 != null) {
                                            i = 2131362404;
                                            ImageView imageView6 = (ImageView) c_2.b(2131362404, inflate);
                                            if (imageView6 != null) {
                                                i = 2131362419;
                                                ImageView imageView7 = (ImageView) c_2.b(2131362419, inflate);
                                                if (imageView7 != null) {
                                                    // The root must be a ConstraintLayout, or this cast
                                                    // throws ClassCastException.
                                                    return new OutfitBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName throws Resources.NotFoundException for an unknown id, which
                // would replace the NullPointerException below.
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                this.owner.applyDressShoes(this.owner);
                return Unit.INSTANCE;
            case 2:
                this.owner.applyShirtBags(this.owner);
                return Unit.INSTANCE;
            case 3:
                this.owner.applyShirtExtras(this.owner);
                return Unit.INSTANCE;
            case 4:
                this.owner.applyShirtJewelry(this.owner);
                return Unit.INSTANCE;
            case 5:
                this.owner.applyShirtHats(this.owner);
                return Unit.INSTANCE;
            case 6:
                this.owner.applyShirtHairs(this.owner);
                return Unit.INSTANCE;
            case 7:
                this.owner.applyShirtPants(this.owner);
                return Unit.INSTANCE;
            case 8:
                this.owner.applyShirtShirts(this.owner);
                return Unit.INSTANCE;
            case 9:
                this.owner.applyShirtShoes(this.owner);
                return Unit.INSTANCE;
            case 10:
                // Same checks for a second layout. It needs eight image views instead of seven and
                // returns OutfitExtendedBinding.
                View inflate2 = this.owner.getLayoutInflater().inflate(2131558635, (ViewGroup) null, false);
                int i2 = 2131362267;
                if (((Guideline) c_2.b(2131362267, inflate2)) != null) {
                    i2 = 2131362268;
                    if (((Guideline) c_2.b(2131362268, inflate2)) != null) {
                        i2 = 2131362387;
                        ImageView imageView8 = (ImageView) c_2.b(2131362387, inflate2);
                        if (imageView8 != null) {
                            i2 = 2131362395;
                            ImageView imageView9 = (ImageView) c_2.b(2131362395, inflate2);
                            if (imageView9 != null) {
                                i2 = 2131362399;
                                ImageView imageView10 = (ImageView) c_2.b(2131362399, inflate2);
                                if (imageView10 != null) {
                                    i2 = 2131362400;
                                    ImageView imageView11 = (ImageView) c_2.b(2131362400, inflate2);
                                    if (imageView11 != null) {
                                        i2 = 2131362404;
                                        ImageView imageView12 = (ImageView) c_2.b(2131362404, inflate2);
                                        if (imageView12 != null) {
                                            i2 = 2131362412;
                                            ImageView imageView13 = (ImageView) c_2.b(2131362412, inflate2);
                                            if (imageView13 != null) {
                                                i2 = 2131362418;
                                                ImageView imageView14 = (ImageView) c_2.b(2131362418, inflate2);
                                                if (imageView14 != null) {
                                                    i2 = 2131362419;
                                                    ImageView imageView15 = (ImageView) c_2.b(2131362419, inflate2);
                                                    if (imageView15 != null) {
                                                        return new OutfitExtendedBinding((ConstraintLayout) inflate2, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName2 = inflate2.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            case 11:
                this.owner.selectDress(this.owner);
                return Unit.INSTANCE;
            case 12:
                this.owner.selectShirt(this.owner);
                return Unit.INSTANCE;
            case 13:
                this.owner.applyDressBags(this.owner);
                return Unit.INSTANCE;
            case 14:
                this.owner.applyDressDresses(this.owner);
                return Unit.INSTANCE;
            case 15:
                this.owner.applyDressJewelry(this.owner);
                return Unit.INSTANCE;
            case 16:
                this.owner.applyDressHats(this.owner);
                return Unit.INSTANCE;
            case 17:
                this.owner.applyDressHairs(this.owner);
                return Unit.INSTANCE;
            // Any kind outside 0 to 17 runs applyDressExtras.
            default:
                this.owner.applyDressExtras(this.owner);
                return Unit.INSTANCE;
        }
    }
}
