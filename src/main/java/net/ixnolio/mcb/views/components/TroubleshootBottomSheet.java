package net.ixnolio.mcb.views.components;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.utils.BatteryOptimizationHelper;
import app.core.FontHelper;

import net.ixnolio.mcb.R;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one alert per open problem: battery optimization when an optimization screen can be
 * opened, and notifications when they are off. needsFixes is true under the same conditions. Each
 * alert's tag is also its key in alertViews. Clicking an alert removes its key, and the sheet is
 * closed once the map is empty.
 */
public class TroubleshootBottomSheet extends BottomSheetDialogFragment {

    // views for possible fixes
    public Map<String, View> alertViews;



    // determine user needs
    public static boolean needsFixes(Context context) {

        // if battery optimization can be disabled
        boolean isBatteryOptimized = (BatteryOptimizationHelper.getIntent(context, context.getPackageName(), false) != null);

        // fixes are always needed if notifactions are Disabled
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? isBatteryOptimized : true;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.scrollable_view, container);

        // initialize alert views set
        alertViews = new HashMap<String, View>();

        // setting caption title
        TextView titleView = ((TextView) root.findViewById(R.id.title));
        titleView.setText("مشاكل في منبه الأذان");
        titleView.setTypeface(FontHelper.getMediumTypeface(getContext()));

        // list of fixes
        LinearLayout alertsList = root.findViewById(R.id.list);


        // battery fix view --------------------------------------------------------
        Intent intent = BatteryOptimizationHelper.getIntent(getContext(), getContext().getPackageName(), false);
        // A null intent means there is no optimization screen to send the user to, so no battery
        // alert is added.
        if (intent != null) {
            final LinearLayout batteryAlert = ((LinearLayout) getLayoutInflater().inflate(R.layout.enable_notifactions_alert_layout, null));
            batteryAlert.setTag("disable_battery_optimization_layout");
            alertsList.addView(batteryAlert);


            // memorize this view
            alertViews.put("disable_battery_optimization_layout", batteryAlert);


            // setting message
            ((TextView) batteryAlert.findViewById(R.id.alert_message_textview)).setTypeface(FontHelper.getBodyTypeface(getContext()));
            ((TextView) batteryAlert.findViewById(R.id.alert_message_textview)).setText(R.string.battery_optimization_alert_message);

            // setting action button
            Button actionButton = batteryAlert.findViewById(R.id.index_share_app_button);
            actionButton.setTypeface(FontHelper.getMediumTypeface(getContext()));
            // Both alerts use the same layout, so each action button is found by the same id.
            actionButton.setOnClickListener((view) -> onBatteryFixClick(batteryAlert, intent, view));

        }
        // -----------------------------------------------------------------------------------



            // notifications fix view --------------------------------------------------------
        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            // No message text is set for this alert; the layout's own text is shown.
            final LinearLayout notifyAlert = ((LinearLayout) getLayoutInflater().inflate(R.layout.enable_notifactions_alert_layout, null));
            notifyAlert.setTag("enable_notifactions_layout");
            alertsList.addView(notifyAlert);


            // memorize this view
            alertViews.put("enable_notifactions_layout", notifyAlert);


            // setting message
            ((TextView) notifyAlert.findViewById(R.id.alert_message_textview)).setTypeface(FontHelper.getBodyTypeface(getContext()));


            // setting action button
            Button actionButton = notifyAlert.findViewById(R.id.index_share_app_button);
            actionButton.setTypeface(FontHelper.getMediumTypeface(getContext()));
            actionButton.setOnClickListener((view) -> onNotificationFixClick(notifyAlert, view));

        }
        // -----------------------------------------------------------------------------------




        return root;
    }



    // battery fix view
    private void onBatteryFixClick(LinearLayout batteryAlert, Intent intent, View view) {

            // close current view
            batteryAlert.setVisibility(View.GONE);

            // show optimization screen to the user
            try {
                // The alert is hidden and its key removed even if no activity handles the intent;
                // the exception is only logged.
                startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

            // remove from alerts set
            alertViews.remove("disable_battery_optimization_layout");

            // dismiss the whole sheet if nessessary
            dismissIfEmpty();

    }



    // notification fix view
    private void onNotificationFixClick(LinearLayout notifyAlert, View view) {

            // close current view
            notifyAlert.setVisibility(View.GONE);

            // show new notifications screen to the user
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                // ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26, so older devices get
                // the app details screen instead.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));


                startActivity(intent);


            }
            // if api 26 or higher
            else {

                // open notification channels configuration for muadthen category
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName())
                        .putExtra(Settings.EXTRA_CHANNEL_ID, 1);

                // Hiding the alert and removing its key happen whatever the outcome of this
                // launch.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }


            // remove from alerts set
            alertViews.remove("enable_notifactions_layout");

            // dismiss the whole sheet if nessessary
            dismissIfEmpty();

    }


    // dismiss if no more fixes remain to show..
    public final void dismissIfEmpty() {

        // if there is no more fixes to show
        if (alertViews.size()==0) {

            // remove this bottom sheet
            dismissAllowingStateLoss();
        }
    }


}
