/*
 * Shows a full-screen, swipeable preview of a list of wallpapers over the activity's content view
 * and lets the user save, share or apply the current one. The constructor inflates and attaches
 * the overlay, wires the buttons and sets a ViewPager whose selected page drives currentIndex and
 * the info labels. Each action first reports the wallpaper id to the server, then uses a cached
 * file when one exists or starts a single background download. The download's body is wrapped to
 * report progress, and its decoded bitmap is sent to one of four outcomes chosen by an integer
 * code. Only one download may run at a time, tracked through downloadThread.
 */
package app.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import animation.AnimateHelper;
import animation.AnimationType;

import app.core.AppUtils;
import app.core.FontHelper;
import app.core.WallHitsTracker;

import app.calendar.events.WallpaperItem;

import net.ixnolio.mcb.MyApplication;
import net.ixnolio.mcb.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import v4.Toaster;

public class WallpaperViewer {
    public final AppCompatActivity activity;
    public final ArrayList<WallpaperItem> wallpapers;
    public final ViewPager pager;
    public final TextView tagsView;
    public final TextView downloadsView;
    public final TextView hitsView;
    public final CardView loadingView;
    public final ProgressBar progressBar;
    public final SharedPreferences preferences;
    /**
     * Index into wallpapers of the page the user is on; every action reads it to pick its item, so
     * the pager listener and showWallpaperAt must keep it current.
     */
    public int currentIndex = 0;
    public boolean showing = false;
    public final BottomSheetBehavior bottomSheet;
    /**
     * Non-null while a download is running; startDownload refuses to start another until
     * onDownloaded or the failure path in downloadWallpaper sets it back to null.
     */
    public Thread downloadThread;
    public final View rootView;

    /**
     * Built lazily by the first startDownload and reused afterwards, so its progress interceptor
     * is installed only once.
     */
    public OkHttpClient client;
    /**
     * Receives callbacks from the download thread, so every UI change here is posted back with
     * runOnUiThread.
     */
    public final ProgressListener progressListener = new ProgressListener() {

        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            // Integer percent of the body read so far, e.g. 512 of 2048 bytes gives 51200 / 2048 =
            // 25; an unknown length (-1) or an empty body gives 0.
            int progress = contentLength > 0 ? (int) ((bytesRead * 100) / contentLength) : 0;
            activity.runOnUiThread(
                    ()-> updateProgress(progress)
            );
        }

        @Override
        public void onDownloaded(Response response, WallpaperItem wallpaperItem, int type) {
            // Cleared first so another download can be started even if decoding or saving below
            // fails.
            downloadThread = null;

            // The body must be fully decoded here, because downloadWallpaper closes the response
            // as soon as this method returns.
            Bitmap bitmap = BitmapFactory
                     .decodeStream(response.body().byteStream());
            // If the bytes are not a decodable image, none of the outcomes below runs.
            if (bitmap == null) return;
            // Code 3: write to the public Pictures folder; the write method skips writing and asks
            // for permissions when they are missing, so that case only hides the loading card.
            if (type == 3) {
                writeWallpaperToPublicDir(bitmap, wallpaperItem.getId());
                if (!hasStoragePermission()) {
                    activity.runOnUiThread(
                            () -> hideLoading()
                    );
                    return;
                }
                activity.runOnUiThread(
                        () -> showSavedMessage()
                );
            } else if (type == 2) {
                // Code 2: the task caches the file in the app folder and applies it as the device
                // wallpaper.
                new SetWallpaperTask(wallpaperItem).execute(bitmap);
            } else if (type == 1) {
                // Code 1: cache the file in the app folder, then record its name under
                // "app_wallpaper" in the default preferences.
                writeWallpaperToAppDir(bitmap, wallpaperItem.getId());
                if (!hasStoragePermission()) {
                    activity.runOnUiThread(
                            () -> hideLoading()
                    );
                    return;
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("app_wallpaper", "Wallpaper-" + wallpaperItem.getId() + ".jpg");
                editor.apply();
                activity.runOnUiThread(
                        () -> showSetMessage()
                );
            } else if (type == 4) {
                // Code 4: hand the bitmap to onBitmapReady, whose body is empty, then hide the
                // loading card.
                onBitmapReady(bitmap, wallpaperItem);
                activity.runOnUiThread(
                        () -> hideLoading()
                );
            }
        }
    };

    /**
     * Caches the bitmap in the app folder, then sets it as the device wallpaper, scaled to the
     * screen. The file name comes from the item given to the constructor, or from the page that is
     * current when the task is constructed.
     */
    public class SetWallpaperTask extends AsyncTask<Bitmap, Integer, Integer> {
        /**
         * Fixed at construction, so a page swipe while the task runs does not change which file
         * name is written.
         */
        private final WallpaperItem item;

        /**
         * Reads currentIndex at construction time, not when doInBackground runs.
         */
        public SetWallpaperTask() {
            this(wallpapers.get(currentIndex));
        }

        public SetWallpaperTask(WallpaperItem item) {
            super();
            this.item = item;
            // Shows the loading card as soon as the task is created, posted so it can be
            // constructed from any thread.
            activity.runOnUiThread(
                    () -> showProgress()
            );
        }

        @Override
        public Integer doInBackground(Bitmap... bitmaps) {

            WallpaperItem wallpaper = item;
            // Caches the unscaled bitmap so a later set-as-device click finds the file and skips
            // the download.
            writeWallpaperToAppDir(bitmaps[0], wallpaper.getId());

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;


            // Stretches the image to the display's exact pixel size, without keeping its aspect
            // ratio.
            Bitmap bitmap = Bitmap
                    .createScaledBitmap(bitmaps[0], width, height, true);


            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            // One step of 1 on each axis tells the launcher there is a single page, so the
            // wallpaper is not scrolled across home screens.
            wallpaperManager.setWallpaperOffsetSteps(1, 1);
            wallpaperManager.suggestDesiredDimensions(width, height);

            try {
                wallpaperManager.setBitmap(bitmap);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Returns 1 even when setBitmap threw; the result is not read anywhere in this class.
            return 1;
        }

        /**
         * AsyncTask calls this on the UI thread before doInBackground starts; it hides the loading
         * card and shows the set-wallpaper message.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            activity.runOnUiThread(
                    () -> showSetSuccess()
            );
        }

        private void showProgress() {
            loadingView.setVisibility(View.VISIBLE);
        }
        private void showSetSuccess() {
            loadingView.setVisibility(View.GONE);
            Toaster.make(activity, activity.getResources().getString(R.string.wallpaper_seted_alert), Toaster.DEFAULT).gravity(Gravity.BOTTOM).show();
        }
    }

    /**
     * Must run where findViewById can reach the activity's content view; the overlay itself is
     * added later through runOnUiThread.
     */
    public WallpaperViewer(AppCompatActivity activity, ArrayList<WallpaperItem> wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;


        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        ViewGroup root = activity.findViewById(android.R.id.content);

        // Inflated without a parent so it can be added to and removed from the content view as a
        // whole by attachView and dismiss.
        rootView = layoutInflater.inflate(R.layout.wallpaper_viewer_layout, null);

        loadingView = rootView.findViewById(R.id.loading_view);
        progressBar = rootView.findViewById(R.id.progress_bar);


        tagsView = rootView.findViewById(R.id.tags);
        tagsView.setTypeface(FontHelper.getMediumTypeface(activity));

        downloadsView = rootView.findViewById(R.id.downloads_count);
        downloadsView.setTypeface(FontHelper.getBodyTypeface(activity));

        hitsView = rootView.findViewById(R.id.hits_count);
        hitsView.setTypeface(FontHelper.getBodyTypeface(activity));


        // Holds the action buttons; the set-wallpaper button expands it and each action collapses
        // it.
        bottomSheet = BottomSheetBehavior.from(rootView.findViewById(R.id.bottomsheet));

        activity.runOnUiThread(
                () -> attachView(root)
        );

        rootView.findViewById(R.id.close).setOnClickListener(
                view -> onCloseClick(activity, view)
        );

        Button setWallpaperButton = rootView.findViewById(R.id.set_wallpaper);

        setWallpaperButton.setTypeface(FontHelper.getMediumTypeface(activity));
        setWallpaperButton.setOnClickListener(
                view -> onSetWallpaperClick(view)
        );

        final LinearLayout saveWallpaperButton = rootView.findViewById(R.id.save_wallpaper);
        saveWallpaperButton.setOnClickListener(
                view -> onSaveClick(activity, view)
        );

        final LinearLayout setMobileWallpaperButton = rootView.findViewById(R.id.set_as_mobile_wallpaper);
        setMobileWallpaperButton.setOnClickListener(
                view -> onSetMobileWallpaperClick(activity, view)
        );

        final LinearLayout setAppWallpaperButton = rootView.findViewById(R.id.set_as_app_wallpaper);
        setAppWallpaperButton.setOnClickListener(
                view -> onSetAppWallpaperClick(activity, view)
        );

        // Each option row holds a child view tagged "label" whose font is set here; a row without
        // that tag would throw a NullPointerException at setTypeface.
        final TextView labelSetMobileWallpaper = (TextView) setMobileWallpaperButton.findViewWithTag("label");
        labelSetMobileWallpaper.setTypeface(FontHelper.getMediumTypeface(activity));
        final TextView labelSetAppWallpaper = (TextView) setAppWallpaperButton.findViewWithTag("label");
        labelSetAppWallpaper.setTypeface(FontHelper.getMediumTypeface(activity));
        final TextView labelSaveWallpaper = (TextView) saveWallpaperButton.findViewWithTag("label");
        labelSaveWallpaper.setTypeface(FontHelper.getMediumTypeface(activity));

        rootView.findViewById(R.id.share_wallpaper).setOnClickListener(
                view -> onShareClick(activity, view)
        );


        pager = rootView.findViewById(R.id.pager);
        pager.setClipToPadding(false);

        // Keeps one page on each side of the current page alive, so neighbours are already loaded
        // when the user swipes.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }


            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step with the visible page, since every button handler
                // reads it.
                currentIndex = position;
                updateInfo();

                // A tap on a page can fade the sheet out to alpha 0; swiping to another page
                // brings it back.
                if (rootView.findViewById(R.id.bottomsheet).getAlpha() == 0)
                {
                    AnimateHelper.animate(AnimationType.FadeIn).duration(300).to(rootView.findViewById(R.id.bottomsheet));

                }

            }
        });

        // Set last, once the page listener exists, so the initial page selection is observed.
        pager.setAdapter(new PreviewPagerAdapter());
    }

    private void attachView(ViewGroup root) {
        root.addView(rootView);
        // Adding rootView last makes the overlay cover the whole content view.
        AnimateHelper.animate(AnimationType.FadeInTop).duration(200).to(rootView);
    }

    private void onCloseClick(final AppCompatActivity activity, View view) {

        activity.runOnUiThread(
                () -> dismiss()
        );

    }

    private void onSetWallpaperClick(View view) {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Saves the current wallpaper to the shared Pictures folder; if the file from an earlier save
     * is still there, it only collapses the sheet and shows the saved message.
     */
    private void onSaveClick(final AppCompatActivity activity, View view) {

        AppUtils.incrementCounter(activity, "TotalWallpapers");
        AppUtils.logAnalyticsEvent(activity, "wallpapers", "saved_wallpaper", "خلفيات الجوال");

        final WallpaperItem wallpaper = wallpapers.get(currentIndex);

        // Sent before the existence check, so the server is told about every save click, including
        // repeats.
        sendWallpaperUpdate(wallpaper.getId());

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HaqybatElmomen");
        String filename = "Wallpaper-" + wallpaper.getId() + ".jpg";

        if (new File(file, filename).exists()) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Toaster.make(activity, activity.getResources().getString(R.string.saved), Toaster.DEFAULT).gravity(Gravity.BOTTOM).show();
            return;
        }


        loadingView.setVisibility(View.VISIBLE);

        startDownload(wallpaper, 3);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }

    /**
     * Applies the current wallpaper as the device wallpaper, decoding the copy cached in the app
     * folder when present and otherwise downloading it with code 2.
     */
    private void onSetMobileWallpaperClick(final AppCompatActivity activity, View view) {

        AppUtils.incrementCounter(activity, "TotalWallpapers");
        AppUtils.logAnalyticsEvent(activity, "wallpapers", "saved_wallpaper", "خلفيات الجوال");

        WallpaperItem wallpaper = wallpapers.get(currentIndex);
        sendWallpaperUpdate(wallpaper.getId());

        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "HaqybatElmomen");
        String filename = "Wallpaper-" + wallpaper.getId() + ".jpg";
        File wallpaperPath = new File(file, filename);
        try {
            // FileNotFoundException can still occur if the file disappears between this check and
            // the open; it is only logged.
            if (wallpaperPath.exists()) {
                FileInputStream inputStream = new FileInputStream(wallpaperPath);
                Bitmap bitmap = BitmapFactory
                             .decodeStream(inputStream);
                // A cached file that cannot be decoded ends the handler without downloading a
                // fresh copy.
                if (bitmap == null) return;
                new SetWallpaperTask().execute(bitmap);
            } else {
                loadingView.setVisibility(View.VISIBLE);
                startDownload(wallpaper, 2);
            }
        }catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Makes the current wallpaper the in-app wallpaper; when its file is already cached only the
     * preference is written, otherwise it is downloaded with code 1.
     */
    private void onSetAppWallpaperClick(final AppCompatActivity activity, View view) {

        AppUtils.incrementCounter(activity, "TotalWallpapers");
        AppUtils.logAnalyticsEvent(activity, "wallpapers", "saved_wallpaper", "خلفيات الجوال");

        WallpaperItem wallpaper = wallpapers.get(currentIndex);
        sendWallpaperUpdate(wallpaper.getId());

        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "HaqybatElmomen");
        String filename = "Wallpaper-" + wallpaper.getId() + ".jpg";

        if (new File(file, filename).exists()) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("app_wallpaper", "Wallpaper-" + wallpaper.getId() + ".jpg");
            editor.apply();
            Toaster.make(activity, activity.getResources().getString(R.string.wallpaper_seted_alert), Toaster.DEFAULT).gravity(Gravity.BOTTOM).show();
            return;
        }

        loadingView.setVisibility(View.VISIBLE);
        startDownload(wallpaper, 1);
    }


    // is: 1 = app wallpaper, 2 = device wallpaper, 3 = save to pictures, 4 = bitmap only
    public final void startDownload(final WallpaperItem getWallpaper, final int is) {

        // Only one download at a time; a second request while one is running is turned away with a
        // toast.
        if (downloadThread != null) {
            Toast.makeText(activity, "Please Wait", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.e("item.getFile()", getWallpaper.getUrl());
            final Request request = new Request.Builder()
                    .url(getWallpaper.getUrl())
                    .build();

            // The network interceptor replaces each response body with a ProgressResponseBody,
            // which is how progressListener receives read counts.
            if (client == null) {
                client = new OkHttpClient.Builder().
                        connectTimeout(30, TimeUnit.SECONDS).
                        writeTimeout(30, TimeUnit.SECONDS).
                        readTimeout(60, TimeUnit.SECONDS).
                        addNetworkInterceptor(this::proceedWithProgress).
                        build();
            }


            // The blocking call runs on its own thread; its result comes back through
            // progressListener.onDownloaded on that same thread.
            downloadThread = new Thread(
                    () -> downloadWallpaper(request, getWallpaper, is)
            );

            downloadThread.start();
    }

    /**
     * Callback target for the media scan started in writeWallpaperToPublicDir; its body is empty.
     */
    public static void onMediaScanned(String path, Uri uri) {
    }

    private void showSavedMessage() {
        loadingView.setVisibility(View.INVISIBLE);
        Toaster.make(activity, activity.getResources().getString(R.string.saved), Toaster.DEFAULT).gravity(Gravity.BOTTOM).show();
    }

    private void showSetMessage() {
        loadingView.setVisibility(View.GONE);
        Toaster.make(activity, activity.getResources().getString(R.string.wallpaper_seted_alert), Toaster.DEFAULT).gravity(Gravity.BOTTOM).show();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * True only when both the write and the read external storage permissions are granted.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void updateProgress(final int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Shares the full-size image: Glide loads it as a bitmap, it is inserted into the MediaStore
     * to get a content Uri, and that Uri goes to a share chooser with the share text.
     */
    private void onShareClick(final AppCompatActivity activity, View view) {
        WallpaperItem wallpaper = wallpapers.get(currentIndex);

        Glide
                .with(activity)
                .asBitmap()
                .load(wallpaper.getUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap picImage, Transition<? super Bitmap> transition) {
                        String title = "Wallpaper";
                        ContentResolver cr = activity.getContentResolver();
                        String imgSaved = MediaStore.Images.Media.insertImage(cr, picImage, title, null);
                        // insertImage returns null when the insert fails, in which case nothing is
                        // shared.
                        if (imgSaved != null) {

                            Uri imgUri = Uri.parse(imgSaved);
                            String shareBody = activity.getResources().getString(R.string.wallpaper_share_text);
                            ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(activity);
                            builder.setType("image/*")
                                    .setChooserTitle("مشاركة الصورة")
                                    .setStream(imgUri)
                                    .setText(shareBody)
                                    .startChooser();
                        }
                    }
                });
    }

    /**
     * Removes the overlay from the content view and shows the action bar again if there is one.
     */
    public void dismiss() {
        showing = false;
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(rootView);
        if (activity.getSupportActionBar() != null)
            activity.getSupportActionBar().show();
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Runs on the download thread; a non-2xx status is turned into an IOException so it takes the
     * same path as a network failure.
     */
    private void downloadWallpaper(final Request request, final WallpaperItem wallpaperItem, final int act) {
        try {
            Call call = client.newCall(request);
            // Runs the call through Firebase Performance Monitoring so it is recorded as a network
            // trace.
            Response response = FirebasePerfOkHttpClient.execute(call);
            try {
                if (!response.isSuccessful())
                    throw new IOException("Unexpected code " + response);

                progressListener.onDownloaded(response, wallpaperItem, act);
            } finally {
                // Closes the response whatever onDownloaded did, which is why decoding has to
                // finish inside that callback.
                response.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            // Clears the busy marker after a failure so the user can try again.
            downloadThread = null;
        }
    }

    /**
     * Network interceptor installed by startDownload; it wraps each response body so the
     * download's bytes are counted as they are read.
     */
    private Response proceedWithProgress(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), progressListener)).build();
    }

    /**
     * Builds one page per wallpaper, each showing a thumbnail that is loaded asynchronously.
     */
    public class PreviewPagerAdapter extends PagerAdapter {
        public final LayoutInflater inflater;
        public final RequestManager glideRequests;


        public PreviewPagerAdapter() {
            this.inflater = LayoutInflater.from(activity);
            this.glideRequests = Glide.with(activity);
        }

        @Override
        public int getCount() {
            return wallpapers.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
            // Inflated without a parent; it is added to the pager's container at the end of
            // instantiateItem.
            final FrameLayout wallpaperItemView = (FrameLayout) inflater.inflate(R.layout.wallpaper_viewer_preview_item, null);

            // Tapping a page toggles the bottom sheet: it fades in when its alpha is 0 and fades
            // out otherwise.
            wallpaperItemView.findViewById(R.id.card).setOnClickListener(
                    (view)->{

                        AnimateHelper.animate(rootView.findViewById(R.id.bottomsheet).getAlpha() == 0 ? AnimationType.FadeIn : AnimationType.FadeOut)
                                .duration(170).to(rootView.findViewById(R.id.bottomsheet));
                    }
            );

            ArrayList<WallpaperItem> wallpapers = WallpaperViewer.this.wallpapers;
            WallpaperItem wallpaper = wallpapers.get(position);

            final ImageView imageView = wallpaperItemView.findViewById(R.id.image);

            if(glideRequests != null)
            glideRequests.asBitmap().load( isEmptyUrl(wallpaper.getThumbUrl()) ? wallpaper.getUrl() : wallpaper.getThumbUrl()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            class ShowPreviewTask implements Runnable {
                                @Override
                                public void run() {
                                    AppUtils.logAnalyticsEvent(activity, "wallpapers_hit", "view_wallpaper", "خلفيات الجوال");
                                    wallpaperItemView.findViewById(R.id.loader).setVisibility(View.GONE);
                                    imageView.setImageBitmap(resource);
                                    AnimateHelper.animate(AnimationType.FadeIn).duration(100).to(imageView);
                                }
                            }
                            // Posting to the page view defers the update to the UI thread, after
                            // the current layout pass, with the view still in hand.
                            wallpaperItemView.post( new ShowPreviewTask());
                        }
                    });
            else{
                Toast.makeText(activity, "Error Loading Wallpaper ERR1501", Toast.LENGTH_SHORT).show();
            }


            viewGroup.addView(wallpaperItemView);
            return wallpaperItemView;
        }

        /**
         * Treats null, "" and the literal text "null" as a missing URL, e.g. isEmptyUrl("null")
         * returns true.
         */
        public boolean isEmptyUrl(String url){
           return (url == null || url.length() == 0 || url.equals("null"));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so identity is all that is
            // needed here.
            return o == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((FrameLayout) object);
        }
    }

    /**
     * Resets the progress bar, then posts the wallpaper id as a form field to the server's
     * wallpapers/update endpoint, without waiting for the reply.
     */
    public final void sendWallpaperUpdate(int id) {
        progressBar.setProgress(0);
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("id", String.valueOf(id));
        Request request = new Request.Builder()
                .url(AppUtils.buildHostApiUrl("wallpapers/update"))
                .post(formBuilder.build())
                .build();
        // Prefers the application's shared client; a new one is built only when that is null, and
        // if building it fails with a class loading error the update is skipped.
        OkHttpClient httpClient = MyApplication.httpClient;
        if (httpClient == null) {
            try {
                httpClient = new OkHttpClient();
            }catch (ExceptionInInitializerError | NoClassDefFoundError ex){
                ex.printStackTrace();
                httpClient = null;
            }
        }

        if(httpClient == null ) return;

        // Both callbacks only log, so a failed update never reaches the user.
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.e("status", "" + response.code());
            }
        });
    }

    /**
     * Wraps a response body so every read from it reports the total bytes read so far to a
     * ProgressListener.
     */
    public static class ProgressResponseBody extends ResponseBody {

        public final ResponseBody responseBody;
        public final ProgressListener listener;
        /**
         * Created once in source(), so repeated calls return the same buffered source and the same
         * running total.
         */
        public BufferedSource cachedSource;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override public long contentLength() {
            return responseBody.contentLength();
        }

        @Override public BufferedSource source() {
            if (cachedSource == null) {
                cachedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return cachedSource;
        }

        public final Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                public long totalBytesRead = 0L;

                @Override public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read returns -1 at the end of the stream; that adds nothing to the total and
                    // is sent as done = true.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Called on the reading thread for every read, including the final one at end
                    // of stream.
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }

    /**
     * Receives the bitmap for download code 4; its body is empty.
     */
    public final void onBitmapReady(final Bitmap bitmap, final WallpaperItem wallpaper) {
    }

    /**
     * Carries download progress and the finished response from the network layer back to the
     * viewer.
     */
    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
        void onDownloaded(Response response, WallpaperItem wallpaperItem, int act);
    }

    /**
     * Opens the viewer on a given index; currentIndex is set before the pager moves so updateInfo
     * reads the right item.
     */
    public void showWallpaperAt(int position) {
        currentIndex = position;
        pager.setCurrentItem(position);
        showing = true;
        updateInfo();
    }

    /**
     * Records a hit for the current wallpaper, then fills the title line from a format string and
     * the download and hit counts.
     */
    public final void updateInfo() {

        WallpaperItem wallpaper = wallpapers.get(currentIndex);

        WallHitsTracker.recordWallHit(activity, wallpaper);

        tagsView.setText(String.format(activity.getResources().getString(R.string.wallpaper_designer_title), wallpaper.getTitle()));
        downloadsView.setText(formatCount(wallpaper.getDownloads()));
        hitsView.setText(formatCount(wallpaper.getHits()));
    }


    /**
     * Shortens a count to at most three digits plus a size word chosen by powers of 1000, e.g.
     * 1234 has 3 digits past the first, 1234 / 10^3 = 1.234 is formatted "1.2", the suffix gives
     * "1.2 K", and since that is over 4 characters the decimal is stripped to "1 K".
     */
    public static String formatCount(double n) {
        String[] sz;
        // Zero needs its own branch because log10(0) is negative infinity.
        if(n==0) return String.valueOf((int)n);
        // Compares references, so only a default locale that is the Locale.ENGLISH object itself
        // gets the Latin suffixes; every other locale gets the second set.
        if (Locale.getDefault() == Locale.ENGLISH) {
            sz = new String[]{"", "K", "M", "B", "T"};
        } else {
            sz = new String[]{"", "الف", "مليون", "بليون", "ترليون"};
        }

        DecimalFormat decimalFormat = new DecimalFormat("#,###.#");
        // Number of digits minus one, e.g. 999 gives 2, so 2 / 3 * 3 = 0 and the value is printed
        // unscaled as "999 " with an empty suffix.
        int digits = (int) StrictMath.log10(n);
        String result = decimalFormat.format(n / Math.pow(10.0, digits / 3 * 3));
        try {
            // From 10^15 upward the index is 5 or more and past the array; the exception is caught
            // and the scaled number is returned without a suffix.
            result += " " + sz[digits / 3];
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }

        // Drops the decimal part whenever the text is longer than 4 characters, e.g. "1.5 M"
        // becomes "1 M".
        if (result.length() > 4) {
            result = result.replaceAll("\\.[0-9]+", "");
        }
        return result;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named Wallpaper-<id>.jpg into the HaqybatElmomen
     * folder under the app's own Pictures directory, replacing any earlier copy.
     */
    public final void writeWallpaperToAppDir(Bitmap bitmap, int wallpaperId) {
        if (hasStoragePermission()) {
            File imagePath = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "HaqybatElmomen");
            // mkdir creates only this last folder, which relies on getExternalFilesDir having made
            // its parent.
            imagePath.mkdir();
            String filename = "Wallpaper-" + wallpaperId + ".jpg";
            File file = new File(imagePath, filename);
            if (file.exists()) file.delete();
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("err", e.getMessage());
            }
        } else {
            // Without both permissions nothing is written; the system permission request is shown
            // and its result goes to the activity under request code 1.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1);
        }
    }

    /**
     * Does the same write as writeWallpaperToAppDir but into the shared Pictures directory, so the
     * file outlives the app.
     */
    public final void writeWallpaperToPublicDir(Bitmap bitmap, int wallpaperId) {
        if (hasStoragePermission()) {
            File imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HaqybatElmomen");
            imagePath.mkdir();
            String filename = "Wallpaper-" + wallpaperId + ".jpg";
            File file = new File(imagePath, filename);
            if (file.exists()) file.delete();
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Asks the media scanner to index the new file so gallery apps can see it; the scan
            // result goes to onMediaScanned.
            MediaScannerConnection.scanFile(activity,
                    new String[]{file.toString()}, null,
                    (path, uri) -> onMediaScanned(path, uri));

        } else {
            // Without both permissions nothing is written or scanned; the permission request goes
            // to the activity under request code 1.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1);
        }


    }
}
