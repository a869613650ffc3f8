/*
 * Attaches a view to a fresh Robolectric activity at an exact dp size and lets layout run. It then
 * checks each listed id with Seen and tests its bounds against that size.
 */
package app.core;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;

/** For a widget's or notification's views: shows them at the size the launcher or the shade gives them, and fails
 *  unless each view named is seen (Seen) and lies inside that size. */
public final class Placed {
    private Placed() { }

    public static <T extends View> T at(T root, int widthDp, int heightDp, int... ids) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        float dp = host.getResources().getDisplayMetrics().density;
        // A view may have only one parent, so it is detached before being added to the new frame.
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
        FrameLayout screen = new FrameLayout(host);
        // Density converts dp to pixels: 250 dp at density 2.0 gives 500 px.
        screen.addView(root, new FrameLayout.LayoutParams(Math.round(widthDp * dp), Math.round(heightDp * dp)));
        host.setContentView(screen);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int id : ids) {
            View v = Seen.seen(root.findViewById(id));
            Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
            // offsetDescendantRectToMyCoords rejects the view itself, so root is skipped; any
            // other id requires root to be a ViewGroup.
            if (v != root) ((ViewGroup) root).offsetDescendantRectToMyCoords(v, r);
            assertTrue(host.getResources().getResourceEntryName(id) + " lies outside " + widthDp + "x" + heightDp + " dp: " + r,
                    r.left >= 0 && r.top >= 0 && r.right <= root.getWidth() && r.bottom <= root.getHeight());
        }
        return root;
    }
}
