/*
 * Binds settings_stepper, a LinearLayout row with a label, a description and a NumberStepper
 * widget from ezy.ui.view. bind looks the three up in that order under the root and, through a
 * labelled block, throws a NullPointerException naming the first ID not found, so a returned
 * binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ezy.ui.view.NumberStepper;
import net.ixnolio.mcb.R;

/**
 * Views of settings_stepper, a stepper row of the hqcore settings kit.
 */
public final class SettingsStepperBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView stepperText;
    @NonNull
    public final TextView stepperDesc;
    /**
     * Typed as NumberStepper; if the view under R.id.stepper is of another type, the assignment in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final NumberStepper stepper;

    private SettingsStepperBinding(@NonNull LinearLayout rootView, @NonNull TextView stepperText, @NonNull TextView stepperDesc, @NonNull NumberStepper stepper) {
        this.rootView = rootView;
        this.stepperText = stepperText;
        this.stepperDesc = stepperDesc;
        this.stepper = stepper;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsStepperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsStepperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the row itself rather than parent; attaching is done by
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_stepper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsStepperBinding bind(@NonNull View rootView) {
        // Holds the last ID tried; after a break it is the missing one, for example
        // R.id.stepper_desc when the description is absent.
        int id;
        missingId: {
            id = R.id.stepper_text;
            TextView stepperText = ViewBindings.findChildViewById(rootView, id);
            if (stepperText == null) break missingId;
            id = R.id.stepper_desc;
            TextView stepperDesc = ViewBindings.findChildViewById(rootView, id);
            if (stepperDesc == null) break missingId;
            id = R.id.stepper;
            NumberStepper stepper = ViewBindings.findChildViewById(rootView, id);
            if (stepper == null) break missingId;
            // Casting the root to LinearLayout is the last step and throws ClassCastException for
            // any other root type.
            return new SettingsStepperBinding((LinearLayout) rootView, stepperText, stepperDesc, stepper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
