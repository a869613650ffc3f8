package app;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)

/**
 * Smoke test of the app.* area (drawer and action codes, JSON wrappers, animations, calendar data,
 * health check, istikhara screens, wallpaper viewer, date pickers, alert dialog, places data).
 */
public class AppAreaSmokeTest {

    private Context ctx() { return RuntimeEnvironment.getApplication(); }

    @Test public void json() throws Exception {
        json.JsonArrayData d = new json.JsonArrayData("{\"a\":1,\"arr\":[{\"banner\":\"x%20y\"}],\"o\":{\"s\":\"t\"}}");
        assertEquals(1, d.getInt("a"));
        assertEquals(1, d.getArray("arr").length());
        assertEquals("x%20y", d.getArray("arr").getItem(0).getValue("banner"));
        assertEquals("t", d.getObject("o").getString("s"));
        json.BannerSource b = new json.BannerSource("[{\"k\":2}]");
        assertEquals(2, b.getObject(0).getInt("k"));
        try { d.getString("missing"); fail(); } catch (json.BannerException expected) { }
        try { new json.JsonArrayData("not json"); fail(); } catch (json.BannerException expected) { }
    }

    @Test public void actionCodes() {
        String[] codes = {"AC-DUA","AC-QURAN","AC-PRAYERS-COUNTER","AC-CALENDAR","AC-QIBLA","AC-QURAN-KHATMAT","AC-TASBIH","AC-DEEDS","AC-WALLS","AC-RINGTONES","AC-HAJJ","AC-ALARBAEEN-GUIDING-ADD-FACE","AC-IMSAKIAH","AC-ISTEKHARA"};
        for (String c : codes) {
            Intent i = app.core.AppUtils.getActionIntent(ctx(), "ACTION", c, "");
            assertNotNull(c, i);
            System.out.println(c + " -> " + i.getComponent().getClassName() + " " + i.getExtras());
        }
        Intent link = app.core.AppUtils.getActionIntent(ctx(), "LINK", "https://example.org", "");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertNull(app.core.AppUtils.getActionIntent(ctx(), "ACTION", "AC-UNKNOWN", ""));
    }

    @Test public void drawerMenu() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        List<Object> items = app.drawer.AppModulesMenuItem.Companion.buildMenu();
        assertTrue(items.size() > 10);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(a, 4));
        rv.setAdapter(new app.drawer.ModulesMenuAdapter(items));
        a.setContentView(rv);
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920);
        assertTrue(rv.getChildCount() > 0);
        // tap the first module cell (the view that has a click listener)
        outer:
        for (int i = 0; i < rv.getChildCount(); i++) {
            java.util.ArrayDeque<android.view.View> q = new java.util.ArrayDeque<>();
            q.add(rv.getChildAt(i));
            while (!q.isEmpty()) {
                android.view.View v = q.poll();
                if (v.hasOnClickListeners()) { v.performClick(); break outer; }
                if (v instanceof android.view.ViewGroup) for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) q.add(((android.view.ViewGroup) v).getChildAt(k));
            }
        }
        System.out.println("started: " + Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test public void calendar() {
        List<calendar.CalendarDay> cells = calendar.CalendarMonthBuilder.buildMonth(9, ctx());
        int days = 0, labels = 0;
        for (calendar.CalendarDay c : cells) { if (c.getType() == calendar.CalendarDay.TYPE_DAY) days++; if (c.getType() == calendar.CalendarDay.TYPE_LABEL) labels++; }
        assertEquals(7, labels);
        assertTrue(days == 29 || days == 30);
        System.out.println("month names " + app.calendar.CalendarUtils.getMonthNames());
        System.out.println("2024-03-11 -> " + app.calendar.CalendarUtils.toHijriDate(2024, 3, 11).formatDate(4));
        app.calendar.data.AppDatabase db = new app.calendar.data.AppDatabase(ctx());
        db.openDatabase();
        System.out.println("events 1/1: " + db.getEventsByDate(new app.calendar.model.CalendarDay(1, 10), java.util.Locale.ENGLISH));
        System.out.println("istekhara: " + db.getRandomIstekhara());
        System.out.println("deeds: " + db.getDeedsForDate(ctx(), com.zenvetor.hqcore.hijridate.HijriDate.forMonthDay(1, 9), java.util.Locale.ENGLISH));
        System.out.println("hajj: " + db.getHajjSteps(0, new java.util.Locale("ar")));
    }

    @Test public void health() {
        List<app.healthcheck.HealthCondition> c = new app.healthcheck.HealthChecker(ctx()).collectConditions();
        System.out.println("health conditions: " + c);
    }

    @Test public void animation() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout f = new FrameLayout(a); a.setContentView(f);
        final boolean[] ended = {false};
        animation.AnimateHelper.with(animation.AnimationType.FadeOut).duration(10).onEnd(v -> ended[0] = true).playOn(f);
        android.widget.TextView t = new android.widget.TextView(a); f.addView(t);
        animation.AnimateHelper.animateText("hello").duration(10).target(t).start();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(ended[0]);
        assertEquals("hello", t.getText().toString());
    }

    @Test public void places() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object> data = new ArrayList<>();
        data.add(new app.entities.Place(1, "Shrine", 1, "Karbala", "32.6", "44.0", 1, null, null, 3));
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(a));
        rv.setAdapter(new app.places.PlaceListAdapter(a, data));
        a.setContentView(rv);
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920);
        assertEquals(1, rv.getChildCount());
    }

    @Test public void screens() {
        Class<?>[] screens = {
            net.ixnolio.mcb.features.apphealth.controllers.AppHealthCheckController.class,
            net.ixnolio.mcb.views.Renrotra.RenrotraActivity.class,
            net.ixnolio.mcb.views.components.AdjustHomeShortcatsActivity.class,
            net.ixnolio.mcb.EventsActivity.class,
            net.ixnolio.mcb.views.wallpapers.WallpapersActivity.class,
        };
        for (Class<?> s : screens) {
            try {
                Robolectric.buildActivity((Class) s).setup();
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                System.out.println("OK " + s.getSimpleName());
            } catch (Throwable t) {
                System.out.println("FAIL " + s.getSimpleName() + ": " + t);
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                for (StackTraceElement e : r.getStackTrace()) { if (e.getClassName().startsWith("app.") || e.getClassName().startsWith("net.ixnolio") || e.getClassName().startsWith("com.zenvetor")) { System.out.println("   at " + e); } }
                System.out.println("   root: " + r);
            }
        }
    }

    @Test public void istikharaAndWallpapers() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FrameLayout f = new FrameLayout(a); a.setContentView(f);
        app.renrotra.RenrotraScreens screens = new app.renrotra.RenrotraScreens(a, f);
        for (int i = 0; i < 4; i++) {
            try { screens.showScreen(i); System.out.println("istikhara screen " + i + " OK children=" + f.getChildCount()); }
            catch (Throwable t) { System.out.println("istikhara screen " + i + " FAIL " + t); t.printStackTrace(System.out); }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        }
        ArrayList<app.calendar.events.WallpaperItem> items = new ArrayList<>();
        app.calendar.events.WallpaperItem w = new app.calendar.events.WallpaperItem();
        w.setId(7); w.setTitle("tags"); w.setImage("https://app.example/w/7.jpg"); w.setDownloads(1200); w.setHits(5);
        items.add(w);
        app.wallpaper.WallpaperViewer viewer = new app.wallpaper.WallpaperViewer(a, items);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        viewer.showWallpaperAt(0);
        System.out.println("wallpaper viewer showing=" + viewer.isShowing() + " tags=" + ((android.widget.TextView) a.findViewById(net.ixnolio.mcb.R.id.tags)).getText() + " downloads=" + ((android.widget.TextView) a.findViewById(net.ixnolio.mcb.R.id.downloads_count)).getText());
        a.findViewById(net.ixnolio.mcb.R.id.set_wallpaper).performClick();
        a.findViewById(net.ixnolio.mcb.R.id.close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("wallpaper viewer after close showing=" + viewer.isShowing());
    }

    @Test public void datePickersAndAlert() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        new app.datepicker.HijriDatePickerDialog().show(a.getSupportFragmentManager(), "h");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        new app.datepicker.JulianDatePickerDialog().show(a.getSupportFragmentManager(), "j");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        app.ui.AlertDialogView d = new app.ui.AlertDialogView(a);
        d.getTitleView().setText("t"); d.show(); assertTrue(d.isShowing()); d.dismiss();
        System.out.println("pickers and alert OK");
    }

    @Test public void placesDb() throws Exception {
        Throwable[] err = {null};
        Thread th = new Thread(() -> { try { placesDbBody(); } catch (Throwable t) { err[0] = t; } });
        th.start(); th.join();
        if (err[0] != null) throw new AssertionError(err[0]);
    }

    private void placesDbBody() {
        com.zenvetor.hqalarbaeen.dalil.data.ZyarahDatabase z = com.zenvetor.hqalarbaeen.dalil.data.ZyarahDatabase.Companion.getDatabase(ctx());
        System.out.println("categories: " + z.getZyarahDao().getAll());
        java.util.List<app.entities.Place> popular = z.getZyarahExtraDao().getPopular();
        System.out.println("popular: " + popular.size() + " first=" + (popular.isEmpty() ? null : popular.get(0)));
        System.out.println("byName: " + z.getZyarahExtraDao().findByNameLike("%").size());
        com.zenvetor.hqalarbaeen.dalil.data.BookmarkDatabase b = com.zenvetor.hqalarbaeen.dalil.data.BookmarkDatabase.Companion.getDatabase(ctx());
        b.getBookmarkDao().insert(new app.entities.Bookmark(0, 5));
        System.out.println("bookmark: " + b.getBookmarkDao().findByPlaceId(5) + " all=" + b.getBookmarkDao().getAll());
        b.getBookmarkDao().deleteByPlaceId(5);
        System.out.println("after delete: " + b.getBookmarkDao().getAll());
    }
}
