// Stand-in for the Facebook SDK (com.facebook.android:facebook-share): without the Facebook app
// the link is handed to the system share sheet (title, link and hashtag as text).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public enum Mode { AUTOMATIC, NATIVE, WEB, FEED }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content) {
        show(content, Mode.AUTOMATIC);
    }

    /**
     * The mode is ignored and every mode opens the system share sheet, whereas the SDK chooses
     * between the Facebook app, web and feed dialogs.
     */
    public void show(ShareLinkContent content, Mode mode) {
        StringBuilder text = new StringBuilder();
        if (content.getContentTitle() != null) text.append(content.getContentTitle()).append('\n');
        if (content.getContentUrl() != null) text.append(content.getContentUrl().toString());
        if (content.getShareHashtag() != null && content.getShareHashtag().getHashtag() != null)
            text.append('\n').append(content.getShareHashtag().getHashtag());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, content.getContentTitle()));
    }
}
