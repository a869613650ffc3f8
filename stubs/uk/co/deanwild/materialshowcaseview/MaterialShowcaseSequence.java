// Stand-in for uk.co.deanwild:materialshowcaseview (JitPack only): only the members the app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of hints one after another, each as a dimmed overlay over the activity with the
 * hint text next to its target view and a button that moves on to the next hint. A sequence id
 * is shown once: after its last item it is remembered in shared preferences and start() then
 * does nothing.
 */
public class MaterialShowcaseSequence {

    /** Called each time an item is put on screen, with its position in the sequence. */
    public interface OnSequenceItemShownListener {
        void onShow(View itemView, int position);
    }

    private static final String PREFS = "material_showcaseview_prefs";

    private final Activity activity;
    private final String sequenceId;
    private final List<Item> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private int maskColour = Color.argb(200, 0, 0, 0);
    private OnSequenceItemShownListener listener;
    private int position = 0;

    private static final class Item {
        final View target;
        final String content;
        final String dismissText;

        Item(View target, String content, String dismissText) {
            this.target = target;
            this.content = content;
            this.dismissText = dismissText;
        }
    }

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public MaterialShowcaseSequence setConfig(ShowcaseConfig config) {
        this.config = config;
        return this;
    }

    public MaterialShowcaseSequence setMaskColour(int colour) {
        this.maskColour = colour;
        return this;
    }

    public MaterialShowcaseSequence setOnItemShownListener(OnSequenceItemShownListener listener) {
        this.listener = listener;
        return this;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        items.add(new Item(target, content, dismissText));
        return this;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    public boolean hasFired() {
        return prefs().getBoolean("status_" + sequenceId, false);
    }

    public void start() {
        if (hasFired() || items.isEmpty()) return;
        // Every start() begins at the first item, whereas the library saves which item was reached
        // and resumes from there.
        position = 0;
        activity.getWindow().getDecorView().postDelayed(this::showCurrent, config.getDelay());
    }

    private void showCurrent() {
        if (activity.isFinishing()) return;
        if (position >= items.size()) {
            prefs().edit().putBoolean("status_" + sequenceId, true).apply();
            return;
        }
        final Item item = items.get(position);
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        final FrameLayout overlay = new FrameLayout(activity);
        // The mask covers the target too, and the item is a plain text box with a button; the
        // library instead cuts the target out of the mask with a highlight shape.
        overlay.setBackgroundColor(maskColour);
        overlay.setClickable(true);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);

        TextView text = new TextView(activity);
        text.setText(item.content);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        box.addView(text);

        Button next = new Button(activity);
        next.setText(item.dismissText);
        box.addView(next);

        // The hint sits below the target when the target is in the upper half, above it otherwise.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Rect rect = new Rect();
        boolean visible = item.target != null && item.target.getGlobalVisibleRect(rect);
        int height = decor.getHeight();
        if (visible && rect.centerY() < height / 2) {
            lp.gravity = Gravity.TOP;
            lp.topMargin = rect.bottom;
        } else if (visible) {
            lp.gravity = Gravity.BOTTOM;
            lp.bottomMargin = Math.max(0, height - rect.top);
        } else {
            lp.gravity = Gravity.CENTER;
        }
        overlay.addView(box, lp);

        next.setOnClickListener(v -> {
            decor.removeView(overlay);
            position++;
            showCurrent();
        });

        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener gets the overlay FrameLayout here, whereas the library passes the
        // MaterialShowcaseView it shows.
        if (listener != null) listener.onShow(overlay, position);
    }
}
