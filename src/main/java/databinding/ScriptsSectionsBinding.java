/*
 * Inflates or binds the scripts_sections layout and resolves its seven child views, plus an
 * included counter layout, into final fields, so callers reach each view without their own
 * lookups. Both inflate overloads lead into bind. bind looks up every ID under the root in a fixed
 * order and throws on the first one missing, so a returned binding always has every field
 * non-null. The nested counterLayout is itself a binding built from the root of the included
 * layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvetor.hqscripts.R;

/**
 * Views of scripts_sections (scripts module).
 */
public final class ScriptsSectionsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final androidx.cardview.widget.CardView counterToggleCard;
    @NonNull
    public final android.widget.ImageView counterToggleIcon;
    @NonNull
    public final android.widget.Button formatButton;
    @NonNull
    public final android.widget.FrameLayout themeButton;
    @NonNull
    public final android.widget.ImageView themeIcon;
    @NonNull
    public final android.widget.Button resetButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView scriptsSectionsList;
    /**
     * Binding of the included counter layout, built from the view found under R.id.counter_layout
     * rather than inflated separately.
     */
    @NonNull
    public final ScriptsCounterLayoutBinding counterLayout;

    private ScriptsSectionsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.cardview.widget.CardView counterToggleCard, @NonNull android.widget.ImageView counterToggleIcon, @NonNull android.widget.Button formatButton, @NonNull android.widget.FrameLayout themeButton, @NonNull android.widget.ImageView themeIcon, @NonNull android.widget.Button resetButton, @NonNull androidx.recyclerview.widget.RecyclerView scriptsSectionsList, @NonNull ScriptsCounterLayoutBinding counterLayout) {
        this.rootView = rootView;
        this.counterToggleCard = counterToggleCard;
        this.counterToggleIcon = counterToggleIcon;
        this.formatButton = formatButton;
        this.themeButton = themeButton;
        this.themeIcon = themeIcon;
        this.resetButton = resetButton;
        this.scriptsSectionsList = scriptsSectionsList;
        this.counterLayout = counterLayout;
    }

    @NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScriptsSectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScriptsSectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the LinearLayout root; attaching, if asked
        // for, happens afterwards through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.scripts_sections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScriptsSectionsBinding bind(@NonNull View rootView) {
        // Each lookup searches beneath rootView; if the layout lacks one of these IDs, bind throws
        // instead of returning a partial binding.
        androidx.cardview.widget.CardView counterToggleCard = ViewBindings.findChildViewById(rootView, R.id.counter_toggle_card);
        if (counterToggleCard == null) {
            // The message carries the resource's full name from getResourceName, so for the card
            // it names counter_toggle_card and the missing view can be identified from the stack
            // trace.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.counter_toggle_card)));
        }
        android.widget.ImageView counterToggleIcon = ViewBindings.findChildViewById(rootView, R.id.counter_toggle_icon);
        if (counterToggleIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.counter_toggle_icon)));
        }
        android.widget.Button formatButton = ViewBindings.findChildViewById(rootView, R.id.format_button);
        if (formatButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.format_button)));
        }
        android.widget.FrameLayout themeButton = ViewBindings.findChildViewById(rootView, R.id.theme_button);
        if (themeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.theme_button)));
        }
        android.widget.ImageView themeIcon = ViewBindings.findChildViewById(rootView, R.id.theme_icon);
        if (themeIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.theme_icon)));
        }
        android.widget.Button resetButton = ViewBindings.findChildViewById(rootView, R.id.reset_button);
        if (resetButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.reset_button)));
        }
        androidx.recyclerview.widget.RecyclerView scriptsSectionsList = ViewBindings.findChildViewById(rootView, R.id.scripts_sections_list);
        if (scriptsSectionsList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scripts_sections_list)));
        }
        // Fetched as a plain View because it only serves as the anchor for the nested binding
        // below.
        View counterLayoutView = ViewBindings.findChildViewById(rootView, R.id.counter_layout);
        if (counterLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.counter_layout)));
        }
        // Runs only after all seven other views have been found; whatever
        // ScriptsCounterLayoutBinding.bind throws propagates out of this bind.
        ScriptsCounterLayoutBinding counterLayout = ScriptsCounterLayoutBinding.bind(counterLayoutView);
        // The root is cast to LinearLayout only at the end, so a wrong root type surfaces as
        // ClassCastException after every lookup has succeeded.
        return new ScriptsSectionsBinding((android.widget.LinearLayout) rootView, counterToggleCard, counterToggleIcon, formatButton, themeButton, themeIcon, resetButton, scriptsSectionsList, counterLayout);
    }
}
