/*
 * Runs one of two actions on a SquidKeyboardView when invoked as a Function0, and both return
 * Unit. Kind 0 reformats the title text in place. Any other kind hides the title and shows an
 * image card with a random item from the view's keyboard config, using the old title as subtitle.
 */
package app.filter.tasks;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig;
import com.veltelix.pirates.team.dress.filter.ui.widget.AutoSizeOneLineTextView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Collection;
import java.util.List;

import app.binding.FilterViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import app.util.ImageLoader;
import app.util.ViewVisibilityKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import ad.TextFormatter;

public final class ItemBinder implements Function0 {
    public final int kind;
    public final SquidKeyboardView owner;

    public ItemBinder(SquidKeyboardView squidKeyboardView, int i) {
        this.kind = i;
        this.owner = squidKeyboardView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SquidKeyboardView squidKeyboardView = this.owner;
        switch (this.kind) {
            case 0:
                String text = ((MaterialTextView) squidKeyboardView.binding.titleText).getText().toString();
                // Empty titles are left untouched, so the formatter never sees empty text.
                if (text.length() > 0) {
                    ((MaterialTextView) squidKeyboardView.binding.titleText).setText(TextFormatter.format(text));
                }
                return unit;
            default:
                FilterViewBinding binding = squidKeyboardView.binding;
                ViewVisibilityKt.makeVisible((AppCompatImageView) binding.imageView);
                MaterialTextView materialTextView = (MaterialTextView) binding.titleText;
                // The title is hidden but stays readable; its text is copied into the subtitle
                // below.
                ViewVisibilityKt.makeGone(materialTextView);
                FilterConfig.SquidKeyboard squidKeyboard = squidKeyboardView.keyboard;
                List<String> randomItems;
                String item;
                // A null keyboard or null item list gives a null item. An empty list makes
                // CollectionsKt.random throw NoSuchElementException.
                if (squidKeyboard != null && (randomItems = squidKeyboard.getRandomItems()) != null) {
                    Collection<String> collection = randomItems;
                    Random defaultRandom = Random.Default;
                    item = (String) CollectionsKt.random(collection, defaultRandom);
                } else {
                    item = null;
                }
                // A null item is replaced with an empty string before loading into the icon view.
                ImageLoader.load((AppCompatImageView) binding.iconView, item == null ? "" : item);
                ((AutoSizeOneLineTextView) binding.subtitleView).setText(materialTextView.getText());
                // The card is shown last, after its icon and subtitle are filled.
                ViewVisibilityKt.makeVisible((View) binding.cardView);
                return unit;
        }
    }
}
