/*
 * Wraps an already inflated RelativeLayout and its four required children as final fields. bind
 * looks up each child by id in a fixed order and stops at the first absent one, throwing with its
 * resource name. Otherwise it casts the root and builds the binding. No inflate method is offered,
 * so the caller supplies a view inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class HyperdScrollerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout hyperdScrollerCourser;

    @NonNull
    public final TextView hyperdScrollerText;

    @NonNull
    public final CardView hyperdScrollerTooltip;

    @NonNull
    public final FrameLayout hyperdScrollerTouch;

    public HyperdScrollerBinding(
        @NonNull RelativeLayout rootView,
        @NonNull LinearLayout hyperdScrollerCourser,
        @NonNull TextView hyperdScrollerText,
        @NonNull CardView hyperdScrollerTooltip,
        @NonNull FrameLayout hyperdScrollerTouch) {
        this.rootView = rootView;
        this.hyperdScrollerCourser = hyperdScrollerCourser;
        this.hyperdScrollerText = hyperdScrollerText;
        this.hyperdScrollerTooltip = hyperdScrollerTooltip;
        this.hyperdScrollerTouch = hyperdScrollerTouch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HyperdScrollerBinding bind(@NonNull View rootView) {
      // On a missing child view, id holds the id that was not found.
      int id;
      // A break jumps past the return to the throw, with id still naming the lookup that returned
      // null.
      missingId: {
        id = ViewIds.quran_hyperd_scroller_courser;
        // The generic lookup is cast to the declared type, so a view under this id that is not a
        // LinearLayout fails with ClassCastException instead of reaching the missing-view error.
        LinearLayout hyperdScrollerCourser = ViewBindings.findChildViewById(rootView, id);
        if (hyperdScrollerCourser == null) {
          break missingId;
        }

        id = ViewIds.quran_hyperd_scroller_text;
        TextView hyperdScrollerText = ViewBindings.findChildViewById(rootView, id);
        if (hyperdScrollerText == null) {
          break missingId;
        }

        id = ViewIds.quran_hyperd_scroller_tooltip;
        CardView hyperdScrollerTooltip = ViewBindings.findChildViewById(rootView, id);
        if (hyperdScrollerTooltip == null) {
          break missingId;
        }

        id = ViewIds.quran_hyperd_scroller_touch;
        FrameLayout hyperdScrollerTouch = ViewBindings.findChildViewById(rootView, id);
        if (hyperdScrollerTouch == null) {
          break missingId;
        }

        // The cast of rootView to RelativeLayout happens after the four lookups, so a root of
        // another type throws ClassCastException here.
        return new HyperdScrollerBinding((RelativeLayout) rootView, hyperdScrollerCourser,
            hyperdScrollerText, hyperdScrollerTooltip, hyperdScrollerTouch);
      }
      // This resource lookup runs only on the failure path. The NullPointerException below carries
      // the full resource name that getResourceName returns.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }}
