/*
 * Binds the main_trending layout. The inflate method builds the view tree and looks up the tab
 * strip and the pager by id. It then passes them, with the cast ConstraintLayout root, to the
 * constructor, whose final fields callers read; getRoot returns that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.veltelix.pirates.team.dress.filter.R;

/** View binding of main_trending: the category tabs and their pager. */
public final class MainTrendingBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    public MainTrendingBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static MainTrendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true the root is added to parent as
        // its last child, before the required views are checked.
        View root = inflater.inflate(R.layout.main_trending, parent, false);
        if (attachToParent) parent.addView(root);
        // Required views; a layout without them fails here, naming the missing one.
        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        ViewPager2 viewPager = root.findViewById(R.id.view_pager);
        if (tabLayout == null || viewPager == null) {
            // When both views are absent the message names tab_layout, the first one tested.
            int missing = tabLayout == null ? R.id.tab_layout : R.id.view_pager;
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missing));
        }
        // The root is cast, so the layout's root element must be a ConstraintLayout or this throws
        // ClassCastException.
        return new MainTrendingBinding((ConstraintLayout) root, tabLayout, viewPager);
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
