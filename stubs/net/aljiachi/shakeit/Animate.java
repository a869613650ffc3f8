// Stand-in for the vendor animation library net.aljiachi.shakeit (not obtainable): the effects the app plays.
package net.aljiachi.shakeit;

public enum Animate {
    FadeIn, FadeOut, FadeInLeft, FadeInRight, FadeInTop, FadeOutBottom, FadeOutLeft,
    SlideInUp, SlideOutDown, FlipInX, BounceIn, Pulse, Wave
}
