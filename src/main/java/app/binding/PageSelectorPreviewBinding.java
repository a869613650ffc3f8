/*
 * Wraps an already inflated FrameLayout with two required TextView children. bind casts the root
 * first, then looks up the two children in order and throws an error naming the first one that is
 * absent. The container and rootView fields end up as the same object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class PageSelectorPreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView previewPage;

    @NonNull
    public final TextView previewSuarh;

    public PageSelectorPreviewBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout container,
        @NonNull TextView previewPage,
        @NonNull TextView previewSuarh) {
        this.rootView = rootView;
        this.container = container;
        this.previewPage = previewPage;
        this.previewSuarh = previewSuarh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageSelectorPreviewBinding bind(@NonNull View rootView) {
      // On a missing child view, id holds the id that was not found.
      int id;
      missingId: {
        // The cast comes before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException and never reaches the missing-view error.
        FrameLayout container = (FrameLayout) rootView;

        id = ViewIds.quran_page_selector_preview_page;
        TextView previewPage = ViewBindings.findChildViewById(rootView, id);
        // A break here leaves id holding quran_page_selector_preview_page for the message below.
        if (previewPage == null) {
          break missingId;
        }

        id = ViewIds.quran_page_selector_preview_suarh;
        TextView previewSuarh = ViewBindings.findChildViewById(rootView, id);
        if (previewSuarh == null) {
          break missingId;
        }

        // The root is cast a second time for the rootView argument, giving the same instance as
        // container.
        return new PageSelectorPreviewBinding((FrameLayout) rootView, container, previewPage,
            previewSuarh);
      }
      // Reached only through a break. getResourceName turns id into its full package:type/entry
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }}
