/*
 * Inflates floating_dailog_layout, adds it to the activity's content view and wraps it and its
 * floating_dailog_box child in a FloatingDailogView; each ListDialog call adds another overlay.
 */
package net.ixnolio.mcb.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.ixnolio.mcb.R;

public class FloatingDailog {

    @SuppressLint("InflateParams")
    private static FloatingDailogView initViews(Activity context) {
        ViewGroup decorView = context.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) context.getLayoutInflater().inflate(R.layout.floating_dailog_layout, null);
        // Added as GONE so it stays hidden until show makes it visible.
        layout.setVisibility(View.GONE);
        layout.setTag("floating_dailog");
        decorView.addView(layout);
        LinearLayout mRootLayout = layout.findViewById(R.id.floating_dailog_box);
        return new FloatingDailogView(mRootLayout, layout);
    }

    public static FloatingDailogView ListDialog(Activity context) {
        return initViews(context);
    }
}
