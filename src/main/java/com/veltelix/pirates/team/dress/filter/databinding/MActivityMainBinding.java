/*
 * Inflates the main layout without a parent, finds the navigation host among its children, and
 * throws when that view is absent. The binding then hands out the root ConstraintLayout through
 * getRoot.
 */
package com.veltelix.pirates.team.dress.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veltelix.pirates.team.dress.filter.R;

/**
 * View binding of MainActivity's layout: the root R.id.main and the navigation host.
 */
public final class MActivityMainBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /** Hosts the NavHostFragment */
    @NonNull public final FragmentContainerView navHostFragment;

    public MActivityMainBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView navHostFragment
    ) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    /** Inflates the activity layout, as MainActivity does with its layoutInflater. */
    @NonNull
    public static MActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false leave the root detached, for the caller to attach.
        View root = inflater.inflate(R.layout.m_activity_main, null, false);
        // Searches the root's children and their descendants, but not the root itself.
        FragmentContainerView navHostFragment = ViewBindings.findChildViewById(root, R.id.nav_host_fragment);
        // A layout without this view fails here, at inflation, rather than at first use, and the
        // message carries the id's resource name.
        if (navHostFragment == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.nav_host_fragment));
        }
        // The cast assumes the layout's root is a ConstraintLayout.
        return new MActivityMainBinding((ConstraintLayout) root, navHostFragment);
    }

    @NonNull
    @Override
    public View getRoot() { return rootView; }
}
