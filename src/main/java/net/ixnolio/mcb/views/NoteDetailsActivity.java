/*
 * Shows one user note fetched from the host API by the "id" extra, filling a title, text, image
 * and action button in the regular typeface. A JsonLoader fetches user/notes/<id> and hands the
 * reply to onNoteReceived, which binds the views only when the reply's status flag is true. The
 * button then builds an action intent from fields of the same reply.
 */
package net.ixnolio.mcb.views;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.core.AppUtils;
import app.core.FontHelper;

import json.JsonReadException;
import json.UncheckedJsonArray;
import json.UncheckedJsonObject;

import net.ixnolio.mcb.R;

import app.base.BaseActivity;

import app.utils.JsonLoader;

public class NoteDetailsActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_note_details);
        hideActionBar();

        RequestManager glide = Glide.with(this);

        Typeface commonFont = FontHelper.getRegularTypeface(NoteDetailsActivity.this);
        TextView noteTitle = findViewById(R.id.note_title);
        TextView noteText = findViewById(R.id.note_text);
        Button noteBtn = findViewById(R.id.note_btn);
        ImageView noteImage = findViewById(R.id.note_image);

        noteText.setTypeface(commonFont);
        noteTitle.setTypeface(commonFont);
        noteBtn.setTypeface(commonFont);

        //create a packground loader
        JsonLoader noteLoad = new JsonLoader(this);
        noteLoad.setResponseType(JsonLoader.RESPONSE_TYPE_JSON);
        //set the callback function
        noteLoad.setCallback((banner, data) -> onNoteReceived(noteTitle, noteText, glide, noteImage, noteBtn, banner, data));
        //load url (note details)
        if(getIntent().getExtras() != null) {
            // Reached only when the intent has extras, so without extras no request is made and
            // the views stay empty; a missing "id" key falls back to "0".
            String noteId = getIntent().getExtras().getString("id", "0");
            AppUtils.logAnalyticsEvent(this,"user_note_read",noteId,"Note Id: "+noteId);
            noteLoad.load(AppUtils.buildHostApiUrl("user/notes/" + noteId));
        }



    }

    private void onNoteReceived(TextView noteTitle, TextView noteText, RequestManager glide, ImageView noteImage, Button noteBtn, UncheckedJsonArray banner, UncheckedJsonObject data) {

            // Binding happens only when status reads true; runOnUiThread runs it at once if
            // already on the UI thread and posts it otherwise.
            if (data.optBoolean("status")) {
                runOnUiThread(() -> bindNote(noteTitle, data, noteText, glide, noteImage, noteBtn));
            }
    }

    private void bindNote(TextView noteTitle, UncheckedJsonObject data, TextView noteText, RequestManager glide, ImageView noteImage, Button noteBtn) {
        // All fields sit under the "data" object and are read in order; a missing key throws
        // JsonReadException, which stops binding at that field, so earlier views keep their new
        // values and later ones stay unset.
        try {
            noteTitle.setText(data.getObject("data").getString("notifaction_title"));
            noteText.setText(data.getObject("data").getString("notifaction_text"));

            glide.load(data.getObject("data").getString("notifaction_photo"))
                    .into(noteImage);

            noteBtn.setText(data.getObject("data").getString("notifaction_action_button"));
            noteBtn.setOnClickListener(view -> onActionClicked(data,view));

        }catch (JsonReadException e){
            e.printStackTrace();
        }
    }

    private void onActionClicked(UncheckedJsonObject data, View view) {
        try{
            data=data.getObject("data");
            // The action key, value and extra value from the reply decide the intent; a null
            // result means no activity is started.
            Intent act = AppUtils.getActionIntent(this,data.getString("notifaction_action_key"),data.getString("notifaction_action_value"),data.getString("notifaction_extra_value"));
            if(act!=null){
                startActivity(act);
            }
        }catch (JsonReadException be){be.printStackTrace();}

    }

}
