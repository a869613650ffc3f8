// Stand-in for com.google.android.material.progressindicator.LinearProgressIndicator (Material
// Components 1.3+, newer than the material 1.2.1 in the build), written from its callers: a
// horizontal ProgressBar.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LinearProgressIndicator extends ProgressBar {

    public LinearProgressIndicator(Context context) {
        this(context, null);
    }

    public LinearProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressCompat(int progress, boolean animated) {
        // The animated flag is ignored here; Material's indicator animates the change when it is
        // true.
        setProgress(progress);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
