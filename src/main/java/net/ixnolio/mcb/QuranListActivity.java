/*
 * Builds its layout in code, with a TabLayout above a ViewPager, and lets the tabs take their
 * labels from the pager adapter. The titles array fixes both the page count and the tab order, and
 * getItem must follow that same order.
 */
package net.ixnolio.mcb;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.base.BaseActivity;

import net.ixnolio.mcb.views.quran.JuzFragment;
import net.ixnolio.mcb.views.quran.QuranBookmarksFragment;
import net.ixnolio.mcb.views.quran.SurahFragment;

/**
 * The old Quran index: surahs, juz and bookmarks tabs. Every entry opens ShowSoraActivity.
 */
public class QuranListActivity extends BaseActivity {

    private final int[] titles = {R.string.quran_list_tab_surahs, R.string.quran_list_tab_juz,
            R.string.quran_list_tab_bookmarks};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHomeAsUp();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        ViewPager pager = new ViewPager(this);
        // FragmentPagerAdapter tags its fragments by the container id, so the pager needs an id
        // for its fragments to be found again after recreation.
        pager.setId(R.id.quran_list_pager);
        root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the pager all the space left below the tabs.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // With this behavior only the visible page is resumed, and the other pages stay at most
        // started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 1) return new JuzFragment();
                if (position == 2) return new QuranBookmarksFragment();
                // Position 0, and any position other than 1 or 2, gives the surah list.
                return new SurahFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        tabs.setupWithViewPager(pager);
    }
}
