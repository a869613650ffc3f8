/*
 * Shows a Hijri month calendar with the selected day's events, today's event and the next upcoming
 * event, and lets the user add an event to the device calendar with a reminder, or share it.
 * onCreate wires the calendar view's listeners. Each displayed day is checked for events on its
 * own worker thread and highlighted. Selecting a day clears the list, reloads that day's events on
 * another thread and posts the cards back to the UI thread; both worker paths are synchronized on
 * the activity, so their repository use never overlaps. eventsRepository lives from onCreate to
 * onDestroy, while eventsReminderStore is opened and closed around each use. addEventToCalendar
 * may park an event in pendingEvent until onRequestPermissionsResult resumes it.
 */
package net.ixnolio.mcb;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenvetor.hqcore.common.DisplayPrefs;
import com.zenvetor.hqcore.common.Logger;
import com.zenvetor.hqcore.theme.components.HijriCalendarView.HijriCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.base.BaseActivity;
import calendar.CalendarDay;
import app.calendar.model.CalendarEvent;
import app.core.AppUtils;
import app.core.FontHelper;
import app.calendar.data.AppDatabase;
import app.datepicker.HijriDatePickerDialog;
import app.datepicker.JulianDatePickerDialog;
import app.calendar.events.UserDataStore;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import net.time4j.calendar.HijriMonth;

public class EventsActivity extends BaseActivity {

    /**
     * Event held while the calendar permission request is open; onRequestPermissionsResult hands
     * it to refreshReminders. Only the latest one is kept, since each new request overwrites it.
     */
    public CalendarEvent pendingEvent = null;
    public TextView hijriDateView, gregorianDateView, monthNameView;
    public Typeface quranTypeface, medTypeface;
    public HijriDatePickerDialog pickGregorianDate;
    public JulianDatePickerDialog pickHijriDate;

    private void showReminderAddedToast() {
        Toast.makeText(this, getString(R.string.alert_event_reminder_added), Toast.LENGTH_SHORT).show();
    }

    /**
     * The card is recoloured and the alarm stored once the event is in the calendar, or while the
     * calendar permission is asked for; a failed insert leaves both as they were.
     */
    private void markEventAdded(CalendarEvent event, View view) {
        if (!addEventToCalendar(event)) return;
        ((CardView)view).setCardBackgroundColor(getResources().getColor(R.color.ixnolio_color));
        ((ImageView)view.findViewById(R.id.ad_icn)).setImageResource(R.drawable.ic_done_white_36dp);
        // The reminder store is opened just for this write and closed right after, the same
        // pattern createEventView uses.
        eventsReminderStore.openFavouritesDb();
        eventsReminderStore.addCalendarAlarm(event);
        eventsReminderStore.closeDatabase();
    }


    /**
     * Sends the event as plain text through ACTION_SEND: the date in format style 4 becomes the
     * title, and the event title followed by the app's signature string becomes the body.
     */
    private void shareEvent(CalendarEvent event, View view) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TITLE, event.getDate().format(4));
        i.putExtra(Intent.EXTRA_TEXT, event.getTitle() + "\n" + getString(R.string.by_mcb));
        i.setType("text/plain");
        startActivity(i);
    }


    /**
     * Runs on the worker thread started by onDateSelected. The database is opened and closed
     * around the one query, and the result goes to showEventsList on the UI thread because views
     * may only be touched there. Being synchronized, it waits while checkDayHasEvents holds the
     * activity lock.
     */
    private synchronized void loadEventsForDate(app.calendar.model.CalendarDay date, LinearLayout listView) {
        eventsRepository.openDatabase();
        ArrayList<CalendarEvent> e = eventsRepository.getEventsByDate(date, AppUtils.getAppLocale(this));
        eventsRepository.close();
        runOnUiThread(() -> showEventsList(e, listView));
    }

    private void onDateSelected(LinearLayout eventsListView, CalendarDay selectedDay, int position) {
        // Remove Current Event list views
        app.calendar.model.CalendarDay hd = selectedDay.getDate();
        // The clear is posted rather than done at once. showEventsList later posts the new cards
        // to the same queue, so they always land after this clear and the previous day's cards
        // never mix with the new ones.
        eventsListView.post(eventsListView::removeAllViews);
        Logger.Companion.logDebug("setOnDateSelectedListener -> " + hd);
        hijriDateView.setText(hd.format(4));
        // The Gregorian header gives day, full month name and four-digit year in the device
        // locale, taken from the selected Hijri day through toDate.
        gregorianDateView.setText(new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(hd.toDate()));
        // find events for this date
        new Thread(() -> loadEventsForDate(hd, eventsListView)).start();
    }


    /**
     * Shows the conversion dialog as non-cancelable and logs the action for analytics. The dialog
     * is kept in pickGregorianDate so onBackPressed can check whether it is attached and dismiss
     * it.
     */
    private void openGregorianConverter(View v) {
        pickGregorianDate = new HijriDatePickerDialog();
        pickGregorianDate.setCancelable(false);
        pickGregorianDate.show(getSupportFragmentManager(), "pickDate");
        AppUtils.logAnalyticsEvent(this, "Calendar_Convert_Gregorian_Date", "Calendar_Convert_Gregorian_Date", "Calendar-Convert-Gregorian-Date");
    }


    /**
     * Same flow as openGregorianConverter, with the dialog kept in pickHijriDate for
     * onBackPressed.
     */
    private void openHijriConverter(View v) {
        pickHijriDate = new JulianDatePickerDialog();
        pickHijriDate.setCancelable(false);
        pickHijriDate.show(getSupportFragmentManager(), "pickHijriDate");
        AppUtils.logAnalyticsEvent(this, "Calendar_Convert_Hijri_Date", "Calendar_Convert_Hijri_Date", "Calendar-Convert-Hijri-Date");
    }


    /**
     * Shared click handler for both arrows. It plays a short bounce on the tapped arrow and then
     * moves the calendar one month, choosing the direction by view id; any other id only animates.
     */
    public static void onMonthNavClick(HijriCalendarView hijriCalendarView, View navArrow) {
        YoYo.with(Techniques.BounceIn).duration(300).playOn(navArrow);
        if (navArrow.getId() == R.id.next_month)
            hijriCalendarView.showNextMonth();
        else if (navArrow.getId() == R.id.prev_month) {
            hijriCalendarView.showPreviousMonth();
        }
    }

    private void addEventCard(LinearLayout todatEventsListView, CalendarEvent event) {
        todatEventsListView.addView(createEventView(event));
    }

    private void addNextEventCard(CalendarEvent nextEvent) {
        ((ViewGroup) findViewById(R.id.next_event_box_container)).addView(createEventView(nextEvent));
    }



    private void highlightDate(TextView datePartsListViews) {
        datePartsListViews.setTextColor(getResources().getColor(R.color.qibla_main_color));
    }

    /**
     * Runs on a worker thread for each day cell the calendar displays. A day counts as having
     * events when getEventByDate returns any event for it, and the colour change is sent to the UI
     * thread. An IllegalStateException from the repository is only printed, and the cell stays
     * unhighlighted.
     */
    private synchronized void checkDayHasEvents(CalendarDay dayPartsGridViewItem, TextView datePartsListViews) {
        try {
            eventsRepository.openDatabase();
            boolean b = eventsRepository.getEventByDate( dayPartsGridViewItem.getDate(),
                    DisplayPrefs.Companion.getAppLocale()) != null;
            if (b) {
                runOnUiThread(() -> highlightDate(datePartsListViews));
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new thread on every call; because checkDayHasEvents is synchronized, these threads
     * query one at a time.
     */
    private void checkDayHasEventsAsync(CalendarDay dayPart, TextView dayPartLayout) {
        new Thread(() -> checkDayHasEvents(dayPart, dayPartLayout)).start();
    }

    private void updateMonthName(com.zenvetor.hqcore.hijridate.HijriDate date, int dayOfMonth) {
        // HijriMonth.valueOf takes a month number from 1 to 12, so the listener's value is used as
        // a zero-based index: 0 gives the first month and 11 the twelfth.
        HijriMonth hmonth = HijriMonth.valueOf(dayOfMonth + 1);
        monthNameView.setText(hmonth.getDisplayName(Locale.getDefault()));
    }


    private void postEventCard(LinearLayout eventsListView, CalendarEvent event) {
        eventsListView.addView(createEventView(event));
    }

    /**
     * Called on the UI thread from loadEventsForDate. The events title is shown at once when the
     * list is non-null and non-empty, and hidden otherwise. The cards themselves are posted so
     * that they follow the clear posted by onDateSelected.
     */
    private void showEventsList(ArrayList<CalendarEvent> events, LinearLayout eventsListView) {
        if (events!=null && events.size()>0) {
            for (CalendarEvent event : events) {
                eventsListView.post(() -> postEventCard(eventsListView, event));
            }
            findViewById(R.id.eventBoxTitle).setVisibility(View.VISIBLE);
        } else
            findViewById(R.id.eventBoxTitle).setVisibility(View.GONE);
    }


    /**
     * Runs on a worker thread once the calendar permission is granted. The alarm is stored before
     * the calendar insert and whatever its result, and no card is recoloured on this path. The
     * toast still reaches the UI thread because addEventToCalendar posts it through runOnUiThread.
     */
    private void refreshReminders() {
        eventsReminderStore.openFavouritesDb();
        eventsReminderStore.addCalendarAlarm(pendingEvent);
        eventsReminderStore.closeDatabase();
        addEventToCalendar(pendingEvent);
    }



    /**
     * Returns false when the event could not be written to the calendar. A permission request
     * returns true: the event is added once access is granted.
     */
    public final boolean addEventToCalendar(final CalendarEvent event) {

        // Logged on every call, including calls that end in a permission request or a failed
        // insert.
        AppUtils.logAnalyticsEvent(this, "Calendar_Add_Event_Remainder", "Calendar_Add_Event_Remainder", "Calendar-Add-Event-Remainder");

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            this.pendingEvent = event;
            // Request code 1 is the value onRequestPermissionsResult checks. Both read and write
            // access are requested, because the calendar query and the inserts below need them.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR}, 1);
            return true;
        }

        Uri url;
        ContentResolver cr = getContentResolver();
        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, event.getDate().toDate().getTime());
            // The event spans one day from its start: DTEND is DTSTART plus DAY_IN_MILLIS, so a
            // start at t ms ends at t + 86,400,000.
            values.put(CalendarContract.Events.DTEND, event.getDate().toDate().getTime()+DateUtils.DAY_IN_MILLIS);
            values.put(CalendarContract.Events.TITLE, event.getTitle());
            // The event goes into the first visible calendar the user can write to; the old
            // fixed id by API level is kept only when none is found.
            long calendarId = findWritableCalendarId(cr);
            if (calendarId < 0)
                calendarId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 1;
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            // The calendar provider requires a time zone for events that are not all-day, so the
            // device's current zone is used.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            url = cr.insert(CalendarContract.Events.CONTENT_URI, values);
        } catch (SQLiteException | IllegalArgumentException e) {
            // A provider error is treated like a failed insert, so the method returns false below.
            url = null;
            e.printStackTrace();
        }

        if (url != null && url.getLastPathSegment() != null) {
            // for 15 minutes
            long eventID = Long.parseLong(url.getLastPathSegment());
            ContentValues reminders = new ContentValues();
            reminders.put(CalendarContract.Reminders.MINUTES, 15);
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            try {
                // A failed reminder insert is only printed; the event stays in the calendar and
                // the method still returns true.
                cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
            // Posted to the UI thread because this method also runs on the worker thread started
            // through refreshReminders.
            runOnUiThread(this::showReminderAddedToast);
            return true;
        }
        return false;
    }

    /**
     * Returns the lowest _ID among visible calendars where the user has at least contributor
     * access. It returns -1 when the provider gives no cursor or no row matches. After a non-null
     * query, the finally block closes the cursor on every path.
     */
    private long findWritableCalendarId(ContentResolver cr) {
        Cursor c = cr.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=? AND " + CalendarContract.Calendars.VISIBLE + "=1",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)},
                CalendarContract.Calendars._ID + " ASC");
        if (c == null) return -1;
        try {
            return c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
    }

    /**
     * Inflates one event card showing the title, the date in format style 2, a reminder button and
     * a share button. The reminder store stays open until the alarm check and is closed before
     * returning. The reminder button is hidden when the event date is past or an alarm for the
     * event already exists.
     */
    public final View createEventView(final CalendarEvent event) {

        // Inflated with a null parent, so the root's layout parameters are dropped and the
        // container the card is added to supplies its own.
        View view = LayoutInflater.from(this).inflate(R.layout.calendar_event_view_layout, null);
        eventsReminderStore.openFavouritesDb();

        TextView eTitle = view.findViewById(R.id.calendar_next_event);
        TextView eDate = view.findViewById(R.id.next_event_date);

        eTitle.setTypeface(medTypeface);
        eDate.setTypeface(quranTypeface);

        if (event.getDate()!=null)
            eDate.setText(event.getDate().format(2));

        eTitle.setText(event.getTitle());

        // Apply the font to the reminder button texts
        AppUtils.applyTypefaceToTexts((ViewGroup) view.findViewById(R.id.add_next_event_notifaction), quranTypeface);

        // The listener receives the button view itself, which markEventAdded casts to CardView and
        // searches for ad_icn, so in this layout that button must be a CardView holding that icon.
        view.findViewById(R.id.add_next_event_notifaction).setOnClickListener(v-> markEventAdded(event, v));
        view.findViewById(R.id.share).setOnClickListener(y-> shareEvent(event, y));

        if (event.getDate().isPast() || eventsReminderStore.hasCalendarAlarm(event)) {
            // already added to Calendar Alarms
            view.findViewById(R.id.add_next_event_notifaction).setVisibility(View.GONE);
        }

        eventsReminderStore.closeDatabase();

        return view;
    }

    /**
     * Created and opened in onCreate and closed in onDestroy; the worker-thread methods also open
     * and close it around their queries.
     */
    public AppDatabase eventsRepository;
    /**
     * Never kept open; each use opens it and closes it again afterwards.
     */
    public UserDataStore eventsReminderStore;

    /**
     * Sets or clears only the translucent-status bit and keeps the other window flags, then writes
     * the attributes back so the window applies them.
     */
    public final void setFullScreenFlag(boolean enable) {
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        if (enable)
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        else
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
    }
    /**
     * Lets content draw under the status bar. Before Lollipop this uses a translucent status bar;
     * from Lollipop on, it clears that flag and paints the bar transparent. LAYOUT_STABLE keeps
     * the insets steady as system bars show and hide.
     */
    public final void applyStatusBarStyle() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setFullScreenFlag(true);
        }

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setFullScreenFlag(false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Dismisses whichever converter dialog is attached, checking the Gregorian one first; with
     * neither attached, the activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (pickGregorianDate !=null && pickGregorianDate.isAdded()) {
            pickGregorianDate.dismiss();
        } else if (pickHijriDate !=null && pickHijriDate.isAdded()) {
            pickHijriDate.dismiss();
        } else
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar()!=null) getSupportActionBar().hide();
        applyStatusBarStyle();
        eventsRepository = new AppDatabase(this);
        // Opened before any listener can fire. The lookups for today's event and the next event at
        // the end of this method run on the UI thread using this open repository.
        eventsRepository.openDatabase();
        eventsReminderStore = new UserDataStore(this);
        setContentView(R.layout.events_main);
        LinearLayout eventsList = findViewById(R.id.calendar_dayofmonth_events_list);

        HijriCalendarView hijriCalendarView = findViewById(R.id.calendar);

        // Called for each day cell the calendar shows; the event lookup runs off the UI thread.
        hijriCalendarView.setOnMonthDayDisplayed(
                (dayPart, dayPartLayout) -> checkDayHasEventsAsync(dayPart, dayPartLayout));

        hijriCalendarView.setOnMonthChangeListener(
                (date, dayOfMonth) -> updateMonthName(date, dayOfMonth));

        hijriCalendarView.setOnDateSelectedListener(
                (CalendarDay selectedDay, int position) -> onDateSelected(eventsList, selectedDay, position));

        View.OnClickListener gregorianConverterOpener = this::openGregorianConverter,
                hijriConverterOpener = this::openHijriConverter;

        findViewById(R.id.calendar_miladi_to_hijri).setOnClickListener(gregorianConverterOpener);
        findViewById(R.id.calendar_hijiri_to_miladi).setOnClickListener(hijriConverterOpener);

        quranTypeface = FontHelper.getMediumTypeface(this);
        medTypeface = FontHelper.getQuranTypeface(this);

        // Today's Hijri date drives the headers, today's event lookup and the next-event lookup
        // below.
        com.zenvetor.hqcore.hijridate.HijriDate hijriDate = com.zenvetor.hqcore.hijridate.HijriDate.forContext(this);
        SimpleDateFormat gregorianDateFormat = new SimpleDateFormat("EEE d MMMM y", Locale.getDefault());

        String todayHijriDate = hijriDate.formatDate(4);

        String todayDate = gregorianDateFormat.format(Calendar.getInstance().getTime());

        gregorianDateView = findViewById(R.id.miladiDate);
        hijriDateView = findViewById(R.id.hijriDate);
        monthNameView = findViewById(R.id.month_name);

        monthNameView.setTypeface(FontHelper.getRegularTypeface(this));
        hijriDateView.setTypeface(quranTypeface);
        gregorianDateView.setTypeface(FontHelper.getRegularTypeface(this));

        hijriDateView.setText(todayHijriDate);
        gregorianDateView.setText(todayDate);
        monthNameView.setText(hijriDate.formatDate(1));

        ((TextView)findViewById(R.id.eventBoxTitle)).setTypeface(quranTypeface);
        ((TextView)findViewById(R.id.convertBoxTitle)).setTypeface(quranTypeface);
        ((TextView)findViewById(R.id.nextEventBoxTitle)).setTypeface(quranTypeface);
        ((TextView)findViewById(R.id.calendar_hijiri_to_miladi_card_title)).setTypeface(quranTypeface);
        ((TextView)findViewById(R.id.calendar_miladi_to_hijri_card_title)).setTypeface(quranTypeface);
        ((TextView)findViewById(R.id.calendar_hijiri_to_miladi_card_caption)).setTypeface(FontHelper.getRegularTypeface(this));
        ((TextView)findViewById(R.id.calendar_miladi_to_hijri_card_caption)).setTypeface(FontHelper.getRegularTypeface(this));

        View.OnClickListener onMonthNavClickListener = navArrow-> onMonthNavClick(hijriCalendarView, navArrow);

        ((ImageView)findViewById(R.id.next_month)).setOnClickListener(onMonthNavClickListener);
        ((ImageView)findViewById(R.id.prev_month)).setOnClickListener(onMonthNavClickListener);

        CalendarEvent todayEvent = eventsRepository.getEventByDate(
                app.calendar.model.CalendarDay.from(hijriDate), AppUtils.getAppLocale(this));

        if (todayEvent!=null) {
            // Posted so the card is added from the UI queue once the layout is set up, like the
            // other card additions.
            eventsList.post(() -> addEventCard(eventsList, todayEvent));
        } else
            findViewById(R.id.eventBoxTitle).setVisibility(View.GONE); // Hide Events title

        CalendarEvent nextEvent
                = eventsRepository.getNextEventFromDate(hijriDate, AppUtils.getAppLocale(this));

        if (nextEvent!=null)   {
            // The next-event card goes into its own container; it is posted through the date
            // view's queue.
            gregorianDateView.post(() -> addNextEventCard(nextEvent));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventsRepository.close();
    }

    /**
     * Only grantResults[0], the READ_CALENDAR result, is checked. The parked event is then
     * re-added on a worker thread, because refreshReminders does database and content-provider
     * work.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // permission was granted, Add new event calendar alarm
            if (pendingEvent == null) return;
            new Thread(this::refreshReminders).start();
        }
    }
}
