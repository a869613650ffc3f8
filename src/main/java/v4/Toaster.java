/*
 * Builds a toast in steps: make fixes the text and length, gravity optionally places it, and show
 * creates and displays it.
 */
package v4;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A short toast message with a chosen screen position: make(...).gravity(...).show().
 */
public final class Toaster {
    public static final int DEFAULT = 0;
    /**
     * Only LONG gives Toast.LENGTH_LONG; DEFAULT or any other value shows a short toast.
     */
    public static final int LONG = 1;

    private final Context context;
    private final CharSequence text;
    private final int style;
    /**
     * -1 means no gravity was chosen, so show leaves the toast at the platform's default position.
     */
    private int gravity = -1;

    private Toaster(Context context, CharSequence text, int style) {
        this.context = context;
        this.text = text;
        this.style = style;
    }

    public static Toaster make(Context context, CharSequence text, int style) {
        return new Toaster(context, text, style);
    }

    public Toaster gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show() {
        Toast toast = Toast.makeText(context, text, style == LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != -1) {
            // A vertically centered toast sits exactly there; any other vertical gravity, for
            // example TOP, is offset 100 px.
            int offset = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL ? 0 : 100;
            toast.setGravity(gravity, 0, offset);
        }
        toast.show();
    }
}
