/*
 * Declares a single abstract hook that computes a moon phase from jd.
 */
package net.ixnolio.mcb.tools;

public abstract class MoonPhases {

	  public abstract double calculatePhase(double jd);
}
