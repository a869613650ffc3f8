// Stand-in for cn.aigestudio.wheelpicker:WheelPicker (com.aigestudio.wheelpicker.WheelPicker),
// written from its callers: a scroll wheel over a list of values, built on android.widget.NumberPicker.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null && newVal >= 0 && newVal < data.size()) {
                listener.onItemSelected(WheelPicker.this, data.get(newVal), newVal);
            }
        });
    }

    /** Shows these values (as text); the selection is kept when still in range. */
    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        int size = this.data.size();
        String[] labels = new String[Math.max(size, 1)];
        for (int i = 0; i < size; i++) {
            labels[i] = String.valueOf(this.data.get(i));
        }
        if (size == 0) labels[0] = "";
        // The displayed values must never be shorter than the range while it changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(size - 1, 0));
        setDisplayedValues(labels);
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        if (position < getMinValue()) position = getMinValue();
        if (position > getMaxValue()) position = getMaxValue();
        setValue(position);
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
