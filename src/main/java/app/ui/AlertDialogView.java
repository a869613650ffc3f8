/*
 * Wraps a platform Dialog around one inflated alert layout and exposes its views for the caller to
 * fill. The constructor does all the setup: it finds the views, removes the dialog's title bar,
 * makes the window background transparent so the layout's own shape shows, and turns off
 * cancelling by back press or outside touch. show and dismiss check isShowing first, so repeated
 * calls do nothing.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixnolio.mcb.R;

/**
 * A small alert: optional icon, title, message and two buttons (positive and negative). Callers
 * fill the views, set the button listeners, then call show(); nothing closes it but dismiss().
 */
public class AlertDialogView {

    private final Dialog dialog;
    private final View rootView;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public AlertDialogView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.app_alert_dialog_view, null);
        iconView = rootView.findViewById(R.id.alert_icon);
        titleView = rootView.findViewById(R.id.alert_title);
        messageView = rootView.findViewById(R.id.alert_message);
        positiveButton = rootView.findViewById(R.id.alert_positive_button);
        negativeButton = rootView.findViewById(R.id.alert_negative_button);

        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView; the platform throws if a feature
        // is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // getWindow may return null, so the background is set only when a window exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public View getRootView() {
        return rootView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
