// Stand-in for the NumberStepper view (ezy.ui.view, JitPack-only library), written from its
// callers: a "-" button, the value, and a "+" button; the value stays within [min, max].
package ezy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberStepper extends LinearLayout {

    public interface OnValueChangedListener {
        void onValueChanged(NumberStepper view, int value);
    }

    private final Button decrease;
    private final Button increase;
    private final TextView label;
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    private int step = 1;
    private int value;
    private OnValueChangedListener listener;

    public NumberStepper(Context context) {
        this(context, null);
    }

    public NumberStepper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberStepper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        decrease = new Button(context);
        decrease.setText("-");
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setMinEms(2);
        increase = new Button(context);
        increase.setText("+");
        addView(decrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(increase, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        decrease.setOnClickListener(v -> setValue(value - step));
        increase.setOnClickListener(v -> setValue(value + step));
        updateViews();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public int getValue() {
        return value;
    }

    /** Clamps to [min, max]; the listener hears only real changes. */
    public void setValue(int newValue) {
        int clamped = Math.max(minValue, Math.min(maxValue, newValue));
        if (clamped == value) {
            updateViews();
            return;
        }
        value = clamped;
        updateViews();
        if (listener != null) {
            listener.onValueChanged(this, value);
        }
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        clampSilently();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        clampSilently();
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /** A range change keeps the value inside it without telling the listener. */
    private void clampSilently() {
        value = Math.max(minValue, Math.min(maxValue, value));
        updateViews();
    }

    private void updateViews() {
        label.setText(String.valueOf(value));
        decrease.setEnabled(value > minValue);
        increase.setEnabled(value < maxValue);
    }
}
