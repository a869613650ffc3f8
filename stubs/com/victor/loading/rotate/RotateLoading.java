// Stand-in for the RotateLoading view (com.victor:lib / RotateLoading), written from its callers:
// an indeterminate spinner shown by start() and hidden by stop().
package com.victor.loading.rotate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class RotateLoading extends ProgressBar {
    private boolean started;

    public RotateLoading(Context context) {
        super(context);
        init();
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setIndeterminate(true);
        setVisibility(View.INVISIBLE);
    }

    public void start() {
        started = true;
        setVisibility(View.VISIBLE);
    }

    public void stop() {
        started = false;
        setVisibility(View.INVISIBLE);
    }

    public boolean isStart() {
        return started;
    }
}
