/*
 * Static holder copying two drawable resource ids from another package's R class. The private
 * constructor blocks instances.
 */
package core;

/**
 * drawable resource ids under the names the code uses; each equals net.ixnolio.mcb.R.drawable.
 */
public final class CoreDrawables {

    private CoreDrawables() {
    }

    public static final int icon_pause = net.ixnolio.mcb.R.drawable.icon_pause;
    public static final int icon_play_arrow = net.ixnolio.mcb.R.drawable.icon_play_arrow;
}
