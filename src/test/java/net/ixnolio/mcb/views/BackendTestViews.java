/*
 * Test helper that searches a view tree depth-first for any TextView whose text contains a given
 * string.
 */
package net.ixnolio.mcb.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds a text among a view's descendants. */
final class BackendTestViews {
    /**
     * Matches on a substring, not on equality, and returns at the first hit.
     */
    static boolean findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
