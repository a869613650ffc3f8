/*
 * Starts one app component the way Android would, after reading adb-style arguments from a file
 * (the system property start.args can point at another file). It creates the manifest's content
 * providers, brings up StandInBackend from stubs/backend/seed.json and a StandInSocket on its URL,
 * and stops both in finally. The component class decides the path: an activity is built, a service
 * is created and started, a widget provider is placed and updated, and anything else is treated as
 * a BroadcastReceiver. After a settle pause the visible texts are printed, a PNG is written for
 * screens and widgets, and results() reports notifications, the last toast and the next started
 * activity and service.
 */
package net.ixnolio.mcb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.core.StandInBackend;
import app.core.StandInSocket;

/**
 * The start (README): runs the app under Robolectric as Android would, with the backend and socket stand-ins up.
 * Not a test; `bash start [args]` runs it alone. Its arguments (target/start.args, one per line) take
 * the form of adb's am:
 * <pre>
 *   [start] [-n net.ixnolio.mcb/.X] [-a ACTION] [-d URI] [-e|--es key value] [--ei key n] [--el key n] [--ez key true]
 *   broadcast -n net.ixnolio.mcb/.Receiver [-a ACTION] [extras]
 *   startservice -n net.ixnolio.mcb/.Service [-a ACTION] [extras]
 * </pre>
 * Without -n an activity is the one the intent resolves to, or the manifest's launcher. It prints the
 * texts that the screen shows (and the notifications, toasts and next started screen) and writes a
 * PNG of the screen or widget under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ar-w360dp-h740dp-xhdpi")
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Blank lines are dropped, so the file may end with an empty line or space its arguments
        // out.
        List<String> args = new ArrayList<>(Files.readAllLines(Paths.get(System.getProperty("start.args", "target/start.args"))));
        args.removeIf(String::isEmpty);
        // The first argument is taken as the command only if it does not start with "-"; "-n X"
        // alone therefore means start.
        String command = !args.isEmpty() && !args.get(0).startsWith("-") ? args.remove(0) : "start";
        Intent intent = intent(args);
        // Android creates the manifest's content providers with the process; Robolectric leaves that to the caller
        for (android.content.pm.ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Uses the manifest's provider info, so each provider gets its declared authority.
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
        StandInBackend backend = new StandInBackend(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), "UTF-8"));
        StandInSocket socket = new StandInSocket(backend.url);
        try {
            // Resolution applies only to start: a broadcast or service must name its component
            // with -n or the next line throws.
            if (intent.getComponent() == null && command.equals("start")) {
                // An intent without an action falls straight to the launcher; with an action that
                // resolves to no activity it also falls back to the launcher.
                android.content.pm.ResolveInfo r = intent.getAction() == null ? null : app.getPackageManager().resolveActivity(intent, 0);
                intent.setComponent(r != null ? new ComponentName(r.activityInfo.packageName, r.activityInfo.name)
                        : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent());
            }
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            System.out.println("== " + command + " " + cls.getName() + " " + (intent.getExtras() == null ? "" : intent.getExtras()));
            // AppWidgetProvider is a BroadcastReceiver, so it must be checked before the final
            // receiver case.
            if (Activity.class.isAssignableFrom(cls)) {
                Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
                settle();
                print("screen", activity.getWindow().getDecorView());
                png(activity.getWindow().getDecorView(), cls.getSimpleName());
                // Dialogs that were dismissed or have no window are skipped.
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && d.getWindow() != null) print("dialog", d.getWindow().getDecorView());
                }
            } else if (Service.class.isAssignableFrom(cls)) {
                Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
                settle();
            } else if (AppWidgetProvider.class.isAssignableFrom(cls)) {
                widget(cls.asSubclass(AppWidgetProvider.class), intent);
            } else {
                ((BroadcastReceiver) cls.getDeclaredConstructor().newInstance()).onReceive(app, intent);
                settle();
            }
            results();
        } finally {
            socket.stop();
            backend.stop();
        }
    }

    /**
     * Each option consumes its values with ++i; an option missing its value throws
     * IndexOutOfBoundsException, and an unknown word throws IllegalArgumentException.
     */
    private Intent intent(List<String> args) {
        Intent intent = new Intent();
        for (int i = 0; i < args.size(); i++) {
            String a = args.get(i);
            switch (a) {
                case "-n":
                    intent.setComponent(ComponentName.unflattenFromString(args.get(++i)));
                    break;
                case "-a": intent.setAction(args.get(++i)); break;
                case "-d": intent.setData(Uri.parse(args.get(++i))); break;
                // The key is read before the value, since Java evaluates the arguments left to
                // right.
                case "-e": case "--es": intent.putExtra(args.get(++i), args.get(++i)); break;
                case "--ei": intent.putExtra(args.get(++i), Integer.parseInt(args.get(++i))); break;
                case "--el": intent.putExtra(args.get(++i), Long.parseLong(args.get(++i))); break;
                case "--ez": intent.putExtra(args.get(++i), Boolean.parseBoolean(args.get(++i))); break;
                default: throw new IllegalArgumentException("unknown argument " + a);
            }
        }
        return intent;
    }

    /** A widget as the launcher shows it: placed (its initial layout), then the broadcast delivered. */
    private void widget(Class<? extends AppWidgetProvider> cls, Intent intent) throws Exception {
        // Replaces the manager's internal service with a proxy that records every RemoteViews
        // passed to updateAppWidgetProvider and returns false, 0, 0L or null for all other calls.
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        List<RemoteViews> byProvider = new ArrayList<>();
        Class<?> service = Class.forName("com.android.internal.appwidget.IAppWidgetService");
        ReflectionHelpers.setField(manager, "mService", Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (o, m, a) -> {
            if (m.getName().equals("updateAppWidgetProvider")) byProvider.add((RemoteViews) a[1]);
            Class<?> r = m.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        }));
        ActivityInfo info = app.getPackageManager().getReceiverInfo(intent.getComponent(), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(info.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // Skips to the first start tag, the provider element whose initialLayout is read next; 0
        // is returned if it has none.
        while (xml.next() != XmlResourceParser.START_TAG) { }
        int layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        int id = shadowOf(manager).createWidget(cls, layout);
        // With no -a the broadcast is an update; the new widget's id is always added as the ids
        // extra.
        if (intent.getAction() == null) intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id});
        cls.getDeclaredConstructor().newInstance().onReceive(app, intent);
        settle();
        // If the provider pushed views through the provider-wide update, the last of them is
        // inflated; otherwise the view shown for this widget id is used.
        View view = byProvider.isEmpty() ? shadowOf(manager).getViewFor(id)
                : byProvider.get(byProvider.size() - 1).apply(app, new FrameLayout(app));
        // Laid out 720 px wide with free height, so the picture is as tall as the content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        print("widget", view);
        png(view, cls.getSimpleName());
    }

    /** Lets the main looper run what the screen and its background work post (a few seconds). */
    private void settle() throws InterruptedException {
        // 40 rounds of idling with 100 ms sleeps give background threads about four seconds to
        // post results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private void print(String what, View root) {
        System.out.println("-- " + what + " texts:");
        List<View> queue = new ArrayList<>();
        queue.add(root);
        // Breadth-first; a view that is not VISIBLE is skipped together with all its children.
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (v.getVisibility() != View.VISIBLE) continue;
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                // Line breaks become spaces so each text prints on one line.
                System.out.println("   " + ((TextView) v).getText().toString().replace('\n', ' '));
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private void results() {
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("-- notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        // getNextStarted* removes the intent it returns, so each is printed once.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) System.out.println("-- started activity: " + next);
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) System.out.println("-- started service: " + started);
    }

    private void png(View view, String name) throws Exception {
        // A view with no size yet is not drawn and no file is written.
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-- picture: " + file);
    }
}
