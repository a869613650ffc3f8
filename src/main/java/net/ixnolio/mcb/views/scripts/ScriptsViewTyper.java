/*
 * Maps a top-level script category to the type keys shown under it, and to the colors and title
 * used for its screen. getViewTypes expands a category such as "dua" into its sub-type keys.
 * getViewOptions accepts either a category or one of those sub-types, and gives every key of a
 * category the same palette and title.
 */
package net.ixnolio.mcb.views.scripts;

import android.content.Context;

import net.ixnolio.mcb.R;

class ScriptsViewTyper {

    /**
     * Returns the sub-type keys as an array. For example, "zyarat" gives {"days_zyarat",
     * "zyarat"}, and any unlisted category gives null. type must be non-null, because switching on
     * a null String throws NullPointerException.
     */
    static String[] getViewTypes(String type)
    {
        switch (type){
            case "dua":
                return new String[]{"days", "taqeebat", "dua", "sallats"};
            case "monajat":
                return new String[]{"monajat"};
            case "zyarat":
                return new String[]{"days_zyarat", "zyarat"};
            case "amal":
                return new String[]{"ramadan"};
        }
        return null;
    }

    /**
     * Colors come back as R.color resource ids, not resolved color values; only the title is
     * resolved through ctx.
     */
    static ViewOptions getViewOptions(String type, Context ctx )
    {
        switch (type)
        {
            case "dua":
            case "days":
            case "taqeebat":
            case "sallats":
                return new ViewOptions(R.color.script_red_dark_color,
                        R.color.script_red_main_color,
                        R.color.script_red_accent_color,
                        ctx.getString(R.string.title_dua_scripts));
            case "monajat":
                return new ViewOptions(R.color.script_brigth_dark_color,
                        R.color.script_brigth_main_color,
                        R.color.script_brigth_accent_color,
                        ctx.getString(R.string.title_monajat));

            case "days_zyarat":
            case "zyarat":
                return new ViewOptions(R.color.script_blue_dark_color,
                        R.color.script_blue_main_color,
                        R.color.script_blue_accent_color,
                        ctx.getString(R.string.title_zyarat_scripts));
            // The amal palette has its own dark and main colors but reuses the blue accent.
            case "amal":
            case "ramadan":
                return new ViewOptions(R.color.amaal_dark,
                        R.color.amaal,
                        R.color.script_blue_accent_color,
                        ctx.getString(R.string.amaal));

            // Any unlisted key, including an empty one, falls back to the qibla color with a white
            // accent and the dua title.
            default:
                return new ViewOptions(R.color.qibla_main_color,
                        R.color.qibla_main_color,
                        R.color.bpWhite,
                        ctx.getString(R.string.title_dua));
        }
    }

    public static class ViewOptions
    {
        int darkColor, acentColor, dayColor;
        public String title;
        /**
         * Arguments arrive as dark, day, accent, while the fields are declared dark, accent, day.
         * The second argument lands in dayColor, for example script_brigth_main_color for
         * "monajat".
         */
        ViewOptions(int darkColor, int dayColor, int acentColor, String title){
            this.darkColor = darkColor;
            this.acentColor = acentColor;
            this.dayColor = dayColor;
            this.title = title;
        }
    }
}
