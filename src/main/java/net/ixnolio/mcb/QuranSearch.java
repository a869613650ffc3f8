/*
 * Searches ayah text through CommentsDataSource and shows the matches in a one-group expandable
 * list, where tapping an ayah opens ShowSoraActivity at that ayah. Pressing Done in the query
 * field calls doSearch, which rejects blank input and starts a SearchTask unless one is already
 * running. The task runs searchRender on a background thread, which fills sectionsTitlesList,
 * expandableListDetail and seachResultsCount; onPostExecute then builds the adapter from those
 * fields on the UI thread. The isSearching flag is shared by doSearch, the task and onBackPressed,
 * so that a second search is refused and the data source stays open during a search. An options
 * menu item toggles advSearch, which pads the query with spaces.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.adapters.QuranSearchAdapter;
import net.ixnolio.mcb.tools.TypefaceSpan;
import net.ixnolio.mcb.views.BaseActivity;

public class QuranSearch extends BaseActivity {
    private TextView queryWord;
    private ExpandableListView listView;
    private ProgressBar loader;
    private CommentsDataSource datasource;
    /**
     * Set true inside doInBackground and false in onPostExecute; it gates new searches and the
     * back press.
     */
    private boolean isSearching = false;
    private List<String> sectionsTitlesList;
    /**
     * Maps each section title to its ayahs; searchRender replaces it and the title list on every
     * search, so each search leaves exactly one group.
     */
    private HashMap<String, List<Ayah>> expandableListDetail;
    private boolean advSearch = false;
    /**
     * Match count of the last search; onPostExecute uses it to decide whether to expand group 0,
     * then resets it to zero.
     */
    private int seachResultsCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.quran_dark_color));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.quran_main_color)));
            getSupportActionBar().setElevation(0);
            SpannableString s = new SpannableString(getString(R.string.menu_quran_search));
            s.setSpan(new TypefaceSpan(this), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // Opened here and closed only in onBackPressed when no search is running, because
        // searchRender reads from it.
        datasource = new CommentsDataSource(this);
        datasource.open();

        // Create The Activity Body View
        setContentView(R.layout.activity_quran_search);

        listView = findViewById(R.id.quran_bookmarks_list);

        loader = findViewById(R.id.loading_search);

        queryWord = findViewById(R.id.quran_search_query);

        // The Done action is what the listener below checks for.
        queryWord.setImeOptions(EditorInfo.IME_ACTION_DONE);
        queryWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // doSearch returns true only for blank input, which marks the action as
                    // handled.
                    return doSearch();
                }
                return false;
            }
        });


        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Children of this adapter are Ayah objects; their sora and ayah number become
                // extras so the sora screen opens at that ayah without autoplay.
                Ayah child = (Ayah) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);

                Intent p = new Intent(QuranSearch.this, ShowSoraActivity.class);
                p.putExtra("sora_id", child.getSora());
                p.putExtra("autoPlay", false);
                p.putExtra("ayah", child.getNum());
                startActivity(p);

                return false;
            }

        });

    }

    /**
     * Called from SearchTask.doInBackground, so the loader is shown through showLoaderBar's post
     * to the main looper.
     */
    public void searchRender() {
        showLoaderBar();
        String word = queryWord.getText().toString().trim();
        // With advanced search, the trimmed word is wrapped in single spaces, e.g. "light" becomes
        // " light ", and the spaces are passed as part of the query.
        String query = advSearch ? " " + word + " " : word;
        expandableListDetail = new HashMap<String, List<Ayah>>();
        sectionsTitlesList = new ArrayList<String>();

        List<Ayah> Result = datasource.searchInQuranByAyahText(query);
        // The count fills the string resource, e.g. 12 matches gives it "12"; that title is both
        // the only group header and the map key.
        String title = String.format(getString(R.string.search_results_alert), String.valueOf(Result.size()));
        sectionsTitlesList.add(title);
        expandableListDetail.put(title, Result);
        seachResultsCount = Result.size();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.quran_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // CLEAR_TOP returns to an existing MainActivity and finishes the activities above
                // it, rather than stacking a new one.
                Intent i = new Intent(this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
            case R.id.ItemAdvSearch:
                // Android does not flip a checkable menu item by itself, so its state is toggled
                // here, and advSearch mirrors it for the next searchRender.
                if (item.isChecked()) {
                    item.setChecked(false);
                    advSearch = false;
                } else {
                    item.setChecked(true);
                    advSearch = true;
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private boolean doSearch() {
        // Blank or whitespace-only input only shows a toast; no task starts.
        if (queryWord.getText().toString().trim().equals("")) {
            Toast.makeText(QuranSearch.this, getString(R.string.alert_input_empty_search), Toast.LENGTH_SHORT).show();
            return true;
        } else {
            // While a search runs, a toast is shown instead of starting a second task.
            if (!isSearching)
                new SearchTask().execute("^_^");
            else
                Toast.makeText(QuranSearch.this, "جاري البحث..", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public void showLoaderBar() {
        // Posting to the main looper lets this be called from the background thread, since view
        // changes must run on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                loader.setVisibility(View.VISIBLE);
            }
        };
        mainHandler.post(myRunnable);

    }

    @SuppressLint("StaticFieldLeak")
    class SearchTask extends AsyncTask<String, Void, String> {

        Context context;

        @Override
        protected String doInBackground(String... params) {
            isSearching = true;
            searchRender();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after searchRender has filled the fields that the adapter
            // below is built from.
            loader.setVisibility(View.INVISIBLE);
            isSearching = false;

            QuranSearchAdapter expandableListAdapter = new QuranSearchAdapter(QuranSearch.this, sectionsTitlesList, expandableListDetail, queryWord.getText().toString());

            listView.setAdapter(expandableListAdapter);
            // Expands the only group when there are matches; an empty result leaves just the
            // collapsed header carrying a count of 0.
            if (seachResultsCount > 0) {
                listView.expandGroup(0);
                seachResultsCount = 0;
            }
            // Cleared only after the adapter has taken the query text.
            queryWord.setText("");


        }
    }


    @Override
    public void onBackPressed() {
        // The data source is closed only when no search is using it; during a search the back
        // press shows a toast and the screen stays.
        if (datasource != null && !isSearching)
            datasource.close();

        if (!isSearching) {
            finish();
        } else {
            Toast.makeText(QuranSearch.this, "جاري البحث..", Toast.LENGTH_SHORT).show();
        }
    }

}
