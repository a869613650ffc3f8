/*
 * Collects the start screen's six required children (address bar, dashboard container, wallpaper
 * image, bottom sheet, date text and scrollbar container) under a CoordinatorLayout root. The
 * inflate overloads produce the root and delegate to bind, which looks the children up in a fixed
 * order and stops at the first one missing. The binding holds no state beyond these references,
 * which stay valid for as long as the inflated hierarchy is kept.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

/**
 * Binding of fragment_app_home_screen_start: the wallpaper behind the date/address bar and the
 * scroll bar, with the dashboard cards (R.id.app_daynamic_view) in a bottom sheet.
 */
public final class FragmentAppHomeScreenStartBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addressBar;

  @NonNull
  public final LinearLayout appDaynamicView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout scrollbarContainer;

  /**
   * Public, like the fields, so nothing stops a caller from passing views that do not come from
   * this layout; bind is the path that guarantees they do.
   */
  public FragmentAppHomeScreenStartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addressBar, @NonNull LinearLayout appDaynamicView,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout bottomSheet,
      @NonNull TextView dateText, @NonNull LinearLayout scrollbarContainer) {
    this.rootView = rootView;
    this.addressBar = addressBar;
    this.appDaynamicView = appDaynamicView;
    this.backgroundImage = backgroundImage;
    this.bottomSheet = bottomSheet;
    this.dateText = dateText;
    this.scrollbarContainer = scrollbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppHomeScreenStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppHomeScreenStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the root detached while still taking
    // the parent's layout params. A null parent combined with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_app_home_screen_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppHomeScreenStartBinding bind(@NonNull View rootView) {
    // id always holds the lookup being attempted. After a break it names the first absent view, so
    // the error reports one id even when several are missing.
    int id;
    missingId: {
      id = R.id.address_bar;
      LinearLayout addressBar = ViewBindings.findChildViewById(rootView, id);
      if (addressBar == null) {
        break missingId;
      }

      // The id keeps the spelling daynamic as declared in the layout resources; renaming it there
      // requires the same change here and in the field.
      id = R.id.app_daynamic_view;
      LinearLayout appDaynamicView = ViewBindings.findChildViewById(rootView, id);
      if (appDaynamicView == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.scrollbar_container;
      LinearLayout scrollbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarContainer == null) {
        break missingId;
      }

      // All six views are non-null once this line is reached. The cast requires the layout's root
      // to be a CoordinatorLayout, or ClassCastException follows.
      return new FragmentAppHomeScreenStartBinding((CoordinatorLayout) rootView, addressBar,
          appDaynamicView, backgroundImage, bottomSheet, dateText, scrollbarContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
