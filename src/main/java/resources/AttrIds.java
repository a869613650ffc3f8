/*
 * Exposes the app's attr id under the name segment_style; the private constructor blocks
 * instantiation.
 */
package resources;

/**
 * attr resource ids under the names the code uses; each equals net.ixnolio.mcb.R.attr.
 */
public final class AttrIds {

    private AttrIds() {
    }

    public static final int segment_style = net.ixnolio.mcb.R.attr.segment_style;
}
