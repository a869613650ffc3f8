/*
 * Extends SeekBar so it can cover negative values, by default -60 to 60. The underlying bar runs
 * from 0 to maximumValue - minimumValue. Values are shifted by minimumValue going in through
 * setProgrees and coming out through the internal listener. The client listener is kept in a field
 * because the internal one occupies the superclass slot.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class NegativeSeekBar extends android.widget.SeekBar {

    protected OnSeekBarChangeListener listener;

    protected int minimumValue = -60;
    protected int maximumValue = 60;

    private int mCurrentValue;

    public NegativeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpInternalListener();
    }
    public NegativeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpInternalListener();
    }
    public NegativeSeekBar(Context context) {
        super(context);
        setUpInternalListener();
    }

    @Override
    public void setMin(int min) {
        minimumValue = min;
        // setMin and setMax each recompute the span from both bounds, e.g. min -30 and max 60 give
        // a raw range of 0 to 90.
        super.setMax(maximumValue-minimumValue);
    }

    public void setProgrees(int prog) {

        this.mCurrentValue = prog;        
        
        // With the defaults, setProgrees(-10) stores raw progress 50, which the listener reports
        // back as -60 + 50 = -10.
        super.setProgress(mCurrentValue-minimumValue);
    }

    @Override
    public void setMax(int max) {
        maximumValue = max;
        super.setMax(maximumValue-minimumValue);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private void setUpInternalListener() {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (listener != null) {
                    // mCurrentValue is refreshed only when a client listener is set; raw progress
                    // 0 maps to minimumValue.
                    mCurrentValue = minimumValue + progress;
                    listener.onProgressChanged(seekBar, minimumValue + progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null)
                    listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null)
                    listener.onStopTrackingTouch(seekBar);
            }
        });
    }
}
