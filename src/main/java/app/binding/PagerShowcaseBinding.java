/*
 * Builds or wraps a FrameLayout-rooted layout and exposes four required child views as final
 * fields. Both inflate overloads inflate LayoutRes.quran_pager_showcase_layout and hand the view
 * to bind. bind resolves the children in a fixed order and either constructs the binding or throws
 * an error naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public final class PagerShowcaseBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final ImageView showcaseSwipeIcon;

    @NonNull
    public final CardView startReadingButton;

    @NonNull
    public final TextView startReadingButtonTitle;

    public PagerShowcaseBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView message,
        @NonNull ImageView showcaseSwipeIcon,
        @NonNull CardView startReadingButton,
        @NonNull TextView startReadingButtonTitle) {
        this.rootView = rootView;
        this.message = message;
        this.showcaseSwipeIcon = showcaseSwipeIcon;
        this.startReadingButton = startReadingButton;
        this.startReadingButtonTitle = startReadingButtonTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the inflated root
        // gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerShowcaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given and attachToRoot false, the inflater builds layout params from
        // parent but leaves adding the view to the check below.
        View root = inflater.inflate(LayoutRes.quran_pager_showcase_layout, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException. The no-parent overload always passes false, so it never reaches
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerShowcaseBinding bind(@NonNull View rootView) {
      // On a missing child view, id holds the id that was not found.
      int id;
      // Each break skips the return and reaches the throw with id set to the absent view. Only the
      // first missing view, in this order, is reported.
      missingId: {
        id = ViewIds.message;
        // The found view is cast to the local's declared type, so a non-TextView under this id
        // throws ClassCastException instead of the missing-view error.
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
          break missingId;
        }

        id = ViewIds.showcase_swipe_icon;
        ImageView showcaseSwipeIcon = ViewBindings.findChildViewById(rootView, id);
        if (showcaseSwipeIcon == null) {
          break missingId;
        }

        id = ViewIds.start_reading_button;
        CardView startReadingButton = ViewBindings.findChildViewById(rootView, id);
        if (startReadingButton == null) {
          break missingId;
        }

        id = ViewIds.start_reading_button_title;
        TextView startReadingButtonTitle = ViewBindings.findChildViewById(rootView, id);
        if (startReadingButtonTitle == null) {
          break missingId;
        }

        // The root is cast to FrameLayout only after all four children are found, so another root
        // type fails here.
        return new PagerShowcaseBinding((FrameLayout) rootView, message, showcaseSwipeIcon,
            startReadingButton, startReadingButtonTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }}
