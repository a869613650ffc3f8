/*
 * Holds a single alias; other color ids are read from ColorRes or from R directly.
 */
package app.res;

/**
 * color resource ids under the names the code uses; each equals net.ixnolio.mcb.R.color.
 */
public final class ColorIds {

    private ColorIds() {
    }

    public static final int appOnPrimaryColor = net.ixnolio.mcb.R.color.appOnPrimaryColor;
}
