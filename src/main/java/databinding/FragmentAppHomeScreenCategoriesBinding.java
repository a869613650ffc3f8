/*
 * Holds the module grid's RecyclerView under a FrameLayout root, built by inflate and checked by
 * bind. Unlike most bindings here, the constructor and rootView are public, so a caller can also
 * assemble one by hand from views it already has.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

/**
 * Binding of fragment_app_home_screen_categories: the module grid (R.id.recycler_view).
 */
public final class FragmentAppHomeScreenCategoriesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentAppHomeScreenCategoriesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppHomeScreenCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppHomeScreenCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is done below, and that step needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_home_screen_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppHomeScreenCategoriesBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single null check replaces the labeled-block pattern and
    // the message always names recycler_view.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new FragmentAppHomeScreenCategoriesBinding((FrameLayout) rootView, recyclerView);
  }
}
