/*
 * Lottie is the only value, so any icon of this type is drawn as a Lottie animation.
 */
package app.healthcheck

/**
 * How a health page icon is drawn; Lottie reads a raw JSON animation.
 */
enum class AnimationType {
    Lottie
}
