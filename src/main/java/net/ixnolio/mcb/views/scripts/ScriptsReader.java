/*
 * An activity that shows scripts as swipeable tabs, one tab per type string, coloured by a theme
 * picked from the optional "vtype" extra, with a search panel over them. onCreate resolves the
 * theme and the types array, colours the window and action bar, then builds the pager, the tab
 * strip and the search panel in that order. The pager adapter reads the shared types and
 * repository fields. The search watcher fills the scripts field, and the list click handler reads
 * it, so a clicked position indexes the same list the results adapter shows.
 */
package net.ixnolio.mcb.views.scripts;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.adapters.ScriptListAdapter;
import app.base.BaseActivity;
import app.core.AppUtils;
import app.base.DateFontSpan;
import app.core.FontHelper;
import app.calendar.data.AppDatabase;
import net.ixnolio.mcb.R;
import app.scripts.CategoryRegistry;
import app.scripts.ScriptContentFragment;
import app.scripts.ScriptItem;

public class ScriptsReader extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // in case of passing specific type of scripts as intent extra
        ScriptsThemes.ScriptsTheme theme = null;
        // The same "vtype" value feeds both lookups: for example "dua" yields the four tabs days,
        // taqeebat, dua and sallats, while "rajab" matches a theme but no category, so types comes
        // back null and is replaced just below.
        if (getIntent().hasExtra("vtype")) {
            theme = ScriptsThemes.getTheme(getIntent().getStringExtra("vtype"), this);
            types = ScriptsThemes.getTypesForCategory(getIntent().getStringExtra("vtype"));
            if (types == null) {
                // A single type (getTheme accepts those too) is shown as the only tab.
                types = new String[] { getIntent().getStringExtra("vtype") };
            }
        } else {
            // Without the extra, the red dua theme is built directly and a single tab is used
            // whose type string is empty; that string reaches both the registry lookup for the tab
            // label and the fragment argument unchanged.
            theme = new ScriptsThemes.ScriptsTheme(
                    R.color.script_red_dark_color, R.color.script_red_main_color,
                    R.color.script_red_accent_color, getString(R.string.title_dua_scripts)
            );
            types = new String[] { "" };
        }


        if (theme != null) {
            // Status bar colouring exists only from Lollipop on; the window must draw system bar
            // backgrounds and drop the translucent status flag, or setStatusBarColor has no
            // visible effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(theme.darkColor));
            }

            if (getSupportActionBar() != null) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(theme.mainColor)));
                getSupportActionBar().setElevation(0);
                // The title is wrapped so DateFontSpan can cover its whole range, from 0 to its
                // length, before it is handed to the action bar.
                SpannableString s = new SpannableString(theme.title);
                s.setSpan(new DateFontSpan(this), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getSupportActionBar().setTitle(s);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }


        // The layout must be inflated before any findViewById below, including the ones in
        // setupSearch.
        setContentView(R.layout.activity_scripts_reader);

        // The registry has to exist before the pager is attached, because the tab strip asks
        // getPageTitle for labels and that reads repository.
        repository = new CategoryRegistry(this);

        ScriptsPagerAdapter adapter = new ScriptsPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        if (theme != null) {
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(theme.accentColor));
            // Unselected tab labels are near-white at alpha 100 of 255; the selected label uses
            // the theme's accent colour.
            tabLayout.setTabTextColors(
               Color.argb(100, 250, 250, 250),
               getResources().getColor(theme.accentColor)
            );
            tabLayout.setBackgroundColor(getResources().getColor(theme.mainColor));
        }

        tabLayout.setupWithViewPager(viewPager);
        // The tab views are created by setupWithViewPager, so the typeface pass must come after it
        // or it would find no tab labels to restyle.
        applyTabTypeface(tabLayout);

        setupSearch();

    }

    /**
     * The view argument is only there to match the click-listener signature.
     */
    private void cancelSearch(View view) {
        this.runOnUiThread(this::hideSearchLayout);
    }

    private void hideSearchLayout() {
        findViewById(R.id.search_layout).setVisibility(View.GONE);
    }

    /**
     * Flips between VISIBLE and GONE, so an INVISIBLE layout becomes VISIBLE.
     */
    public static void toggleSearchLayout(FrameLayout layout) {
        layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches still fall through to the superclass call, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_action_search) {
            AppUtils.logAnalyticsEvent(this, "Scripts_Search", "Scripts_Search", "Scripts-Search");
            FrameLayout searchLayout = findViewById(R.id.search_layout);
            this.runOnUiThread(() -> toggleSearchLayout(searchLayout));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks the tab strip as two levels of ViewGroups, the first child holding the tab views and
     * each tab holding its children, and sets the medium typeface on each TextView found; the
     * casts assume that nesting and throw ClassCastException otherwise.
     */
    public final void applyTabTypeface(TabLayout tabLayout) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView)
                    ((TextView) tabViewChild).setTypeface(FontHelper.getMediumTypeface(this));
            }
        }
    }

    public final void setupSearch() {

        // One database object serves every keystroke; it is opened before and closed after each
        // query rather than held open.
        final AppDatabase db = new AppDatabase(this);

        ListView searchList = findViewById(R.id.scripts_search_list);
        searchList.setOnItemClickListener(this::onScriptSelected);

        findViewById(R.id.scripts_cancel_search).setOnClickListener(this::cancelSearch);

        EditText searchQuery = findViewById(R.id.scripts_search_query);
        searchQuery.setTypeface(FontHelper.getRegularTypeface(this));
        searchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                db.openDatabase();
                scripts = db.searchScripts(s.toString());
                db.close();
                searchList.setAdapter(new ScriptListAdapter(ScriptsReader.this, scripts));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * scripts is null until the first keystroke; afterwards position maps directly into the list
     * the results adapter was built from, and only the script's id travels to the viewer as the
     * "id" extra.
     */
    private void onScriptSelected(AdapterView parent, View view, int position, long id) {
        if (scripts != null) {
            ScriptItem script = scripts.get(position);
            Intent scriptViewer = new Intent(this, ScriptsContentViewer.class);
            scriptViewer.putExtra("id", script.getId());
            this.startActivity(scriptViewer);
        }
    }


    /**
     * Yields one page per entry in types: the page title comes from the registry's category for
     * that type, and each page is a new ScriptContentFragment carrying the type as its "type"
     * argument.
     */
    public class ScriptsPagerAdapter extends FragmentStatePagerAdapter {

        public ScriptsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return types.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return repository.getCategory(types[position]).getLabel();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("type", types[position]);
            Fragment fragment = new ScriptContentFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }


    /**
     * Set in onCreate before the pager adapter is created; the adapter reads it on every count,
     * title and page request.
     */
    public String[] types;
    public CategoryRegistry repository;
    /**
     * Replaced on every search keystroke, never appended to.
     */
    public List<ScriptItem> scripts;
}
