/*
 * Wraps the quran_scripts_download_preview_item layout: a FrameLayout root holding one ImageView
 * found by page_image. Both inflate overloads end in bind. bind finds that image under the root
 * and either returns a binding or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class DownloadPreviewItemBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final ImageView pageImage;

  public DownloadPreviewItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView pageImage) {
    this.rootView = rootView;
    this.pageImage = pageImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view. With no parent there are no layout params from a container, and false
    // keeps the null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated item root, not parent, reaches bind. Attaching
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.quran_scripts_download_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadPreviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.page_image;
      ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      // With a single required child, the failure path can only ever report page_image. A root
      // that is not a FrameLayout fails at this cast instead.
      return new DownloadPreviewItemBinding((FrameLayout) rootView, pageImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
