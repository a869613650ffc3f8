/*
 * Holds typed references to the views of the fragment_ayah_info_sheet_list_dialog layout: a
 * LinearLayout root with a RecyclerView and a TextView title beneath it. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id and either returns a
 * filled-in instance or throws a NullPointerException naming the first id it could not find.
 * Nothing here changes the public final fields after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class AyahInfoSheetBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final RecyclerView list;

  @NonNull public final TextView title;

  public AyahInfoSheetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AyahInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while still returning the layout's own root. With true it would return parent instead, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_ayah_info_sheet_list_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AyahInfoSheetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new AyahInfoSheetBinding((LinearLayout) rootView, list, title);
    }
    // The label and this local can share the name missingId because Java keeps labels in their own
    // namespace. getResourceName turns the numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
