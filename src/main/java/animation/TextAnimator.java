/*
 * Options are set through the chain and then start must be called; playOn only sets the target and
 * plays nothing. start empties the view and grows its text with a ValueAnimator that runs from
 * zero to the text's length.
 */
package animation;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Types a text into a TextView letter by letter over the given duration.
 */
public class TextAnimator {

    private final CharSequence text;
    /**
     * 600 ms for the whole text, whatever its length.
     */
    private long duration = 600;
    private long delay = 0;
    private TextView target;

    TextAnimator(CharSequence text) {
        // A null text becomes empty, so start then only clears the view.
        this.text = text == null ? "" : text;
    }

    public TextAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public TextAnimator delay(long delay) {
        this.delay = delay;
        return this;
    }

    public TextAnimator target(TextView target) {
        this.target = target;
        return this;
    }

    public TextAnimator playOn(TextView target) {
        return target(target);
    }

    public void start() {
        final TextView view = target;
        // Without a target, start does nothing.
        if (view == null) return;
        final int length = text.length();
        // Cleared at once, so the view stays empty during the start delay.
        view.setText("");
        ValueAnimator animator = ValueAnimator.ofInt(0, length);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        // Each frame shows the first n characters, where n is the animated int between 0 and the
        // length.
        animator.addUpdateListener(a -> view.setText(text.subSequence(0, (Integer) a.getAnimatedValue())));
        animator.start();
    }
}
