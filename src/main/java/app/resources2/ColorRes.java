/*
 * Groups the Quran reader's color ids, each read directly from R.color, so a removed color fails
 * compilation here. The private constructor keeps the class from being instantiated, and the
 * fields follow alphabetical order.
 */
package app.resources2;

/**
 * color resource ids under the names the code uses; each equals net.ixnolio.mcb.R.color.
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int quran_bar_color = net.ixnolio.mcb.R.color.quran_bar_color;
    /**
     * This is its own resource entry, not derived in code from quran_bar_color.
     */
    public static final int quran_bar_color_alpha = net.ixnolio.mcb.R.color.quran_bar_color_alpha;
    public static final int quran_bookmark_highlight_color = net.ixnolio.mcb.R.color.quran_bookmark_highlight_color;
    public static final int quran_cell = net.ixnolio.mcb.R.color.quran_cell;
    public static final int quran_highlight = net.ixnolio.mcb.R.color.quran_highlight;
    public static final int quran_page_background = net.ixnolio.mcb.R.color.quran_page_background;
    public static final int quran_selection_highlight_color = net.ixnolio.mcb.R.color.quran_selection_highlight_color;
    public static final int quran_status_bar_color = net.ixnolio.mcb.R.color.quran_status_bar_color;
}
