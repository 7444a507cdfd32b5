/*
 * Wraps the item_category layout, whose root is itself a RecyclerView, so the binding holds just
 * that view and returns it from getRoot. The inflate method builds the view tree and passes it to
 * the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.pirates.team.dress.filter.R;

/** View binding of item_category: the list is the whole layout. */
public final class ItemCategoryBinding implements ViewBinding {
    @NonNull public final RecyclerView recyclerView;

    public ItemCategoryBinding(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast holds only while the layout's root element is a RecyclerView; any other root
        // throws ClassCastException here.
        return new ItemCategoryBinding((RecyclerView) root);
    }

    @NonNull
    @Override
    public View getRoot() { return recyclerView; }
}
