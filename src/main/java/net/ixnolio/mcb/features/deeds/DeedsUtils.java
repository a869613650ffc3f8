/*
 * Declares a final class in the deeds package that has no members.
 */
package net.ixnolio.mcb.features.deeds;

public final class DeedsUtils {
}
