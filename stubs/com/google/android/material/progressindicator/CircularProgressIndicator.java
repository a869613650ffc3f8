// Stand-in for com.google.android.material.progressindicator.CircularProgressIndicator (Material
// Components 1.3+, newer than the material 1.2.1 in the build), written from its callers: a
// ProgressBar drawn as a spinning or determinate ring.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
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
