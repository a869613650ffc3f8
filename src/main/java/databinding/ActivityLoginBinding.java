/*
 * View binding for the login screen layout. It holds the tab bar, the container that hosts the
 * login or signup form, and two social sign-in buttons. inflate builds the tree unattached and
 * passes it to bind. bind requires all four children and throws NullPointerException naming the
 * first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import net.ixnolio.mcb.R;

/**
 * Views of account_activity_login, the hqaccount login screen (LoginController): login/signup tabs, the fragment container and the Google and Facebook buttons.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final MaterialButton googleLoginButton;
    @NonNull
    public final MaterialButton facebookLoginButton;

    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull FrameLayout fragmentContainer, @NonNull MaterialButton googleLoginButton, @NonNull MaterialButton facebookLoginButton) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.fragmentContainer = fragmentContainer;
        this.googleLoginButton = googleLoginButton;
        this.facebookLoginButton = facebookLoginButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflate has no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_activity_login, parent, false);
        // addView is the only attach step, and passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup share one throw. id always holds the last id
        // tried, which is the missing one.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.login_fragment_container;
            // The container is looked up as login_fragment_container but exposed as
            // fragmentContainer.
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) break missingId;
            id = R.id.google_login_button;
            MaterialButton googleLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (googleLoginButton == null) break missingId;
            id = R.id.facebook_login_button;
            MaterialButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (facebookLoginButton == null) break missingId;
            return new ActivityLoginBinding((LinearLayout) rootView, tabLayout, fragmentContainer, googleLoginButton, facebookLoginButton);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
