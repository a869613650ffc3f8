// Stand-in for the vendor animation library net.aljiachi.shakeit (not obtainable): a small
// YoYo-like chain ShakeIt.play(effect).setDealy(ms).setDuration(ms).setStyle(n).onEnd(cb).on(view)
// built on android.animation property animators.
package net.aljiachi.shakeit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

public class ShakeIt {

    private final Animate effect;
    private long duration = 300;
    private long delay = 0;
    private int style = 0;
    private OnMoveEndCallback endCallback;

    private ShakeIt(Animate effect) {
        this.effect = effect;
    }

    public static ShakeIt play(Animate effect) {
        return new ShakeIt(effect);
    }

    public ShakeIt setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ShakeIt setDealy(long delay) {
        this.delay = delay;
        return this;
    }

    public ShakeIt setStyle(int style) {
        this.style = style;
        return this;
    }

    public ShakeIt onEnd(OnMoveEndCallback callback) {
        this.endCallback = callback;
        return this;
    }

    public void on(final View view) {
        if (view == null) return;
        AnimatorSet set = new AnimatorSet();
        float h = view.getHeight() > 0 ? view.getHeight() : 200f;
        float w = view.getWidth() > 0 ? view.getWidth() : 200f;
        switch (effect) {
            case FadeIn:
                view.setVisibility(View.VISIBLE);
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
                break;
            case FadeOut:
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
                break;
            case FadeInLeft:
                view.setVisibility(View.VISIBLE);
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(view, "translationX", -w / 4, 0f));
                break;
            case FadeInRight:
                view.setVisibility(View.VISIBLE);
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(view, "translationX", w / 4, 0f));
                break;
            case FadeInTop:
                view.setVisibility(View.VISIBLE);
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(view, "translationY", -h / 4, 0f));
                break;
            case FadeOutBottom:
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(view, "translationY", 0f, h / 4));
                break;
            case FadeOutLeft:
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(view, "translationX", 0f, -w / 4));
                break;
            case SlideInUp:
                view.setVisibility(View.VISIBLE);
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(view, "translationY", h, 0f));
                break;
            case SlideOutDown:
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(view, "translationY", 0f, h));
                break;
            case FlipInX:
                view.setVisibility(View.VISIBLE);
                set.playTogether(ObjectAnimator.ofFloat(view, "rotationX", 90f, -15f, 15f, 0f),
                        ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1f));
                break;
            case BounceIn:
                view.setVisibility(View.VISIBLE);
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1.05f, 0.9f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1.05f, 0.9f, 1f));
                break;
            case Pulse:
                set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f));
                break;
            case Wave:
                set.playTogether(ObjectAnimator.ofFloat(view, "rotation", 12f, -12f, 3f, -3f, 0f));
                if (style == 1) set.setInterpolator(new BounceInterpolator());
                break;
        }
        set.setDuration(duration);
        set.setStartDelay(delay);
        if (endCallback != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endCallback.onEnd(view);
                }
            });
        }
        set.start();
    }
}
