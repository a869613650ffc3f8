/*
 * Checks the device manufacturer as soon as it is constructed. On Samsung and Huawei devices it
 * shows a dialog about battery restrictions that can stop the athan. Every other manufacturer is
 * handed to Helper.whatsNew. Both dialogs' buttons set "device_type_checked" to true in the
 * default preferences before opening a settings screen or a help page. Because construction shows
 * UI, the context passed in must be able to host an AlertDialog.
 */
package net.ixnolio.mcb.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AlertDialog;

import net.ixnolio.mcb.tools.Helper;

public class CheckDeviceType {
    private String DeviceType;
    private Context mContext;
    private SharedPreferences prefs;
    /**
     * Package-private and reassigned on every button click rather than created once.
     */
    SharedPreferences.Editor prefEditor;

    public CheckDeviceType(Context context) {
        mContext = context;
        DeviceType = android.os.Build.MANUFACTURER;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Upper-casing makes the match case-insensitive, so a manufacturer reported as "samsung"
        // or "Huawei" still hits its case.
        switch (DeviceType.toUpperCase()) {
            case "SAMSUNG":
                IsSamsung();
                break;
            case "HUAWEI":
                IsHuawei();
                break;
            default:
                Helper getHelper = new Helper(mContext);
                getHelper.whatsNew();
                break;
        }
    }


    /**
     * The dialog is cancelable, so dismissing it without pressing the button leaves
     * "device_type_checked" unset.
     */
    private void IsSamsung() {
// Create the alertBuilder
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

// Adds the message to the dialog box
        alertDialogBuilder
                .setMessage("نظام توفير الطاقة في اجهزة السامسونج قد يعطل خاصية الاذان في التطبيق لذا تاكد من استثناء حقيبة المؤمن لكي يعمل التطبيق دون مشاكل")
                .setCancelable(true)
                .setPositiveButton("عرض اعدادات البطارية", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The flag is saved before any activity launch, so it is stored even if
                        // opening the settings screen fails.
                        prefEditor = prefs.edit();
                        prefEditor.putBoolean("device_type_checked", true);
                        prefEditor.apply();

                        Intent intent = new Intent();
                        // Explicit component for the Samsung battery screen, which is present only
                        // on devices that ship that package.
                        intent.setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity"));

                        // In case battery settings page not opened
                        // Forwarding to battery usage settings page
                        try {
                            mContext.startActivity(intent);
                        } catch(ActivityNotFoundException e) {
                            // Fallback to the system power-usage summary; if that activity is also
                            // missing, the exception is not caught here.
                            Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                            mContext.startActivity(intentBatteryUsage);
                        }
                    }
                });

// Create the alert dialog using the alertBuilder
        AlertDialog alertDialog = alertDialogBuilder.create();

// Finally, display the alert dialog
        alertDialog.show();
    }

    /**
     * Same dialog pattern as IsSamsung, but the button opens a help web page through ACTION_VIEW.
     */
    private void IsHuawei() {
        // Create the alertBuilder
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

// Adds the message to the dialog box
        alertDialogBuilder
                .setMessage("لكي يعمل الاذان في جهازك الهاواي يجب تنفيذ بعض الخطوات")
                .setCancelable(true)
                .setPositiveButton("اضغط هنا لمعاينة الشرح", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        prefEditor = prefs.edit();
                        prefEditor.putBoolean("device_type_checked", true);
                        prefEditor.apply();
                        // Same address as the first entry of AndroidHelpLinks.GetLinks, written
                        // out in full, so changing PathLink does not affect it.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse( "https://app-vendor.example/Apps/Mcb/questions/android-hawa-athan-bug.html"));
                        mContext.startActivity(i);

                    }
                });

// Create the alert dialog using the alertBuilder
        AlertDialog alertDialog = alertDialogBuilder.create();

// Finally, display the alert dialog
        alertDialog.show();
    }

}
