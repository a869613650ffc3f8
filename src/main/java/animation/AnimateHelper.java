/*
 * with, create, animate, of and start are aliases that each return a new AnimationBuilder, and
 * start plays nothing by itself. animateText and typewriter both return a new TextAnimator.
 * Nothing runs until the result is played on a view.
 */
package animation;

/**
 * Entry points for view and text animations; every factory returns a builder that is played on a
 * view.
 */
public final class AnimateHelper {

    private AnimateHelper() {
    }

    public static AnimationBuilder with(AnimationType type) {
        return new AnimationBuilder(type);
    }

    public static AnimationBuilder create(AnimationType type) {
        return with(type);
    }

    public static AnimationBuilder animate(AnimationType type) {
        return with(type);
    }

    public static AnimationBuilder of(AnimationType type) {
        return with(type);
    }

    public static AnimationBuilder start(AnimationType type) {
        return with(type);
    }

    public static TextAnimator animateText(CharSequence text) {
        return new TextAnimator(text);
    }

    public static TextAnimator typewriter(CharSequence text) {
        return new TextAnimator(text);
    }
}
