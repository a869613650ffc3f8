/*
 * Paged list screen whose items come from the GetContent API and are shown in a RecyclerView.
 * onCreate requests the first page with offset 0. A pull-to-refresh swaps in a new list and
 * adapter and requests offset 0 again. Scrolling to the end requests the next page, each one 12
 * further on. All three requests share dataLoadedListener, which parses the response into
 * contentList and notifies the current adapter. isLoading keeps the scroll listener from starting
 * a second request while one is running. The floating button opens NewDuaa when Utiles.isUserIn
 * allows it.
 */
package net.ixnolio.mcb.views;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.adapters.DuaaGateAdapter;
import net.ixnolio.mcb.adapters.DuaaGateItem;
import net.ixnolio.mcb.interfaces.DataLoadedListener;
import net.ixnolio.mcb.tools.Utiles;
import net.ixnolio.mcb.util.GeneralDataRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DuaGate extends AppCompatActivity {

    /**
     * Set while a page request triggered by scrolling or refresh is running; dataLoadedListener
     * clears it.
     */
    private boolean isLoading = false;
    /**
     * Offset sent as the limit parameter: 0 for the first page, then 12, 24 and so on, one step
     * per scroll-triggered request.
     */
    private int requestLimit = 0;
    private RotateLoading rotateLoading;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<DuaaGateItem> contentList;

    /**
     * Stops the spinner and clears both loading indicators, then appends each object in the
     * response's data array to whichever contentList is current.
     */
    DataLoadedListener dataLoadedListener = new DataLoadedListener() {
        @Override
        public void onComplate(JSONArray array, JSONObject object) {

            rotateLoading.stop();
            rotateLoading.setVisibility(View.GONE);
            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);
            try {
                // Each entry needs the keys content, id, date, amens, type, comments and isAmend.
                // A missing or mistyped key throws and ends the loop, so only the items appended
                // before it are kept.
                for (int i = 0 ; i < object.getJSONArray("data").length() ; i++) {
                    JSONObject currentObj = object.getJSONArray("data").getJSONObject(i);
                    DuaaGateItem item = new DuaaGateItem();
                    item.setContent(currentObj.getString("content"));
                    item.setId(currentObj.getString("id"));
                    item.setTime(currentObj.getString("date"));
                    item.setAmens(currentObj.getInt("amens"));
                    item.setType(currentObj.getInt("type"));
                    item.setComments(currentObj.getInt("comments"));

                    // isAmend arrives as a number: 0 means false, any other value means true.
                    if (currentObj.getInt("isAmend") == 0 )
                        item.setAmend(false);
                    else item.setAmend(true);

                    contentList.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Runs even after a parse error, so any items appended before the error are still
            // shown.
            mAdapter.notifyDataSetChanged();
            mRecyclerView.invalidate();
        }
    };
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // On API 21 and above the status bar is drawn white and asks for dark icons.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = DuaGate.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        setContentView(R.layout.activity_dua_gate);

        rotateLoading = findViewById(R.id.rotateloading);
        // Started from a posted runnable, so the animation begins after the view has been
        // attached.
        rotateLoading.post(new Runnable() {
            @Override
            public void run() {
                rotateLoading.start();
            }
        });

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        Typeface mainFont = Typeface.createFromAsset(getAssets(),"datefont.ttf");
        TextView titleView = findViewById(R.id.textView11);
        titleView.setTypeface(mainFont);

        mRecyclerView = findViewById(R.id.index_app_view);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(400);
        mRecyclerView.setItemAnimator(animator);

        mLayoutManager = new LinearLayoutManager(DuaGate.this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over. A new list and adapter replace the old ones, the offset
                // goes back to 0 and the first page is fetched again.
                isLoading = true;
                contentList = new ArrayList<>();
                mAdapter = new DuaaGateAdapter(DuaGate.this,contentList);
                mRecyclerView.setAdapter(mAdapter);
                requestLimit = 0;
                GeneralDataRequest request = new GeneralDataRequest(DuaGate.this);
                request.setRequestType(GeneralDataRequest.ObjectRequest);
                request.OnComplate(dataLoadedListener);
                request.execute(Utiles.api("GetContent&limit=0",DuaGate.this));
            }
        });
        //init request
        mLayoutManager = new LinearLayoutManager(DuaGate.this);
        // This LinearLayoutManager replaces the one set above; mScrollListener reads whatever
        // mLayoutManager holds.
        mRecyclerView.setLayoutManager(mLayoutManager);
        contentList = new ArrayList<>();
        mAdapter = new DuaaGateAdapter(DuaGate.this,contentList);
        mRecyclerView.setAdapter(mAdapter);
        // The first page is fetched with offset 0 while requestLimit is still 0, so the first
        // request triggered by scrolling asks for 12.
        GeneralDataRequest request = new GeneralDataRequest(DuaGate.this);
        request.setRequestType(GeneralDataRequest.ObjectRequest);
        request.OnComplate(dataLoadedListener);
        request.execute(Utiles.api("GetContent&limit=0",DuaGate.this));

        FloatingActionButton addDuaa = findViewById(R.id.addDuaaBtn);
        addDuaa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Returns without opening the form when Utiles.isUserIn reports false.
                if (!Utiles.isUserIn(DuaGate.this))
                    return;

                startActivity(new Intent(DuaGate.this,NewDuaa.class));
            }
        });
    }

    RecyclerView.OnScrollListener mScrollListener
             = new RecyclerView.OnScrollListener() {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Ignored while a request is running, so reaching the end sends one request until its
            // response arrives.
            if (isLoading ) return;

            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItemPosition =
                    ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();

            // True when the last visible position reaches the item count. For example, 5 visible
            // items starting at position 7 out of 12 gives 12 >= 12, and the next page is
            // requested.
            if ((visibleItemCount + firstVisibleItemPosition )
                    >= totalItemCount) {

                isLoading = true;
                requestLimit = requestLimit + 12;

                GeneralDataRequest request = new GeneralDataRequest(DuaGate.this);
                request.setRequestType(GeneralDataRequest.ObjectRequest);
                request.OnComplate(dataLoadedListener);
                request.execute(Utiles.api("GetContent&limit="+requestLimit,DuaGate.this));
            }
        }
    };

}
