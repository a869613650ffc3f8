/*
 * Supplies the help screen with two parallel arrays. Index i of GetTitles is the label for the URL
 * at index i of GetLinks, and each array holds six entries in matching order.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;

import net.ixnolio.mcb.R;

public class AndroidHelpLinks {
    /**
     * Public and non-final, so reassigning it changes the URLs built by any later GetLinks call.
     */
    public static String PathLink = "https://app-vendor.example/Apps/Mcb/questions/";

    /**
     * Needs a Context only to resolve the localized string resources.
     */
    public static String[] GetTitles(Context mContext) {
        String[] ret={
                mContext.getString(R.string.help_link_1),
                mContext.getString(R.string.help_link_2),
                mContext.getString(R.string.help_link_3),
                mContext.getString(R.string.help_link_4),
                mContext.getString(R.string.help_link_5),
                mContext.getString(R.string.help_link_6)
        };
        return  ret;
    }

    public static String[] GetLinks() {
        String[] ret={
                PathLink + "android-hawa-athan-bug.html",
                PathLink + "android-download-full-quran.html",
                PathLink + "android-fajir-time-fixing.html",
                PathLink + "android-load-athan-from-sdcard.html",
                PathLink + "android-notify-without-sound.html",
                PathLink + "android-qibla-use.html"
        };
        return  ret;
    }
}
