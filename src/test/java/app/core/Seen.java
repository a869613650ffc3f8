/*
 * Asserts that a view is on screen the way a user would find it: shown, scrolled into view by its
 * ancestors, with a nonzero size and some part inside the root view's bounds.
 */
package app.core;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

/** For a test that taps or reads a view: fails unless a user could see it on the screen (scrolling to it as a user would). */
public final class Seen {
    private Seen() { }

    public static <T extends View> T seen(T v) {
        // In failure messages, views without a positive id are named by their class.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        assertTrue(name + " is not shown", v.isShown());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // With immediate set to true, scrolling ancestors jump to show the view, and the idles
        // around the call let pending layout settle.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        View root = v.getRootView();
        // Partial overlap is enough: a 100x40 view at y -20 passes, while one at y -40 ends at 0
        // and fails.
        assertTrue(name + " can't be seen: " + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1],
                v.getWidth() > 0 && v.getHeight() > 0 && at[0] < root.getWidth() && at[1] < root.getHeight()
                        && at[0] + v.getWidth() > 0 && at[1] + v.getHeight() > 0);
        return v;
    }

    /** Seen, and wholly below the action bar that the screen lays over its content. */
    public static <T extends View> T belowBar(T v) {
        seen(v);
        // belowBar needs an AppCompat action bar container; without one, bar is null and the next
        // use of it throws.
        View bar = v.getRootView().findViewById(androidx.appcompat.R.id.action_bar_container);
        int[] at = new int[2], barAt = new int[2];
        v.getLocationOnScreen(at);
        bar.getLocationOnScreen(barAt);
        assertTrue(v.getResources().getResourceEntryName(v.getId()) + " lies under the action bar", at[1] >= barAt[1] + bar.getHeight());
        return v;
    }
}
