/*
 * Maps category strings to the tab types they contain and to the colours and title used to style
 * the reader. getTypesForCategory knows four categories and returns null for anything else, while
 * getTheme also accepts the individual types and falls back to a default theme for unknown
 * strings. ScriptsReader calls both with the same "vtype" value.
 */
package net.ixnolio.mcb.views.scripts;

import android.content.Context;

import net.ixnolio.mcb.R;

public class ScriptsThemes {

    /**
     * For example "zyarat" gives the two types days_zyarat and zyarat; any other non-null string
     * gives null, which the caller treats as one single-type tab. A null category throws
     * NullPointerException from the string switch.
     */
    public static String[] getTypesForCategory(String category) {
        switch (category) {
            case "amal":
                return new String[]{"muharram", "safar", "rabiulawal", "rajab", "shaban", "ramadan", "shawwal", "dhulqadah", "dhualhijjah"};
            case "dua":
                return new String[] { "days", "taqeebat", "dua", "sallats" };
            case "zyarat":
                return new String[] { "days_zyarat", "zyarat" };
            case "monajat":
                return new String[] { "monajat", "days_tasbih"};
        }

        return null;
    }

    /**
     * Each category and every type listed under it return the same theme, so the result does not
     * depend on whether a category or one of its types was passed; unknown strings get the qibla
     * main colour for both dark and main, with a white accent. A null category throws
     * NullPointerException.
     */
    public static ScriptsTheme getTheme(String category, Context context) {
        switch (category) {
            case "dhualhijjah":
            case "shaban":
            case "amal":
            case "rajab":
            case "safar":
            case "dhulqadah":
            case "muharram":
            case "ramadan":
            case "rabiulawal":
            case "shawwal":
                return new ScriptsTheme(
                        R.color.amaal_dark, R.color.amaal,
                        R.color.script_blue_accent_color, context.getString(R.string.amaal)
                );
            case "zyarat":
            case "days_zyarat":
                return new ScriptsTheme(
                        R.color.script_blue_dark_color, R.color.script_blue_main_color,
                        R.color.script_blue_accent_color, context.getString(R.string.title_zyarat_scripts)
                );
            case "taqeebat":
            case "dua":
            case "days":
            case "sallats":
                return new ScriptsTheme(
                        R.color.script_red_dark_color, R.color.script_red_main_color,
                        R.color.script_red_accent_color, context.getString(R.string.title_dua_scripts)
                );
            case "monajat":
            case "days_tasbih":
                return new ScriptsTheme(
                        R.color.amaal_dark, R.color.amaal,
                        R.color.script_blue_accent_color, context.getString(R.string.title_monajat)
                );
            default:
                return new ScriptsTheme(
                        R.color.qibla_main_color,
                        R.color.qibla_main_color, R.color.white, context.getString(R.string.title_dua)
                );
        }
    }

    /**
     * Holds colour resource ids rather than colour values; callers resolve them through
     * getResources().getColor.
     */
    public static class ScriptsTheme {
        public ScriptsTheme(int darkColor, int mainColor, int accentColor, String title) {
            this.darkColor = darkColor;
            this.accentColor = accentColor;
            this.mainColor = mainColor;
            this.title = title;
        }

        public int darkColor;
        public int accentColor;
        public int mainColor;
        public String title;
    }

}
