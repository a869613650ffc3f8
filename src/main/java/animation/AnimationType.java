/*
 * Names the view animations the app plays and maps each one to a YoYo BaseViewAnimator in
 * createAnimator, which AnimationBuilder calls for every play. The two animators defined here are
 * nested classes that set up their property animators in prepare and are created new on each call.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.Techniques;

/**
 * View animations used across the app; most are YoYo techniques, two are drawn here.
 */
public enum AnimationType {
    BounceIn,
    BounceInside,
    FadeIn,
    FadeOut,
    FadeInTop,
    FadeOutBottom,
    Swing,
    Wave,
    Rotate360;

    BaseViewAnimator createAnimator() {
        switch (this) {
            case BounceIn:
                return Techniques.BounceIn.getAnimator();
            case BounceInside:
                return new BounceInsideAnimator();
            case FadeIn:
                return Techniques.FadeIn.getAnimator();
            case FadeOut:
                return Techniques.FadeOut.getAnimator();
            case FadeInTop:
                // The names differ from YoYo's: FadeInTop plays FadeInDown, and FadeOutBottom
                // plays FadeOutDown.
                return Techniques.FadeInDown.getAnimator();
            case FadeOutBottom:
                return Techniques.FadeOutDown.getAnimator();
            case Swing:
                return Techniques.Swing.getAnimator();
            case Wave:
                return Techniques.Wave.getAnimator();
            case Rotate360:
            // Any constant without its own case falls back to the full turn; because all nine
            // constants are listed, only Rotate360 reaches this branch.
            default:
                return new Rotate360Animator();
        }
    }

    /** Shrinks a little, then springs back past full size and settles. */
    static class BounceInsideAnimator extends BaseViewAnimator {
        @Override
        protected void prepare(View target) {
            // Both axes use the same keyframes, 1, 0.85, 1.05 and 1, so the view keeps its
            // proportions; the keyframes are evenly spaced across the duration.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.85f, 1.05f, 1f),
                    ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.85f, 1.05f, 1f));
        }
    }

    /** One full turn around the view's centre. */
    static class Rotate360Animator extends BaseViewAnimator {
        @Override
        protected void prepare(View target) {
            // Ends at 360 degrees, which looks the same as 0, so afterwards the view appears
            // unrotated.
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "rotation", 0f, 360f));
        }
    }
}
