/*
 * Lists the two deed sections, category then content, in declaration order.
 */
package net.ixnolio.mcb.features.deeds;

public enum DeedSection {
    category,
    content;

    public static final DeedSection[] sections() {
        return new DeedSection[]{
                category, content
        };
    }
}
