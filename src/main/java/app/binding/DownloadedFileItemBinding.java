/*
 * Builds or wraps a CardView-rooted list item and exposes its five required child views as final
 * fields. inflate creates the view from LayoutRes.quran_downloaded_file_item, adds it to parent
 * when asked, and hands it to bind. bind resolves the children in a fixed order and either
 * constructs the binding or throws an error that names the first missing id.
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

public final class DownloadedFileItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView downloadStatus;

    @NonNull
    public final FrameLayout downloadingProgress;

    @NonNull
    public final ImageView goArrowIcon;

    @NonNull
    public final TextView name;

    public DownloadedFileItemBinding(
        @NonNull CardView rootView,
        @NonNull ImageView avatar,
        @NonNull TextView downloadStatus,
        @NonNull FrameLayout downloadingProgress,
        @NonNull ImageView goArrowIcon,
        @NonNull TextView name) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.downloadStatus = downloadStatus;
        this.downloadingProgress = downloadingProgress;
        this.goArrowIcon = goArrowIcon;
        this.name = name;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadedFileItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The addView below does the adding, and only when attachToParent
        // is true.
        View root = inflater.inflate(LayoutRes.quran_downloaded_file_item, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already attached to parent at this point, so if bind throws, the view stays
        // in parent's hierarchy.
        return bind(root);
    }

    @NonNull
    public static DownloadedFileItemBinding bind(@NonNull View rootView) {
      // On a missing child view, id holds the id that was not found.
      int id;
      // Each break leaves the block before the return and carries id to the error path. Only the
      // first absent view, in this order, is reported, even if several are missing.
      missingId: {
        id = ViewIds.avatar;
        // The local's declared type decides the cast applied to the found view. A view of another
        // class under this id throws ClassCastException, not the missing-view error.
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
          break missingId;
        }

        id = ViewIds.download_status;
        TextView downloadStatus = ViewBindings.findChildViewById(rootView, id);
        if (downloadStatus == null) {
          break missingId;
        }

        id = ViewIds.downloading_progress;
        FrameLayout downloadingProgress = ViewBindings.findChildViewById(rootView, id);
        if (downloadingProgress == null) {
          break missingId;
        }

        id = ViewIds.go_arrow_icon;
        ImageView goArrowIcon = ViewBindings.findChildViewById(rootView, id);
        if (goArrowIcon == null) {
          break missingId;
        }

        id = ViewIds.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
          break missingId;
        }

        // The root is cast to CardView only here, after all five children are found, so another
        // root type ends in ClassCastException at this point.
        return new DownloadedFileItemBinding((CardView) rootView, avatar, downloadStatus,
            downloadingProgress, goArrowIcon, name);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }}
