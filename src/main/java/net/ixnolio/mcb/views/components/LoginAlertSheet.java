/*
 * Shows a bottom sheet with a message and a login button in the app's medium font, and forwards
 * button taps to a listener the caller sets.
 */
package net.ixnolio.mcb.views.components;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.core.FontHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.ixnolio.mcb.R;

public class LoginAlertSheet extends BottomSheetDialogFragment {

    public interface OnLoginClickListener {
        void onLoginClick();
    }

    public OnLoginClickListener listener;
    /**
     * Read only in onCreateView, so it must be set before the sheet's view is created; null keeps
     * the layout's own text.
     */
    public String message;

    public void setListener(OnLoginClickListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fullscreen_alert, container);
        Typeface medium = FontHelper.getMediumTypeface(getContext());

        TextView msgView = view.findViewById(R.id.textView28);
        msgView.setTypeface(medium);
        if (message != null) msgView.setText(message);

        Button loginBtn = view.findViewById(R.id.log_btn);
        loginBtn.setTypeface(medium);
        loginBtn.setOnClickListener(this::onLoginClicked);

        return view;
    }

    private void onLoginClicked(View v) {
        // Without a listener the tap does nothing, and nothing here dismisses the sheet.
        if (listener != null) listener.onLoginClick();
    }
}
