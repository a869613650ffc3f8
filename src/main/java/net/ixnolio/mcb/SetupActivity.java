/*
 * Runs the first-launch setup flow: onCreate prepares the window and database, shows a welcome
 * view and adds a loader overlay, and after 2.4 seconds swaps the welcome view for a city list.
 * From the list the user picks a city, or opens a dialog to locate by GPS (fused provider first,
 * native provider as fallback) or by a Geocoder name search. Each path ends in setUserLocation,
 * which stores the coordinates in default SharedPreferences, posts a setup report and shows a
 * completion view that opens MainActivity after 3 seconds. Each step is a view added on top of
 * android.R.id.content, and currentView always points at the step on screen so the next transition
 * can animate and remove it.
 */
package net.ixnolio.mcb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.aljiachi.shakeit.Animate;
import net.aljiachi.shakeit.ShakeIt;
import net.ixnolio.mcb.adapters.CitesAdapter;
import net.ixnolio.mcb.service.FusedLocationService;
import net.ixnolio.mcb.service.NativeLocationService;
import net.ixnolio.mcb.tools.CConfig;
import net.ixnolio.mcb.tools.Fonts;
import net.ixnolio.mcb.tools.Utiles;
import net.ixnolio.mcb.util.GeneralDataRequest;
import net.ixnolio.mcb.util.GeoCites;
import net.ixnolio.mcb.util.PostDataRequest;
import net.ixnolio.mcb.views.BaseActivity;

import org.json.JSONException;

/**
 * Steps enter from 90 px below while fading in over 300 ms, and leave by sliding 90 px up and
 * fading over 400 ms before being removed.
 */
public class SetupActivity extends BaseActivity {

    /**
     * Loaded in onCreate and applied to the step titles.
     */
    private Typeface mainFont;
    /**
     * Created at the end of onCreate. showLoader and hideLoader need it to exist, which holds
     * because no step can call them before the 2.4 s welcome delay ends.
     */
    private RelativeLayout loader;
    /**
     * Written on the background thread of getLocationByQuery, then read in onPostExecute and in
     * the list click listener. A click position indexes this same list until another search
     * replaces it.
     */
    private List<Address> locationList;
    /**
     * Each step method reassigns this before a transition can run, because transitions animate and
     * remove whatever it refers to.
     */
    private View currentView;

    // === Loader ==== //

    private void showLoader() {
        // Views added later, such as a new step, would otherwise be drawn above the overlay.
        loader.bringToFront();
        loader.setVisibility(View.VISIBLE);
        // Fades in over 300 ms after a 100 ms delay.
        ShakeIt.play(Animate.FadeIn).setDealy(100).setDuration(300).on(loader);
    }

    private void hideLoader() {
        // Posted to the loader's queue so it runs on the UI thread even when called from a
        // location callback. GONE is set only when the 300 ms fade ends.
        loader.post(() -> ShakeIt.play(Animate.FadeOut).setDuration(300).onEnd(view -> loader.setVisibility(View.GONE)).on(loader));
    }

    // ==== GUI Setups ===== //

    private ViewGroup getMainLayout() {
        // Root that setContentView fills. The steps and the loader are stacked inside it above
        // activity_setup.
        return (ViewGroup) findViewById(android.R.id.content);
    }

    /**
     * API 19–20 get the translucent-status flag. API 19+ lay content out under the status bar. API
     * 21+ clear that flag again and paint the bar transparent instead.
     */
    private void transparentStatusAndNavigation() {
        //make fully Android Transparent Status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Only FLAG_TRANSLUCENT_STATUS is toggled. |= and &= ~ leave all other window flags as they
     * were.
     */
    private void setWindowFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
        }
        // The flag change has no effect until the attributes are written back.
        win.setAttributes(winParams);
    }

    // === Last View ===== //
    @SuppressLint("InflateParams")
    private void setupComplatedView() {
        // Register Inflater
        currentView = null;
        // Reuses the welcome layout with different text and icon. The tag matches the list step's
        // tag.
        currentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.setup_welcome_view, null);
        currentView.setTag("list_layout");
        // Starts invisible and 90 px low so the animate() below slides it up into place.
        currentView.setAlpha(0F);
        currentView.setTranslationY(90);
        TextView title = currentView.findViewById(R.id.title);
        title.setText(getString(R.string.app_installed_alert));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        title.setTypeface(mainFont);

        ImageView icon = currentView.findViewById(R.id.icon);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(R.drawable.large_white_done);

        getMainLayout().addView(currentView);

        // Start Animations
        currentView.animate().alpha(1F).translationY(0).setDuration(300).start();
        // After 3000 ms the app moves on to MainActivity. finish() removes setup from the back
        // stack.
        currentView.postDelayed(() -> {
            startActivity(new Intent(SetupActivity.this, MainActivity.class));
            finish();
        }, 3000);
    }


    // ==== Search in Network with Manual Selection ====== //

    private void setUserLocation(double lon, double lat, double alt, String name) {

        // The GPS paths pass null, so their city name is stored as an empty string.
        if (name == null) name = "";


        // Hold Location item
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(SetupActivity.this);
        SharedPreferences.Editor editor = pref.edit();
        // Coordinates are stored as text. For example, lat 31.5 becomes "31.5", and altitude uses
        // String.valueOf, which gives the same form.
        editor.putString("gps_lati", "" + lat);
        editor.putString("gps_long", "" + lon);
        editor.putString("gps_height", String.valueOf(alt));
        editor.putString("cityname", "" + name);
        // Written in the same batch as the coordinates, so both land in one apply().
        editor.putBoolean("setup_views", true);
        editor.apply();

        // Send Report
        SendSetupReport();

        // Complated Alert
        currentView.animate().translationY(-90).setDuration(350).start();
        currentView.animate().alpha(0F).setDuration(400).start();
        // The old step is removed before the completion view is added, so only one step stays in
        // the layout.
        currentView.postDelayed(() -> {
            getMainLayout().removeView(currentView);
            setupComplatedView();
        }, 400);
    }

    @SuppressLint("StaticFieldLeak")
    private void getLocationByQuery(final ListView listView, EditText input) {

        // Shown on the UI thread before the task starts. The background code posts it again.
        showLoader();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                // UI changes are posted to the loader's queue so they run on the main thread.
                loader.post(() -> showLoader());

                // Searching out data about it
                Geocoder gc = new Geocoder(SetupActivity.this, Utiles.appLocal(SetupActivity.this));
                try {
                    // Asks for at most 5 matches for the trimmed text. On IOException,
                    // locationList keeps its earlier value, which is null before any successful
                    // search, and the list is then left unchanged.
                    locationList = gc.getFromLocationName(input.getText().toString().trim(), 5);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Cleared whether or not matches were found.
                input.setText("");

                // Hide laoder
                loader.post(() -> hideLoader());

                // An empty result still replaces the adapter, leaving the list blank.
                if (locationList != null) {

                    ArrayList<GeoCites.LocationItem> locations_list = new ArrayList<>();
                    for (Address a : locationList) {
                        // Each row label is "country, feature". Altitude is 0 because the geocoder
                        // result is not used for height.
                        locations_list.add(new GeoCites.LocationItem(
                                a.getCountryName() + ", " + a.getFeatureName(),
                                a.getLatitude(), a.getLongitude(), 0
                        ));
                    }

                    listView.setAdapter(new CitesAdapter(SetupActivity.this, locations_list));
                    // The adapter was built from locationList in the same order, so position maps
                    // straight back to the Address.
                    listView.setOnItemClickListener((parent, view, position, id) -> {

                        // Setup Location Items
                        Address address = locationList.get(position);
                        // Argument order is (lon, lat, alt, name), matching setUserLocation's
                        // signature.
                        setUserLocation(address.getLongitude(), address.getLatitude(), 0, address.getFeatureName());
                    });
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }

    /**
     * Reached only from option 1 of the list step's dialog. The card on this view switches to the
     * GPS flow instead.
     */
    private void setCityBySearch() {

        // Register Inflater
        currentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.setup_search_in_network, null);
        currentView.setTag("search_layout");
        currentView.setAlpha(0F);
        currentView.setTranslationY(90);
        getMainLayout().addView(currentView);

        // Start Animations
        currentView.animate().alpha(1F).translationY(0).setDuration(300).start();

        // Setup
        CardView no_location_btn = currentView.findViewById(R.id.no_location_btn);
        no_location_btn.setOnClickListener(v -> setupUsingGps());

        // Get Searching Items
        final ListView listView = currentView.findViewById(R.id.list);
        final EditText input = currentView.findViewById(R.id.city_input);
        // Only the IME "done" and "search" actions start a lookup. Returning false leaves other
        // actions and empty input to the default handling.
        input.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (input.getText().toString().isEmpty())
                    return false;

                getLocationByQuery(listView, input);
                handled = true;
            }
            return handled;
        });
    }

    // ===== Manual Selcet City ====== //
    @SuppressLint("InflateParams")
    private void setCityByListView() {

        // Register Inflater
        currentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.setup_select_city_view, null);
        currentView.setTag("list_layout");
        currentView.setAlpha(0F);
        currentView.setTranslationY(90);

        // Setup List Items
        final ArrayList<GeoCites.LocationItem> locations_list = GeoCites.CitesList(getResources());
        ListView listView = currentView.findViewById(R.id.list);
        listView.setAdapter(new CitesAdapter(this, locations_list));
        listView.setOnItemClickListener((parent, view, position, id) -> {

            // Setup Location Items
            GeoCites.LocationItem item = locations_list.get(position);
            // item.Long goes in the lon slot and item.Lati in the lat slot, matching
            // setUserLocation's parameter order.
            setUserLocation(item.Long, item.Lati, 0, item.Name);
        });

        getMainLayout().addView(currentView);

        // Setup
        CardView no_location_btn = currentView.findViewById(R.id.no_location_btn);
        // The dialog offers two options. Index 0 starts GPS location and index 1 moves to the
        // network search step.
        no_location_btn.setOnClickListener(view -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(SetupActivity.this);
            CharSequence[] arr = {
                    getResources().getString(R.string.check_gps_using_gps),
                    getResources().getString(R.string.check_gps_using_net)
            };
            builder.setItems(arr, (dialog
                    , which) -> {

                // which is the index into arr, so the cases must follow the array order.
                if (which == 0)
                    setupUsingGps();
                else if (which == 1) {
                    // Same exit transition as setUserLocation, but it leads to the search step.
                    currentView.animate().translationY(-90).setDuration(350).start();
                    currentView.animate().alpha(0F).setDuration(400).start();
                    currentView.postDelayed(() -> {
                        getMainLayout().removeView(currentView);
                        setCityBySearch();
                    }, 400);
                }
            });
            builder.setTitle(getString(R.string.check_gps_using));
            // Dismissing the dialog leaves the list step active with nothing changed.
            builder.setCancelable(true);
            builder.show();
        });

        // Animate
        currentView.animate().alpha(1F).translationY(0).setDuration(300).start();
    }

    // ====== Get Auto Location ===== //
    private void setupUsingGps() {

        // Show Loader
        showLoader();

        // On Completed Location Searching
        FusedLocationService.FindOutLocation findOutLocation = new FusedLocationService.FindOutLocation() {
            @Override
            public void gotLocation(Location location) {
                // A null fused result triggers the native provider. Its callback hides the loader
                // and stores the fix the same way as the fused branch.
                if (location != null) {
                    double Longitude = location.getLongitude();
                    double Latitude = location.getLatitude();
                    double Altitude = location.getAltitude();

                    // Hide loader
                    hideLoader();

                    // Setup to start app
                    setUserLocation(Longitude, Latitude, Altitude, null);
                } else {
                    // Try Another Providder
                    NativeLocationService nativeLocationService = new NativeLocationService(SetupActivity.this, nativeLocation -> {
                        // Hide loader
                        hideLoader();

                        // Setup to start app
                        setUserLocation(nativeLocation.getLongitude(), nativeLocation.getLatitude(), nativeLocation.getAltitude(), null);
                    });
                }
            }
        };

        // Start Searching
        FusedLocationService fusedLocationService = FusedLocationService.getInstance(SetupActivity.this);
        // The loader stays visible until one of the callbacks above receives a location.
        fusedLocationService.findLocation(findOutLocation);
    }

    // ==== Welcome View With Animation Completed
    private void welcomeView() {

        // Register Inflater
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.setup_welcome_view, null);
        // The tag lets the delayed callback find the view again through the layout.
        v.setTag("welcome_layout");
        getMainLayout().addView(v);

        TextView noteText = v.findViewById(R.id.title);
        noteText.setTypeface(mainFont);

        // change view completed
        v.postDelayed(() -> {
            // If no view with the tag is attached any more, the transition is skipped and the city
            // list never appears.
            final View view = getMainLayout().findViewWithTag("welcome_layout");
            if (view != null) {
                // animate
                view.animate().translationY(-90).setDuration(350).start();
                view.animate().alpha(0F).setDuration(400).start();
                // The 400 ms delay matches the fade before the view is removed and the list step
                // starts.
                view.postDelayed(() -> {
                    // hide Welcome View
                    getMainLayout().removeView(view);

                    // Setup City Name
                    setCityByListView();
                }, 400);
            }
        }, 1800 + 600);
    }

    // ==== Entry Point === //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The window is set up before content, the database is set up before
        // the layout, and the font is loaded before welcomeView uses it.
        super.onCreate(savedInstanceState);

        Log.e("qw", Locale.getDefault().getLanguage());

        // Analytics Event
        Utiles.putLogevent(getApplicationContext(), "app_setup", "start", "ضبط إعدادات التطبيق");

        // Make Transparent view
        transparentStatusAndNavigation();

        // Hide action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Setup Database
        SetupDatabase();

        // Setup Layout
        setContentView(R.layout.activity_setup);

        // Setup Fonts
        mainFont = Fonts.mainFont(SetupActivity.this);

        // Start Showing Welcome View
        welcomeView();

        // Register Loader
        loader = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.overlay_loader, null);
        // Added after the welcome view so it sits above it. Its starting visibility comes from the
        // overlay_loader layout.
        getMainLayout().addView(loader);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // ===== Permisions ====== //
    boolean isPermsionAlertShown = false;

    /**
     * Returns true below API 23 or when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it
     * requests four permissions with request code 1 and returns false, and the database work moves
     * to onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WAKE_LOCK,
                }, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Code 1 is the one used by isStoragePermissionGranted.
        if (requestCode == 1) {
            // Only the first result is checked. That is WRITE_EXTERNAL_STORAGE, the first entry in
            // the request array.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SetupActivity.this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("edit_month_stack", "0");
                editor.apply();

                CommentsDataSource datasource = new CommentsDataSource(SetupActivity.this);
                // Keyed per database version, so upgrade() runs at most once per version value.
                // The flag is stored before the upgrade starts.
                Boolean db_updated = prefs.getBoolean("db_updated_" + Utiles.dbVersion, false);
                if (!db_updated) {
                    editor.putBoolean("db_updated_" + Utiles.dbVersion, true);
                    editor.apply();
                    datasource.upgrade();
                }
            } else if (!isPermsionAlertShown) {

                Toast toast = Toast.makeText(getApplicationContext(), "لكي يعمل حقيبة المؤمن يجب تفعيل التصاريح", Toast.LENGTH_SHORT);
                toast.show();
                isPermsionAlertShown = true;
            }
        }
    }

    // === data comments sources
    private void SetupDatabase() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SetupActivity.this);
        SharedPreferences.Editor editor = prefs.edit();

        if (isStoragePermissionGranted()) {
            CommentsDataSource datasource = new CommentsDataSource(SetupActivity.this);
            // Same run-once-per-version guard as in onRequestPermissionsResult, keyed here by
            // CConfig.DBVersion.
            Boolean db_updated = prefs.getBoolean("db_updated_" + CConfig.DBVersion, false);
            if (!db_updated) {
                editor.putBoolean("db_updated_" + CConfig.DBVersion, true);
                editor.apply();
                datasource.upgrade();
            }
        }
    }

    // === Analytics Server
    private void SendSetupReport() {
        // Load UDID
        String udid = Settings.System.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);

        PostDataRequest pdr = new PostDataRequest(getApplicationContext());
        // The request body is form-encoded with the OS name and the device's ANDROID_ID.
        pdr.setData("os=android&udid=" + udid);
        pdr.setRequestType(GeneralDataRequest.ObjectRequest);
        // setup_report_done is set only when the reply's "status" is "done". A reply without
        // "status" throws JSONException, which is logged, and the flag stays unset.
        pdr.OnComplate((array, object) -> {
            try {
                if (object.getString("status").equals("done")) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SetupActivity.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("setup_report_done", true);
                    editor.apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // The endpoint path is turned into a full URL by Utiles.apiv2. The request runs without
        // blocking the setup transition.
        pdr.execute(Utiles.apiv2("/analytics/insert/setup"));
    }

}
