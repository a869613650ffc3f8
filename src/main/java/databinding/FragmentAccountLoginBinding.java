/*
 * Wraps the inflated email login form so callers reach its two text input layouts and the submit
 * button through typed fields instead of repeated id lookups. Both inflate overloads create the
 * root view and pass it to bind, which finds each child once and fails fast if the layout lacks
 * one.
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
 * Views of fragment_account_login, the email login form (AccountLoginFragment).
 */
public final class FragmentAccountLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextInputLayout emailInput;
    @NonNull
    public final TextInputLayout passwordInput;
    @NonNull
    public final MaterialButton submitLogin;

    /**
     * Private, so instances only come from bind, after every child has been found non-null.
     */
    private FragmentAccountLoginBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout emailInput, @NonNull TextInputLayout passwordInput, @NonNull MaterialButton submitLogin) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.submitLogin = submitLogin;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater size the root with the parent's
        // layout params. Attaching happens separately below, and attachToParent true with a null
        // parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out leaves id on the first
        // missing view. For example, with email_input found but password_input absent, the message
        // names password_input.
        missingId: {
            id = R.id.email_input;
            TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) break missingId;
            id = R.id.password_input;
            TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) break missingId;
            id = R.id.submit_login;
            MaterialButton submitLogin = ViewBindings.findChildViewById(rootView, id);
            if (submitLogin == null) break missingId;
            // The cast throws ClassCastException when the layout's root is not a LinearLayout.
            return new FragmentAccountLoginBinding((LinearLayout) rootView, emailInput, passwordInput, submitLogin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
