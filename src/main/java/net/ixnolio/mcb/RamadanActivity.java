/*
 * Shows a list of Ramadan sections over a scaled background with a star animation, and relaunches
 * itself to show two sub-lists. With no intent extras it lists the ramadanSections array. Tapping
 * item 0 or 7 relaunches this activity with a "Type" extra of "prayers" or "nights", item 1 opens
 * DoaaViwer, and any other item opens AudioDoaaViwer. A "prayers" instance builds thirty day
 * labels and passes the tapped day number on. A "nights" instance lists entries read from
 * CommentsDataSource. The options menu and the back key handle navigation out of each of these
 * screens.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import net.ixnolio.mcb.adapters.LightListAdapter;
import net.ixnolio.mcb.tools.Functions;
import net.ixnolio.mcb.tools.StarsAnimation;

public class RamadanActivity extends AppCompatActivity {
    Bundle extras;
    Context context;
    /**
     * Opened in onCreate. Only the "nights" branch reads from it.
     */
    private CommentsDataSource datasource;
@SuppressLint("NewApi")
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
context = this;

    // Opened before any branch runs, so getRamadanNightsList can be called further down.
    datasource = new CommentsDataSource(this);
    datasource.open();
    // Window features have to be requested before setContentView, so this call stays ahead of the
    // layout call. Overlay mode lets the content draw beneath the action bar.
    supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    Drawable actionBgDrawble =  getResources().getDrawable(R.drawable.action_grid_bg);
    getSupportActionBar().setBackgroundDrawable(actionBgDrawble);
    // The title is cleared so only the icon image identifies the screen.
    getSupportActionBar().setTitle("");
    getSupportActionBar().setIcon(R.drawable.app_title_12);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Plays the slide animations for this activity's entrance, including when it relaunches itself
    // for a sub-list.
    overridePendingTransition(R.anim.slide_right,R.anim.slide_left);
    setContentView(R.layout.dsallah_activity);
     extras = getIntent().getExtras();

    Display display = getWindowManager().getDefaultDisplay();

    // loading background
    final RelativeLayout mainLayout=findViewById(R.id.main_views_body);
    Functions func = new Functions();
    @SuppressWarnings("deprecation")
    BitmapDrawable drawableBG=new BitmapDrawable(getResources(),func.decodeSampledBitmapFromResource(getResources(), R.drawable.background15, display.getWidth(), display.getHeight()));
    mainLayout.setBackgroundDrawable(drawableBG);

    StarsAnimation backgroundStarsAnimation = new StarsAnimation ();
    // Runs the star animation on the same layout that holds the background, sized from the default
    // display.
    backgroundStarsAnimation.Run(this, mainLayout, getWindowManager().getDefaultDisplay());
    ListView mainList = findViewById(R.id.min_listview_items_stan);
    // A transparent cache colour hint stops the list from painting an opaque colour over the
    // background while it scrolls.
    mainList.setCacheColorHint(0x00000000);
    mainList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            YoYo.with(Techniques.Bounce).duration(350).playOn(view);
            // A long press only plays a 350 ms bounce on the row, and returning false leaves the
            // event unconsumed.
            return false;
        }
    });
    // No extras means this is the top-level screen. Every relaunch made from the list below
    // carries a "Type" extra.
    if(extras== null) {
        String[] Soras=  getResources().getStringArray(R.array.ramadanSections);
        LightListAdapter adapter = new LightListAdapter(this,Soras,true);

        mainList.setDivider(null);

        mainList.setAdapter(adapter);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                Object o = a.getItemAtPosition(position);
                String selection=o.toString();
                Intent DoaaIntent;

                // Cases are chosen by position in ramadanSections, not by label, so reordering
                // that array changes where each row leads. Row 0 opens the prayers list, 7 the
                // nights list, 1 the tasbih viewer, and every other row an audio viewer.
                switch (position) {
                    case 0:
                        DoaaIntent = new Intent(RamadanActivity.this, RamadanActivity.class);
                        DoaaIntent.putExtra("Type", "prayers");
                        startActivity(DoaaIntent);
                        break;
                    case 7:
                        DoaaIntent = new Intent(RamadanActivity.this, RamadanActivity.class);
                        DoaaIntent.putExtra("Type", "nights");
                        startActivity(DoaaIntent);
                        break;
                    case 1:
                        DoaaIntent = new Intent(RamadanActivity.this, DoaaViwer.class);
                        // The title is trimmed before it is sent, so whitespace around the array
                        // entry does not reach the viewer.
                        DoaaIntent.putExtra("doaa_title", selection.trim());
                        DoaaIntent.putExtra("int_type", "ramadanTasbih");
                        startActivity(DoaaIntent);
                        break;
                    default:
                        DoaaIntent = new Intent(RamadanActivity.this, AudioDoaaViwer.class);
                        DoaaIntent.putExtra("doaa_title", selection.trim());
                        DoaaIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        DoaaIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        DoaaIntent.putExtra("int_type", "doaa");
                        startActivity(DoaaIntent);
                        break;
                }
            }
        });

    } else {
        // Only "prayers" and "nights" are handled. Any other value leaves the list without an
        // adapter.
        String viewType = extras.getString("Type");
        if(viewType.equals("prayers")){
            String PrayersList ="";
            int date =1;
            // Loops while date runs from 1 to 30, appending one labelled entry plus the "#SP%"
            // separator each time, so 30 entries are built.
            while(date !=31){
                PrayersList += "يوم  "+date + "  "+context.getString(R.string.title_ramadan) +"#SP%";
                date ++;
            }
            // The separator after entry 30 leaves an empty final piece, which String.split drops,
            // so exactly 30 items remain.
            String[] Soras= PrayersList.split ("#SP%");
            LightListAdapter adapter = new LightListAdapter(this,Soras,true);
            mainList.setDivider(null);
            mainList.setAdapter(adapter);
            // Replaces the long-press listener set above with an identical bounce handler.
            mainList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    YoYo.with(Techniques.Bounce).duration(350).playOn(view);
                    return false;
                }
            });
            mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                    Intent DoaaIntent = new Intent(RamadanActivity.this, DoaaViwer.class);
                    // Sends the day number as text: position 0 becomes "1" and position 29 becomes
                    // "30".
                    DoaaIntent.putExtra("doaa_title", (position+1)+"");
                    DoaaIntent.putExtra("int_type","ramadanPrayer");
                    startActivity(DoaaIntent);

                }});
        }
        else if(viewType.equals("nights")){
         // The data source returns all nights as one string with entries separated by "#SPC;",
         // which is split here into list rows.
         String Nights= datasource.getRamadanNightsList();
         String[] Nightarray = Nights.split("#SPC;");
            LightListAdapter nightlist = new LightListAdapter(this, Nightarray, true);
            mainList.setAdapter(nightlist);
            mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    Object o = a.getItemAtPosition(position);
                    String selection = o.toString();
                    Intent DoaaIntent = new Intent(RamadanActivity.this, DoaaViwer.class);
                    // Unlike the top-level list, the row text is sent here without trimming.
                    DoaaIntent.putExtra("doaa_title", selection );
                    DoaaIntent.putExtra("int_type","ramadanNights");
                    startActivity(DoaaIntent);

                }
            });
        }
    }
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.activity_main, menu);
    // Returning true makes the inflated menu appear.
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // Every path returns true, including ids not listed here, so each selection is reported as
    // handled.
    switch (item.getItemId()) {
        case android.R.id.home:
            Intent Homeintent= new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity in the task to the front and finishes the
            // activities above it, including any stacked instances of this screen.
            Homeintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(Homeintent);
            break;

        case R.id.menu_settings:
            Intent intent = new Intent(this, net.ixnolio.mcb.settings.SettingsView.class);
            startActivity(intent);
            break;
        case R.id.feedback:
            // SENDTO with a mailto URI limits the chooser to email apps, and the subject is filled
            // in ahead of time.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","support@app.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق حقيبة المؤمن - راسلنا");
            startActivity(Intent.createChooser(emailIntent, "راسلنا بواسطة..."));
            break;
        case R.id.menu_moreApps:
            // Opening the store search throws ActivityNotFoundException when no app handles market
            // links. The exception is only logged, so the tap does nothing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:ExamplePublisher")));
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
            break;
    }

    return true;
}

@Override
public void onBackPressed()
{
    // Finishes only this instance, so a sub-list returns to the section list that launched it. A
    // fade then replaces the default exit transition.
    RamadanActivity.this.finish();
    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

}
}
