/*
 * Collects the options for one animation and passes them to YoYo only in playOn; to, applyTo,
 * animate and start are aliases of playOn. Each playOn asks the type for a fresh animator, so one
 * builder can be played on several views.
 */
package animation;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

/**
 * Settings for one view animation (YoYo): duration, delay, repeats and an end callback, then
 * played on a view.
 */
public class AnimationBuilder {

    public interface OnEndListener {
        void onEnd(View view);
    }

    private final AnimationType type;
    /**
     * A value of -1 means unset, and playOn then keeps YoYo's own default duration.
     */
    private long duration = -1;
    private long delay = 0;
    /**
     * Zero or less leaves YoYo's repeat setting untouched.
     */
    private int repeat = 0;
    private OnEndListener endListener;

    AnimationBuilder(AnimationType type) {
        this.type = type;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder setDuration(long duration) {
        return duration(duration);
    }

    public AnimationBuilder delay(long delay) {
        this.delay = delay;
        return this;
    }

    public AnimationBuilder repeat(int times) {
        this.repeat = times;
        return this;
    }

    public AnimationBuilder onEnd(OnEndListener listener) {
        this.endListener = listener;
        return this;
    }

    public YoYo.YoYoString playOn(final View view) {
        YoYo.AnimationComposer composer = YoYo.with(type.createAnimator()).delay(delay);
        if (duration >= 0) composer.duration(duration);
        if (repeat > 0) composer.repeat(repeat);
        if (endListener != null) {
            // Copied into a final local so the callback keeps the listener that was set at play
            // time, even if onEnd is called again later.
            final OnEndListener listener = endListener;
            composer.onEnd(new YoYo.AnimatorCallback() {
                @Override
                public void call(Animator animator) {
                    listener.onEnd(view);
                }
            });
        }
        // Returns YoYo's handle for the animation that was started.
        return composer.playOn(view);
    }

    public YoYo.YoYoString to(View view) {
        return playOn(view);
    }

    public YoYo.YoYoString applyTo(View view) {
        return playOn(view);
    }

    public YoYo.YoYoString animate(View view) {
        return playOn(view);
    }

    public YoYo.YoYoString start(View view) {
        return playOn(view);
    }
}
