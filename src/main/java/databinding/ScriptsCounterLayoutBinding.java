/*
 * Binds a small counter block from the scripts module: a count text and a hint text under a
 * LinearLayout root. Its R class belongs to that module. bind checks the two TextViews in order
 * and throws on the first one absent; the binding holds only these references.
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
 * Views of scripts_counter_layout (scripts module).
 */
public final class ScriptsCounterLayoutBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * counterText and counterHint are separate required views, so a layout variant without the
     * hint still fails to bind.
     */
    @NonNull
    public final android.widget.TextView counterText;
    @NonNull
    public final android.widget.TextView counterHint;

    private ScriptsCounterLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView counterText, @NonNull android.widget.TextView counterHint) {
        this.rootView = rootView;
        this.counterText = counterText;
        this.counterHint = counterHint;
    }

    @NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScriptsCounterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScriptsCounterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params at this point. With attachToParent true, addView
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.scripts_counter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScriptsCounterLayoutBinding bind(@NonNull View rootView) {
        // Throwing at the first missing view means counter_hint is never searched when
        // counter_text is absent.
        android.widget.TextView counterText = ViewBindings.findChildViewById(rootView, R.id.counter_text);
        if (counterText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.counter_text)));
        }
        android.widget.TextView counterHint = ViewBindings.findChildViewById(rootView, R.id.counter_hint);
        if (counterHint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.counter_hint)));
        }
        // Both TextViews are non-null here. The root must be a LinearLayout, or the cast throws
        // ClassCastException.
        return new ScriptsCounterLayoutBinding((android.widget.LinearLayout) rootView, counterText, counterHint);
    }
}
