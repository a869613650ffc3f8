/*
 * Builds a Rate prompt set to trigger at a count of 4 without swipe dismissal, adds one to its
 * counter on each start call, then asks it to show the request.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.net.Uri;

import com.pixplicity.generate.Rate;

import net.ixnolio.mcb.R;

public class AppRater {
    public static void start(Context context){
        String appname=context.getString(R.string.app_name);
        Rate rate = new Rate.Builder(context)
                .setTriggerCount(4)
                .setSwipeToDismissVisible(false)
                .setMessage("إذا استفدت من إستخدام تطبيق "+appname+" ساهم بتقيم التطبيق , شكراً لك لدعم التطبيق ")
                .setFeedbackAction(Uri.parse("https://www.facebook.com/examplepage/"))
                .build();
        rate.count();
        rate.showRequest();
    }
}
