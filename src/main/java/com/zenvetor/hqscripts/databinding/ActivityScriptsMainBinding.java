/*
 * View binding for a layout whose root is a LinearLayout holding a toolbar with id top_app_bar.
 * bind looks the toolbar up once and fails fast if it is missing. Both inflate overloads end in
 * bind, and the fields then give direct access without further lookups.
 */
package com.zenvetor.hqscripts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvetor.hqscripts.R;

/**
 * Views of activity_scripts_main (scripts module).
 */
public final class ActivityScriptsMainBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar topAppBar;

    private ActivityScriptsMainBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar topAppBar) {
        this.rootView = rootView;
        this.topAppBar = topAppBar;
    }

    @NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScriptsMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScriptsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root, not the
        // parent; attaching is done by hand next.
        View root = inflater.inflate(R.layout.activity_scripts_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScriptsMainBinding bind(@NonNull View rootView) {
        androidx.appcompat.widget.Toolbar topAppBar = ViewBindings.findChildViewById(rootView, R.id.top_app_bar);
        if (topAppBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_app_bar)));
        }
        // The cast assumes the root view is a LinearLayout, which getRoot then returns typed.
        return new ActivityScriptsMainBinding((android.widget.LinearLayout) rootView, topAppBar);
    }
}
