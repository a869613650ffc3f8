/*
 * An activity that shows a month of the Hijri calendar, today's Hijri date and its Gregorian or
 * Persian counterpart, the events of a chosen day and the next upcoming event. Event lookups run
 * on short-lived worker threads. They go through the shared YearEventsProvider inside synchronized
 * methods, so one thread's open and close never interleave with another's, and the views they
 * build are posted back to the UI thread. Each event card can share the event as text or add it to
 * the device calendar with a 15-minute alert. A ReminderStore records which events already have a
 * reminder, so their add button stays hidden. When calendar permission is missing, the event is
 * parked and the add is retried from the permission callback.
 */
package net.ixnolio.mcb.views;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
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

import com.zenvetor.hqcore.calendars.hijridate.HijriDate;
import com.zenvetor.hqcore.common.AppLanguage;
import com.zenvetor.hqcore.theme.BaseActivity;
import com.zenvetor.hqcore.theme.components.HijriCalendarView.HijriCalendarView;

import dates.DateFormatType;
import dates.PersianDate;

import dialogs.GregorianDatePickerDialog;
import dialogs.HijriDatePickerDialog;

import calendar.CalendarDay;
import app.calendar.model.CalendarEvent;
import events.EventDate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import net.ixnolio.mcb.R;
import net.time4j.calendar.p_2;

import providers.YearEventsProvider;

import reminders.ReminderStore;

import utils.AppUtils;

public class EventsActivity extends BaseActivity {

    /**
     * Both pickers are kept in fields only so onBackPressed can check the open one; each button
     * press replaces the instance.
     */
    private GregorianDatePickerDialog gregorianDatePicker;
    private HijriDatePickerDialog hijriDatePicker;

    /**
     * Event waiting for the calendar permission answer; it is set before the request and read back
     * in onRequestPermissionsResult.
     */
    private CalendarEvent mReminderTempEventData = null;

    /**
     * Assigned in onCreate; besides showing the Gregorian or Persian date, it also serves as a
     * UI-thread post target for the next-event card.
     */
    private TextView miladiDateView;
    private TextView hijriDateView;
    private TextView monthNameView;

    /**
     * Shared by the startup thread, each per-day check thread and each selection thread; every use
     * sits between open and close inside a synchronized method.
     */
    private YearEventsProvider yearEventsProvider;
    private ReminderStore android_utils;

    /**
     * Returns false when the event could not be written to the calendar. A permission request
     * returns true: the event is added once access is granted.
     */
    private boolean addCalendarReminder(CalendarEvent event) {
        // Only READ_CALENDAR is checked here, but both read and write are requested, and the
        // callback looks only at the first result.
        AppUtils.logEvent(this, "Calendar_Add_Event_Remainder", "Calendar_Add_Event_Remainder", "Calendar-Add-Event-Remainder");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mReminderTempEventData = event;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                    1);
            // Returning true lets the clicked card switch to its done look before the user has
            // answered the permission prompt.
            return true;
        } else {
            ContentResolver cr = getContentResolver();
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, event.getDate().getGregorianDate().toDate().getTime());
            // The event spans one whole day from its start: a start of 1,000 ms gives an end of
            // 1,000 + 86,400,000 = 86,401,000 ms.
            values.put(CalendarContract.Events.DTEND, event.getDate().getGregorianDate().toDate().getTime() + DateUtils.DAY_IN_MILLIS);
            values.put(CalendarContract.Events.TITLE, event.getTitle());

            // The event goes into the first visible calendar the user can write to.
            long calendarId = findWritableCalendarId(cr);
            if (calendarId < 0) {
                return false;
            }
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            // The calendar provider rejects event inserts without a time zone, so the device
            // default zone is set.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            Uri uri = null;
            // If the insert throws, uri stays null, so no reminder row is written, no toast is shown
            // and false is returned.
            try {
                uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
            } catch (SQLiteException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            // The returned URI ends with the new event row id, which the reminder row must
            // reference.
            if (uri != null && uri.getLastPathSegment() != null) {
                long eventID = Long.parseLong(uri.getLastPathSegment());
                ContentValues reminders = new ContentValues();
                // An alert-method reminder fires 15 minutes before the event start.
                reminders.put(CalendarContract.Reminders.MINUTES, 15);
                reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
                reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                try {
                    // A failed reminder insert is only logged; the event stays, the toast still
                    // shows and true is returned.
                    cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders);
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }

                // Posted through runOnUiThread because this method also runs on a worker thread
                // when called from addPendingReminder.
                runOnUiThread(this::showReminderAddedToast);
                return true;
            }
            return false;
        }
    }

    private long findWritableCalendarId(ContentResolver cr) {
        // Only visible calendars at contributor access or higher qualify; ordering by ascending
        // _ID makes the lowest matching id win.
        String selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">="
                + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR + " AND "
                + CalendarContract.Calendars.VISIBLE + "=1";
        Cursor c = cr.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, selection, null,
                CalendarContract.Calendars._ID + " ASC");
        // A null cursor and an empty result both give -1, which makes addCalendarReminder return
        // false.
        if (c == null) {
            return -1;
        }
        try {
            return c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            // The cursor is closed in finally, so it is released whether the first row is read or
            // not.
            c.close();
        }
    }

    private View createEventView(CalendarEvent event) {
        // Inflated without a parent; the caller adds the view to a list or to the next-event box.
        View v = LayoutInflater.from(this).inflate(R.layout.calendar_event_view_layout, null);
        // The reminder store is opened here because the hasReminder check below needs it, and it
        // is closed before returning.
        android_utils.open();
        TextView eventTitle = v.findViewById(R.id.calendar_next_event);
        TextView miladiDate = v.findViewById(R.id.next_event_date);
        if (event.getDate() != null) {
            miladiDate.setText(event.getDate().format(2));
        }
        eventTitle.setText(event.getTitle());
        // The listener gets the clicked view, which onAddReminderClicked casts to CardView, so
        // this id must stay on a CardView in the layout.
        v.findViewById(R.id.add_next_event_notifaction).setOnClickListener(view -> onAddReminderClicked(event, view));

        v.findViewById(R.id.share).setOnClickListener(view -> shareEvent(event, view));

        // Past events, and events that already have a stored reminder, lose the add button.
        if (event.getDate().getGregorianDate().isPast() || android_utils.hasReminder(event)) {
            v.findViewById(R.id.add_next_event_notifaction).setVisibility(View.GONE);
        }
        android_utils.close();
        return v;
    }

    private void showReminderAddedToast() {
        Toast.makeText(EventsActivity.this, getString(R.string.alert_event_reminder_added), Toast.LENGTH_SHORT).show();
    }

    private void onAddReminderClicked(CalendarEvent event, View view) {
                        // The clicked view is the card itself. It switches to the done look, and
                        // the reminder is stored, only when the event is added or waits for the
                        // calendar permission.
                        if (!addCalendarReminder(event)) return;
                        CardView cardView = (CardView) view;
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.ixnolio_color));
                        ((ImageView) view.findViewById(R.id.ad_icn)).setImageResource(R.drawable.ic_done_white_36dp);
                        // The store is opened and closed around this one write, as everywhere else
                        // in this activity.
                        android_utils.open();
                        android_utils.addReminder(event);
                        android_utils.close();
    }

    private void shareEvent(CalendarEvent event, View view) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            // The title extra carries the formatted date, and the text carries the
                            // event title and the app's signature string.
                            intent.putExtra(Intent.EXTRA_TITLE, event.getDate().format(4));

                            intent.putExtra(Intent.EXTRA_TEXT, event.getTitle() + "\n" + getString(R.string.by_mcb));
                            intent.setType("text/plain");
                            // The send intent is started directly, not wrapped in a chooser.
                            startActivity(intent);
    }

    private void hideEventBoxTitle() {
                    findViewById(R.id.eventBoxTitle).setVisibility(View.GONE);
    }

    /**
     * Runs on a worker thread from onDateSelected; synchronized so it never shares the provider
     * with another open session.
     */
    private synchronized void loadEventsForDate(EventDate date, LinearLayout eventsListNode) {
        yearEventsProvider.open();
        ArrayList<CalendarEvent> dateEvents = yearEventsProvider.getEvents(date, AppUtils.getLocale());
        yearEventsProvider.close();

        if (dateEvents != null && dateEvents.size() > 0) {
            for (CalendarEvent event : dateEvents) {
                // Each card is built and added on the UI thread through the list's post queue, one
                // post per event.
                eventsListNode.post(() -> addEventViewToList(eventsListNode, event));
            }
            runOnUiThread(this::showEventBoxTitle);
        } else {
            // A null or empty result hides the events box title.
            runOnUiThread(this::hideEventBoxTitle);
        }
    }

    private void onDateSelected(LinearLayout eventsListNode, CalendarDay day, int dayOfMonth) {
                    EventDate selectedDate = day.getDate();
                    // The clear is queued before the worker thread starts, so it runs ahead of the
                    // cards that thread posts later.
                    eventsListNode.post(eventsListNode::removeAllViews);
                    hijriDateView.setText(selectedDate.getHijriDateText());
                    // For Persian ("fa") the selected day is shown as a full Persian date;
                    // otherwise the Gregorian date is formatted.
                    if (AppLanguage.Companion.getLocale().getLanguage().equals("fa")) {
                        miladiDateView.setText(selectedDate.getGregorianDate().toPersianDate().format(DateFormatType.FullDate));
                    } else {
                        miladiDateView.setText(selectedDate.getGregorianDate().format(3));
                    }
                    new Thread(() -> loadEventsForDate(selectedDate, eventsListNode)).start();
    }

    private void openGregorianDatePicker(View view) {
        gregorianDatePicker = new GregorianDatePickerDialog();
        gregorianDatePicker.J2(false);
        gregorianDatePicker.N2(K0(), "pickDate");
        // The analytics event is logged after the dialog is shown.
        AppUtils.logEvent(this, "Calendar_Convert_Gregorian_Date", "Calendar_Convert_Gregorian_Date", "Calendar-Convert-Gregorian-Date");
    }

    private void openHijriDatePicker(View view) {
        hijriDatePicker = new HijriDatePickerDialog();
        hijriDatePicker.J2(false);
        hijriDatePicker.N2(K0(), "pickHijriDate");
        AppUtils.logEvent(this, "Calendar_Convert_Hijri_Date", "Calendar_Convert_Hijri_Date", "Calendar-Convert-Hijri-Date");
    }

    /**
     * One listener serves both arrows; it tells them apart by view id, and any other id only plays
     * the animation.
     */
    private static void onMonthNavClicked(HijriCalendarView calendar, View navArrow) {
        // Bounce animation on the pressed arrow
        gj.g_2.a(gj.a_2.BounceIn)
                .k(300)
                .g(navArrow);

        if (navArrow.getId() == R.id.next_month) {
            calendar.nextMonth();
        } else if (navArrow.getId() == R.id.prev_month) {
            calendar.previousMonth();
        }
    }

    private void addEventView(LinearLayout eventsListNode, CalendarEvent event) {
        eventsListNode.addView(createEventView(event));
    }

    private void hideEventBoxTitleIfEmpty() {
                findViewById(R.id.eventBoxTitle).setVisibility(View.GONE);
    }

    private void addNextEventView(CalendarEvent nextEvent) {
        ((ViewGroup) findViewById(R.id.next_event_box_container)).addView(createEventView(nextEvent));
    }

    /**
     * Called once from the startup thread with today's date; it fills the day list and the
     * next-event box with one provider session.
     */
    private synchronized void loadHijriDayEvents(HijriDate hijri_date, LinearLayout eventsListNode) {
        yearEventsProvider.open();
        CalendarEvent todayEvent = yearEventsProvider.getEvent(EventDate.fromHijriDate(hijri_date),
                AppUtils.getLocale());

        if (todayEvent != null) {
            // The card is added through the list's post queue, because this method runs off the UI
            // thread.
            eventsListNode.post(() -> addEventView(eventsListNode, todayEvent));
        } else {
            // Without an event for today, the events box title is hidden.
            runOnUiThread(this::hideEventBoxTitleIfEmpty);
        }

        CalendarEvent nextEvent = yearEventsProvider.getNextEvent(hijri_date,
                AppUtils.getLocale());
        if (nextEvent != null) {
            // Any view's post runs on the UI thread, so miladiDateView is only used here as a
            // handle to reach it.
            miladiDateView.post(() -> addNextEventView(nextEvent));
        }

        // The provider closes only after both lookups, so the today and next-event queries share
        // one open session.
        yearEventsProvider.close();
    }

    private void highlightDateText(TextView dateText) {
                    dateText.setTextColor(getResources().getColor(R.color.qibla_main_color));
    }

    /**
     * Runs once per displayed day on its own thread; synchronized, so these checks run one at a
     * time against the provider.
     */
    private synchronized void checkDateHasEvent(CalendarDay day, TextView dateText) {
        try {
            yearEventsProvider.open();
            CalendarEvent event = yearEventsProvider.getEvent(day.getDate(), AppLanguage.Companion.getLocale());
            if (event != null) {
                // Only days with an event change colour; other days keep their styling.
                runOnUiThread(() -> highlightDateText(dateText));
            }

            yearEventsProvider.close();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // Each day in the calendar should have a text view
    // So this method will be called for each day, to give us a
    // chance to style it as we want to :)

    private void onMonthDayDisplayed(CalendarDay day, TextView dateText) {
        // Check if day has an event in a separated thread.
        new Thread(() -> checkDateHasEvent(day, dateText)).start();
    }

    private void onMonthChanged(HijriDate t, int month) {
        // The month name is built from the listener's month value plus one, in the default locale
        // rather than the app language locale.
        monthNameView.setText(p_2.i(month + 1).a(Locale.getDefault()));
    }

    private void addEventViewToList(LinearLayout eventsListNode, CalendarEvent e) {
        eventsListNode.addView(createEventView(e));
    }

    private void showEventBoxTitle() {
                    findViewById(R.id.eventBoxTitle).setVisibility(View.VISIBLE);
    }

    /**
     * Runs on a worker thread started by the permission callback; it records the parked event in
     * the store and then retries the calendar insert.
     */
    private void addPendingReminder() {
                android_utils.open();
                android_utils.addReminder(mReminderTempEventData);
                android_utils.close();
                // The insert result is ignored here; on success the toast is posted to the UI
                // thread from inside addCalendarReminder.
                addCalendarReminder(mReminderTempEventData);
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changes to the attributes copy take effect only once they are set back on the window.
        win.setAttributes(winParams);
    }

    private void configureSystemBars() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatus(true);
        }
        // Stable fullscreen layout flags let the content draw behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the translucent flag is cleared, because setStatusBarColor has
            // no effect while it is set; the bar is then made fully transparent.
            setTranslucentStatus(false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, before the picker checks below.
        super.onBackPressed();

        // The Gregorian picker is checked before the Hijri one; finish is called only when neither
        // picker branch applies.
        if (gregorianDatePicker != null && gregorianDatePicker.N0()) {
            gregorianDatePicker.z2();
        } else if (hijriDatePicker != null && hijriDatePicker.N0()) {
            hijriDatePicker.z2();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(X0() != null)
            X0().n();

        // The system bars are set up before the content view is inflated.
        configureSystemBars();

        // The provider and the store are created before any calendar listener is attached, since
        // day-display callbacks start threads that use the provider.
        yearEventsProvider = new YearEventsProvider(this);
        android_utils = new ReminderStore(this);

        setContentView(R.layout.events_main);
        final LinearLayout eventsListNode = findViewById(R.id.calendar_dayofmonth_events_list);

        final HijriCalendarView calendar = findViewById(R.id.calendar);

        // Called for each day cell the calendar shows, and each call starts its own event check
        // thread.
        calendar.setOnMonthDayDisplayed(
        this::onMonthDayDisplayed);

        calendar.setOnMonthChangeListener(
        this::onMonthChanged);

        // Listener called anytime a date is selected in Calendar
        calendar.setOnDateSelectedListener(
        (day, dayOfMonth) -> onDateSelected(eventsListNode, day, dayOfMonth));

        findViewById(R.id.calendar_miladi_to_hijri).setOnClickListener(this::openGregorianDatePicker);

        findViewById(R.id.calendar_hijiri_to_miladi).setOnClickListener(this::openHijriDatePicker);

        // Get today's Hijri and Gregorian dates from the system
        final HijriDate today = HijriDate.now();
        // The pattern gives the abbreviated weekday, day of month, full month name and year in the
        // default locale.
        final DateFormat giDateFormatter = new SimpleDateFormat("EEE d MMMM y", Locale.getDefault());

        // These fields are assigned here; onDateSelected and loadHijriDayEvents read them later.
        miladiDateView = findViewById(R.id.miladiDate);
        hijriDateView  = findViewById(R.id.hijriDate);
        monthNameView  = findViewById(R.id.month_name);
        hijriDateView.setText(today.getFullDateText());
        // The language check uses AppLanguage's locale, the same test onDateSelected applies to a
        // chosen day.
        boolean isFa = AppLanguage.Companion.getLocale().getLanguage().equals("fa");
        if (isFa) {
            miladiDateView.setText(PersianDate.now().format(DateFormatType.FullDate));
        } else {
            miladiDateView.setText(giDateFormatter.format(Calendar.getInstance().getTime()));
        }

        // The first month name comes from today's Hijri date; onMonthChanged replaces it as the
        // user pages months.
        monthNameView.setText(today.format(DateFormatType.OnlyMonth));

        final View.OnClickListener onMonthNavClickListener = (
        navArrow -> onMonthNavClicked(calendar, navArrow));

        findViewById(R.id.next_month).setOnClickListener(onMonthNavClickListener);
        findViewById(R.id.prev_month).setOnClickListener(onMonthNavClickListener);

        // Run a new thread to check hijri date events
        new Thread(new Runnable() {
            @Override
            public void run() {
            // Today's events and the next event load off the UI thread, after all the views they
            // post into have been found.
            loadHijriDayEvents(today, eventsListNode);
            }
        }).start();
    }


    @Override
    protected void onDestroy() {
        // Nothing is released here; the provider and the store are opened and closed within each
        // use.
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 is the one addCalendarReminder uses for its permission request.
        if (requestCode == 1) {
            // Only the first result, for READ_CALENDAR, is checked; a denial leaves the parked
            // event unused.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mReminderTempEventData == null) {
                    return;
                }

                // The retry runs on a new thread because it writes to the reminder store and the
                // calendar provider.
                new Thread(this::addPendingReminder).start();
            }
        }
    }
}
