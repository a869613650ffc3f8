/*
 * Binds the three required views of the location_result_item layout to typed final fields. inflate
 * creates the row detached from its parent, adds it only when attachToParent is true, then calls
 * bind. bind looks each view up under the root and either returns a complete binding or throws,
 * naming the missing id.
 */
package athanbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.ixnolio.mcb.R;

/**
 * Views of location_result_item, one geocoder result row of LocationAdapter: the tappable
 * container, the place name and the country line.
 */
public final class LocationItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View container;
    @NonNull
    public final TextView featureName;
    @NonNull
    public final TextView countryName;

    private LocationItemBinding(@NonNull View rootView, @NonNull View container,
            @NonNull TextView featureName, @NonNull TextView countryName) {
        this.rootView = rootView;
        this.container = container;
        this.featureName = featureName;
        this.countryName = countryName;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters and attaching is left to addView below,
        // so bind receives the row's own root. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.location_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the id that was not found; for
        // example, a row lacking country_name throws with that id's resource name.
        missingId: {
            id = R.id.container;
            View container = rootView.findViewById(R.id.container);
            if (container == null) break missingId;
            id = R.id.feature_name;
            TextView featureName = rootView.findViewById(R.id.feature_name);
            if (featureName == null) break missingId;
            id = R.id.country_name;
            TextView countryName = rootView.findViewById(R.id.country_name);
            if (countryName == null) break missingId;
            return new LocationItemBinding(rootView, container, featureName, countryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
