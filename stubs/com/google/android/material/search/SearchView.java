// Stands in for Material's SearchView (material >= 1.8; the build pins 1.2.1 because aapt v1 cannot read newer
// Material resources). Only what the scripts module calls: an edit text with a hint, and transition listeners
// told SHOWING when the field gains focus and HIDING when it loses it.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class SearchView extends FrameLayout {
    public enum TransitionState { HIDING, HIDDEN, SHOWING, SHOWN }

    public interface TransitionListener {
        void onStateChanged(SearchView searchView, TransitionState previousState, TransitionState newState);
    }

    private final EditText editText;
    private final List<TransitionListener> listeners = new ArrayList<>();
    private TransitionState state = TransitionState.HIDDEN;

    public SearchView(Context context) { this(context, null); }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only focus changes drive transitions here, and they stop at SHOWING or HIDING.
        // Material's SearchView goes on to SHOWN and HIDDEN after its animations.
        editText.setOnFocusChangeListener((v, hasFocus) -> setState(hasFocus ? TransitionState.SHOWING : TransitionState.HIDING));
    }

    private void setState(TransitionState newState) {
        TransitionState old = state;
        state = newState;
        for (TransitionListener l : new ArrayList<>(listeners)) l.onStateChanged(this, old, newState);
    }

    public void addTransitionListener(TransitionListener listener) { listeners.add(listener); }

    public EditText getEditText() { return editText; }

    public CharSequence getHint() { return editText.getHint(); }

    public void setHint(CharSequence hint) { editText.setHint(hint); }
}
