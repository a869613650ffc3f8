package net.ixnolio.mcb;

/**
 * holder to hold nothing
 */

public final class EmptyHolder {
}
