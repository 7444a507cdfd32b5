package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.ads.NativeAdView;
import com.veltelix.pirates.team.dress.filter.R;

/**
 * View binding of fragment_filter: the views FilterFragment looks up, and the empty-list note that
 * FilterListUpdater shows (found in the root, as FilterFragment's constructor call passes five views).
 */
public final class FragmentFilterBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /** The toolbar's back icon */
    @NonNull public final ImageView imageView;
    @NonNull public final NativeAdView nativeAdView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final View noFilter;

    public FragmentFilterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull NativeAdView nativeAdView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nativeAdView = nativeAdView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.noFilter = rootView.findViewById(R.id.no_filter);
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
