/*
 * Binds one city row of the location list: the city name, the country name and a separate view
 * that takes taps. Only the three-argument inflate exists, since rows are always created against a
 * parent. bind checks the three children in order and reports the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

/**
 * Views of location_item, one catalog city row in UserLocationEditor: city name, country name and
 * the tappable area.
 */
public final class LocationItemBinding implements ViewBinding {
    /**
     * Typed as plain View, so the row's root can be any view type without a cast failing in bind.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView countryName;
    /**
     * Tap handling belongs on clickArea rather than the root; it is a distinct required child with
     * its own id.
     */
    @NonNull
    public final View clickArea;

    private LocationItemBinding(@NonNull View rootView, @NonNull TextView name,
            @NonNull TextView countryName, @NonNull View clickArea) {
        this.rootView = rootView;
        this.name = name;
        this.countryName = countryName;
        this.clickArea = clickArea;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent's layout params size the row, while attaching stays optional. Passing true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.location_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationItemBinding bind(@NonNull View rootView) {
        int id;
        // Stepping id forward before each lookup lets the break report the right view. For
        // example, with name present and country_name missing, the error names country_name.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missingId;
            id = R.id.country_name;
            TextView countryName = ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) break missingId;
            id = R.id.click_area;
            View clickArea = ViewBindings.findChildViewById(rootView, id);
            if (clickArea == null) break missingId;
            // No cast here, so binding succeeds for any root that contains the three ids.
            return new LocationItemBinding(rootView, name, countryName, clickArea);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
