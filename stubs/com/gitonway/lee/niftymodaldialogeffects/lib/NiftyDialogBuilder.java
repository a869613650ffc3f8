// Stand-in for NiftyDialogEffects (com.github.sd6352051.niftydialogeffects), written from its
// callers: a dialog with a title, a message and two buttons, built on the platform AlertDialog
// (the entry effect and colours are not animated).
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

public class NiftyDialogBuilder {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence button1Text;
    private CharSequence button2Text;
    private View.OnClickListener button1Click;
    private View.OnClickListener button2Click;
    private boolean cancelableOnTouchOutside = true;
    private AlertDialog dialog;

    private NiftyDialogBuilder(Context context) {
        this.context = context;
    }

    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context);
    }

    public NiftyDialogBuilder withTitle(CharSequence title) { this.title = title; return this; }
    public NiftyDialogBuilder withTitleColor(int color) { return this; }
    public NiftyDialogBuilder withTitleColor(String color) { return this; }
    public NiftyDialogBuilder withDividerColor(String color) { return this; }
    public NiftyDialogBuilder withDividerColor(int color) { return this; }
    public NiftyDialogBuilder withMessage(CharSequence message) { this.message = message; return this; }
    public NiftyDialogBuilder withMessageColor(String color) { return this; }
    public NiftyDialogBuilder withMessageColor(int color) { return this; }
    public NiftyDialogBuilder withDialogColor(String color) { return this; }
    public NiftyDialogBuilder withDialogColor(int color) { return this; }
    public NiftyDialogBuilder withDuration(int duration) { return this; }
    public NiftyDialogBuilder withEffect(Effectstype type) { return this; }
    public NiftyDialogBuilder withButton1Text(CharSequence text) { this.button1Text = text; return this; }
    public NiftyDialogBuilder withButton2Text(CharSequence text) { this.button2Text = text; return this; }
    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) { this.cancelableOnTouchOutside = cancelable; return this; }
    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) { this.button1Click = click; return this; }
    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) { this.button2Click = click; return this; }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (button1Text != null) builder.setPositiveButton(button1Text, null);
        if (button2Text != null) builder.setNegativeButton(button2Text, null);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        dialog.setOnShowListener(d -> {
            Button b1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button b2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (b1 != null) b1.setOnClickListener(v -> { if (button1Click != null) button1Click.onClick(v); else dismiss(); });
            if (b2 != null) b2.setOnClickListener(v -> { if (button2Click != null) button2Click.onClick(v); else dismiss(); });
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
