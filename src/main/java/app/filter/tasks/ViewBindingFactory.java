/*
 * Acts as a Function0 for OutfitPanel. Kinds 0 and 10 inflate a layout and return a binding of its
 * required views, and the remaining kinds call one select or apply method on the panel and return
 * Unit. The inflating kinds look up each child in a fixed order and stop at the first one missing.
 * They then throw NullPointerException naming that view's resource, so no binding is ever built
 * with a null view.
 */
package app.filter.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;
import ui.binding.DressBinding;
import ui.binding.ShirtBinding;

import kotlin.Unit;

public final class ViewBindingFactory implements Function0 {
    /**
     * Fixed at construction; it decides which branch invoke takes on every call.
     */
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
                // Inflated with no parent and without attaching, so the caller decides where the
                // root goes.
                View inflate = this.owner.getLayoutInflater().inflate(2131558634, (ViewGroup) null, false);
                // Always holds the ID checked last, so the error below names exactly the view
                // whose lookup failed.
                int i = 2131362267;
                // The two guidelines must exist but are not kept in the binding.
                if (((Guideline) ViewBindings.findChildViewById(inflate, 2131362267)) != null) {
                    i = 2131362268;
                    if (((Guideline) ViewBindings.findChildViewById(inflate, 2131362268)) != null) {
                        i = 2131362387;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362387);
                        if (imageView != null) {
                            i = 2131362394;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362394);
                            if (imageView2 != null) {
                                i = 2131362395;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362395);
                                if (imageView3 != null) {
                                    i = 2131362399;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362399);
                                    if (imageView4 != null) {
                                        i = 2131362400;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362400);
                                        if (imageView5 != null) {
                                            i = 2131362404;
                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362404);
                                            if (imageView6 != null) {
                                                i = 2131362419;
                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362419);
                                                if (imageView7 != null) {
                                                    // With all seven image views found, the root is cast
                                                    // to ConstraintLayout and passed with them in lookup
                                                    // order.
                                                    return new DressBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the saved ID
                // into its resource name for the message.
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            // Kind 1 calls applyDressShoes, while kinds 2 to 9 call the applyShirt methods; each
            // returns Unit.
            case 1:
                this.owner.applyDressShoes();
                return Unit.INSTANCE;
            case 2:
                this.owner.applyShirtBags();
                return Unit.INSTANCE;
            case 3:
                this.owner.applyShirtExtras();
                return Unit.INSTANCE;
            case 4:
                this.owner.applyShirtJewelry();
                return Unit.INSTANCE;
            case 5:
                this.owner.applyShirtHats();
                return Unit.INSTANCE;
            case 6:
                this.owner.applyShirtHairs();
                return Unit.INSTANCE;
            case 7:
                this.owner.applyShirtPants();
                return Unit.INSTANCE;
            case 8:
                this.owner.applyShirtShirts();
                return Unit.INSTANCE;
            case 9:
                this.owner.applyShirtShoes();
                return Unit.INSTANCE;
            case 10:
                // Same checks for a second layout. It needs eight image views instead of seven and
                // returns ShirtBinding.
                View inflate2 = this.owner.getLayoutInflater().inflate(2131558635, (ViewGroup) null, false);
                // Tracks the last ID checked, as in kind 0, so the message names the missing view.
                int i2 = 2131362267;
                if (((Guideline) ViewBindings.findChildViewById(inflate2, 2131362267)) != null) {
                    i2 = 2131362268;
                    if (((Guideline) ViewBindings.findChildViewById(inflate2, 2131362268)) != null) {
                        i2 = 2131362387;
                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131362387);
                        if (imageView8 != null) {
                            i2 = 2131362395;
                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131362395);
                            if (imageView9 != null) {
                                i2 = 2131362399;
                                ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131362399);
                                if (imageView10 != null) {
                                    i2 = 2131362400;
                                    ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131362400);
                                    if (imageView11 != null) {
                                        i2 = 2131362404;
                                        ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131362404);
                                        if (imageView12 != null) {
                                            i2 = 2131362412;
                                            ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131362412);
                                            if (imageView13 != null) {
                                                i2 = 2131362418;
                                                ImageView imageView14 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131362418);
                                                if (imageView14 != null) {
                                                    i2 = 2131362419;
                                                    ImageView imageView15 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131362419);
                                                    if (imageView15 != null) {
                                                        // All eight image views found: the root and the
                                                        // views go to ShirtBinding in lookup order.
                                                        return new ShirtBinding((ConstraintLayout) inflate2, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15);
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
            // Kinds 11 and 12 call selectDress and selectShirt on the panel.
            case 11:
                this.owner.selectDress();
                return Unit.INSTANCE;
            case 12:
                this.owner.selectShirt();
                return Unit.INSTANCE;
            // Kinds 13 to 17 call applyDress methods.
            case 13:
                this.owner.applyDressBags();
                return Unit.INSTANCE;
            case 14:
                this.owner.applyDressDresses();
                return Unit.INSTANCE;
            case 15:
                this.owner.applyDressJewelry();
                return Unit.INSTANCE;
            case 16:
                this.owner.applyDressHats();
                return Unit.INSTANCE;
            case 17:
                this.owner.applyDressHairs();
                return Unit.INSTANCE;
            // Any kind not matched above, not just 18, calls applyDressExtras.
            default:
                this.owner.applyDressExtras();
                return Unit.INSTANCE;
        }
    }
}
