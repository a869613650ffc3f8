/*
 * Drives the app's section menu inside a navigation drawer: a GridView filled from the appSections
 * string array through MainListAdapter. The menu can switch between a three-column grid and a
 * single-column list. The chosen layout is stored in default SharedPreferences under
 * app_menu_layout and restored in the constructor. A tap closes the drawer and, 200 ms later,
 * starts the activity mapped from the tapped position. setDrawerLayout must be called before the
 * first item tap, because the click listener closes drawerLayout.
 */
package net.ixnolio.mcb.views.components;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import com.google.android.material.navigation.NavigationView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import net.ixnolio.mcb.EventsActivity;
import net.ixnolio.mcb.PrayerTimes;
import net.ixnolio.mcb.features.qibla.controllers.QiblaActivity;
import net.ixnolio.mcb.QuranListActivity;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.TasbihActivity;
import net.ixnolio.mcb.UrSallatActivity;
import net.ixnolio.mcb.adapters.MainListAdapter;
import net.ixnolio.mcb.views.FavouritesActivity;
import net.ixnolio.mcb.views.Renrotra.RenrotraActivity;
import net.ixnolio.mcb.views.scripts.ScriptsReader;

public class AppMainMenu {

    private GridView gridView;
    private Activity activity;
    // 1 = grid with multiple columns, 2 = single column list
    private int MenuMod;
    private ImageButton closeBtn;
    private ImageButton layoutBtn;
    private DrawerLayout drawerLayout;
    private SharedPreferences sharedPreferences;
    private MainListAdapter adapter;

    /**
     * Toggles between mode 1 and 2 and saves the new mode with apply(). It then reapplies the
     * column count and rebuilds the adapter.
     */
    private void changeLayout(){
        if(MenuMod == 1){
            MenuMod = 2;
        }else{
            MenuMod = 1;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("app_menu_layout", MenuMod);
        editor.apply();
        updateUi();
    }
    private void updateUi(){
        if(MenuMod == 1){
            gridView.setNumColumns(3);
        }else{
            gridView.setNumColumns(1);
        }
        refreshMenu();
    }



    /**
     * Also wires the close button, so the button does nothing until this runs.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        closeBtn.setOnClickListener(v -> drawerLayout.closeDrawer(GravityCompat.START));
    }
    public ImageButton getCloseBtn() {
        return closeBtn;
    }
    public ImageButton getLayoutBtn() {
        return layoutBtn;
    }

    /**
     * Positions without a mapping get null and are ignored.
     */
    private void openActivity(int i){
        Intent open = getActivityClassNameById(i);
        if(open != null){
            open.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            open.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(open);
        }
    }
    /**
     * Maps the tapped grid position to its screen, so these ids line up with the order in which
     * MainListAdapter shows appSections. Positions 2, 4, 5 and 11 all open ScriptsReader and are
     * told apart by the vtype extra.
     */
    private Intent getActivityClassNameById(int sectionId){

        if(sectionId == 0){
            return new Intent(activity, QuranListActivity.class);
        }
        else if(sectionId == 1){
            return new Intent(activity, UrSallatActivity.class);
        }
        else if(sectionId == 2){
            Intent i= new Intent(activity, ScriptsReader.class);
            i.putExtra("vtype", "dua");
            return i;
        }
        else if(sectionId == 4){
            Intent i= new Intent(activity, ScriptsReader.class);
            i.putExtra("vtype", "zyarat");
            return i;
        }
        else if(sectionId == 3){
            return new Intent(activity, EventsActivity.class);
        }
        else if(sectionId == 5){
            Intent i= new Intent(activity, ScriptsReader.class);
            i.putExtra("vtype", "monajat");
            return i;
        }
        else if(sectionId == 6)
        {
            return new Intent(activity, TasbihActivity.class);
        }
        else if(sectionId == 7)
        {
            return new Intent(activity, QiblaActivity.class);
        }
        else if(sectionId == 8)
        {
            return new Intent(activity, PrayerTimes.class);
        }
        else if(sectionId == 9)
        {
            return new Intent(activity, RenrotraActivity.class);
        }
        else if(sectionId == 10)
            return new Intent(activity, FavouritesActivity.class);
        else if(sectionId == 11){
            Intent t= new Intent(activity, ScriptsReader.class);
            t.putExtra("vtype", "amal");
            return t;
        }

        return null;
    }

    /**
     * Builds a fresh adapter on the UI thread, so it can be called from any thread. The adapter
     * receives the current MenuMod for its item layout.
     */
    public void refreshMenu(){
        activity.runOnUiThread(() -> {
            String[] appSections = activity.getResources().getStringArray(R.array.appSections);
            adapter = new MainListAdapter(activity, appSections);
            adapter.setLayoutMod(MenuMod);
            gridView.setAdapter(adapter);
        });
    }
    public void clearMenu(){
        gridView.setAdapter(null);
    }

    public View getList(){
        return gridView;
    }

    public AppMainMenu(Activity activity, NavigationView drawerView) {
        this.activity = activity;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        MenuMod = sharedPreferences.getInt("app_menu_layout", 1);

        closeBtn = drawerView.findViewById(R.id.close_menu);
        gridView = drawerView.findViewById(R.id.app_list);
        layoutBtn = drawerView.findViewById(R.id.change_layout);

        // The button shows the icon of the layout a tap switches to.
        if(MenuMod == 2){
            gridView.setNumColumns(1);
            layoutBtn.setImageResource(R.drawable.baseline_view_module_black_24dp);
        }else{
            gridView.setNumColumns(3);
            layoutBtn.setImageResource(R.drawable.baseline_view_list_black_24dp);
        }

        // The icon is swapped from the old MenuMod before changeLayout flips it.
        layoutBtn.setOnClickListener(v -> {
            if(MenuMod == 1){
                layoutBtn.setImageResource(R.drawable.baseline_view_module_black_24dp);
            }else{
                layoutBtn.setImageResource(R.drawable.baseline_view_list_black_24dp);
            }
            changeLayout();
        });

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            // The activity starts 200 ms after closeDrawer is called, giving the drawer time to
            // begin closing before the screen changes.
            new Handler().postDelayed(() -> openActivity(position),200);
        });

       // The constructor fills the grid only on API 24 and below. On later versions the grid stays
       // empty until refreshMenu is called, either directly or through a layout change.
       if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) refreshMenu();
    }

}
