/*
 * Both helpers are pure static functions with no state.
 */
package net.ixnolio.mcb.tools;

/**
 * Small maths helpers of the astronomy routines (Montenbruck/Pfleger "Astronomy on the
 * Personal Computer").
 */
public class APC_Math {

    /** Fractional part of x: x - floor(x). */
    public static double Frac(double x) {
        // The result is always in [0, 1), negatives included: Frac(-1.25) is -1.25 + 2 = 0.75.
        return x - Math.floor(x);
    }

    /** Degrees (or hours), minutes and seconds to decimal; the sign of any part makes it negative. */
    public static double Ddd(int D, int M, double S) {
        double sign;
        // A negative minute or second carries the sign when D is 0: Ddd(0, -30, 0) is -0.5, and
        // Ddd(-10, 30, 0) is -10.5.
        if ((D < 0) || (M < 0) || (S < 0)) sign = -1.0;
        else sign = 1.0;
        return sign * (Math.abs(D) + Math.abs(M) / 60.0 + Math.abs(S) / 3600.0);
    }
}
