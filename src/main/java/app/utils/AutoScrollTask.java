/*
 * Timer task that scrolls a ViewPager smoothly to the next page on each run, returning to page 0
 * after the last one.
 */
package app.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.TimerTask;

public class AutoScrollTask extends TimerTask {
    public ViewPager viewPager;
    public int pageCount;
    public AppCompatActivity activity;

    public AutoScrollTask(ViewPager viewPager, int pageCount, AppCompatActivity activity) {
        this.viewPager = viewPager;
        this.pageCount = pageCount;
        this.activity = activity;
    }

    private void advancePage() {
        // With pageCount 4, pages 0 to 2 step forward and page 3 wraps to 0.
        if (viewPager.getCurrentItem() < pageCount - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
            viewPager.setCurrentItem(0, true);
        }
    }

    @Override
    public void run() {
        // A TimerTask runs on the Timer's own thread, which can't touch views, so the page change
        // is posted to the activity's UI thread.
        activity.runOnUiThread(this::advancePage);
    }
}
