/*
 * View binding for the signup form layout. inflate creates the view tree and hands it to bind,
 * which looks up four required children by id and fails fast if any is absent. Callers read the
 * input layouts and submit button as final fields, and the LinearLayout root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import net.ixnolio.mcb.R;

/**
 * Views of account_signup, the signup form (AccountSignupFragment).
 */
public final class AccountSignupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextInputLayout fullNameInput;
    @NonNull
    public final TextInputLayout emailInput;
    @NonNull
    public final TextInputLayout passwordInput;
    @NonNull
    public final MaterialButton submitSignup;

    private AccountSignupBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout fullNameInput, @NonNull TextInputLayout emailInput, @NonNull TextInputLayout passwordInput, @NonNull MaterialButton submitSignup) {
        this.rootView = rootView;
        this.fullNameInput = fullNameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.submitSignup = submitSignup;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountSignupBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates without a parent, so layout parameters on the root tag
        // are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. addView attaches only when attachToParent is true, so passing
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.account_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountSignupBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching. A break out of the labeled block therefore
        // leaves id naming the first missing view, and the error message reports it.
        missingId: {
            id = R.id.full_name_input;
            TextInputLayout fullNameInput = ViewBindings.findChildViewById(rootView, id);
            if (fullNameInput == null) break missingId;
            id = R.id.email_input;
            TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) break missingId;
            id = R.id.password_input;
            TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) break missingId;
            id = R.id.submit_signup;
            MaterialButton submitSignup = ViewBindings.findChildViewById(rootView, id);
            if (submitSignup == null) break missingId;
            // The root cast assumes the layout's top element is a LinearLayout.
            return new AccountSignupBinding((LinearLayout) rootView, fullNameInput, emailInput, passwordInput, submitSignup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
