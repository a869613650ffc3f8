/*
 * Detail screen for one item, filled from intent extras when the mod extra is true. It shows the
 * content, date, amen count and a question label. It sends one optimistic amen through
 * DoAmenAction and shares the text through a chooser. It posts new comments to NewComment,
 * inserting them locally at the top before the request is sent. While extras are present it also
 * fetches existing comments with GetComments and appends them below. createCommentView builds
 * every comment row with mainFont, which onCreate sets before any listener or response can call
 * it.
 */
package net.ixnolio.mcb.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.interfaces.DataLoadedListener;
import net.ixnolio.mcb.tools.Utiles;
import net.ixnolio.mcb.util.GeneralDataRequest;
import net.ixnolio.mcb.util.PostDataRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GateDuaItemView extends AppCompatActivity {

    LinearLayout amenBtn , commentsArea;
    ImageView shareBtn , amenBtnImage;
    TextView content , date , amens , shareIt , amensTotal , isAskView;
    Typeface mainFont;
    EditText commentInput;
    Button sendComment;
    String subjectId;

    /**
     * Inflates one comment row without a parent and sets its date and text in the shared font;
     * each caller decides where the row goes in commentsArea.
     */
    private FrameLayout createCommentView(String Date , String Content){

        FrameLayout itemView = (FrameLayout) getLayoutInflater().inflate(R.layout.dua_gate_comment_item_view,null);

        TextView final_date = itemView.findViewById(R.id.textView7);
        TextView final_content = itemView.findViewById(R.id.textView8);

        final_date.setTypeface(mainFont); final_content.setTypeface(mainFont);
        final_date.setText(Date);
        final_content.setText(Content);

        return itemView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // On API 21 and above the status bar takes the duaa_gate_color resource.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = GateDuaItemView.this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //Set status bar color
            window.setStatusBarColor(getResources().getColor(R.color.duaa_gate_color));

        }

       setContentView(R.layout.activity_gate_dua_item_view);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        mainFont = Typeface.createFromAsset(getAssets(),"datefont.ttf");

        commentsArea = findViewById(R.id.item_comments_area);

        date = findViewById(R.id.textView7);
        content = findViewById(R.id.textView8);

        shareIt = findViewById(R.id.textView13);
        amenBtn = findViewById(R.id.do_amen_btn);

        amens = findViewById(R.id.textView12);
        amensTotal = findViewById(R.id.textView14);

        amenBtnImage = findViewById(R.id.imageView8);
        shareBtn = findViewById(R.id.imageView9);
        isAskView = findViewById(R.id.textView15);

        commentInput = findViewById(R.id.editText);
        commentInput.setTypeface(mainFont);
        // Caps comment input at 240 characters as it is typed.
        commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter( 240  )});

        sendComment = findViewById(R.id.send_comment_btn);
        sendComment.setTypeface(mainFont);
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Does nothing when Utiles.isUserIn reports false.
                if (!Utiles.isUserIn(GateDuaItemView.this))
                    return;

                //hide keyboard
                View focusedView = GateDuaItemView.this.getCurrentFocus();
                if (focusedView != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }

                // A request is built on every tap but sent only for non-empty input. The body
                // URL-encodes the comment text and adds subjectId as it stands.
                PostDataRequest request = new PostDataRequest(GateDuaItemView.this);
                request.setData("comment=" + android.net.Uri.encode(commentInput.getText().toString())
                        + "&subject_id="+ subjectId);
                request.setRequestType(GeneralDataRequest.ObjectRequest);
                request.OnComplate(new DataLoadedListener() {
                    @Override
                    public void onComplate(JSONArray array, JSONObject object) {

                        try {
                            // A done status needs no action because the row was already added
                            // locally; a missing status key is only logged.
                            if (object.getString("status").equals("done")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });



                // Empty input shows a snackbar. Otherwise the row is inserted at index 0 with a
                // fixed relative-time label and the field is cleared. setData has already captured
                // the text, so clearing the field does not change what is sent.
                if (commentInput.getText().toString().isEmpty()){
                    Snackbar.make(view,"لم تكتب تعليق",Snackbar.LENGTH_SHORT).show();
                }else {
                    commentsArea.addView(createCommentView("قبل ثانية واحدة",
                            commentInput.getText().toString()),0);
                    commentInput.setText("");


                    request.execute(Utiles.api("NewComment",GateDuaItemView.this));
                }

            }
        });


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // The fields are filled and the amen and share buttons wired only when the mod extra
            // is true. The id falls back to the string 0.
            if (bundle.getBoolean("mod",false)) {

                subjectId = bundle.getString("id","0");
                content.setTypeface(mainFont);
                date.setTypeface(mainFont);
                shareIt.setTypeface(mainFont);
                amens.setTypeface(mainFont);
                isAskView.setTypeface(mainFont);

                date.setText(bundle.getString("time", ""));
                content.setText(bundle.getString("content", ""));
                amensTotal.setText(String.valueOf(bundle.getInt("amens", 0)));

                // Type 2 shows the question label. Any other value hides it, including a missing
                // type, which reads as 1.
                if (bundle.getInt("type", 1) == 2)
                    isAskView.setVisibility(View.VISIBLE);
                else isAskView.setVisibility(View.GONE);

                // The amen listener is attached only when isAmend is false. An item already
                // amended just shows the clicked image and gets no click listener.
                if (!bundle.getBoolean("isAmend", false))
                    amenBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            amenBtnImage.setImageResource(R.drawable.amen_clicked);
                            // Optimistic update: the count becomes the amens passed in the extras
                            // plus one before the server answers.
                            amensTotal.setText(
                                    String.valueOf(bundle.getInt("amens", 0) + 1)
                            );
                            PostDataRequest request = new PostDataRequest(GateDuaItemView.this);
                            request.setRequestType(GeneralDataRequest.ObjectRequest);
                            request.OnComplate(new DataLoadedListener() {
                                @Override
                                public void onComplate(JSONArray array, JSONObject object) {

                                    try {
                                        // Any status other than done puts the normal image back
                                        // and sets the count from the passed amens minus one.
                                        if (!object.getString("status").equals("done")) {
                                            amenBtnImage.setImageResource(R.drawable.amen_normal);
                                            amensTotal.setText(
                                                    String.valueOf(bundle.getInt("amens", 0) - 1)
                                            );
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                            // The id is read again from the extras, falling back to 0.
                            request.setData("subject_id=" + bundle.getString("id", "0"));
                            request.execute(Utiles.api("DoAmenAction", GateDuaItemView.this));

                        }
                    });
                else {
                    amenBtnImage.setImageResource(R.drawable.amen_clicked);
                }

                shareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //create and call chooser to share service
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "باب الدعاء من حقيبة المؤمن");
                        // The shared text is the item's content, a blank line, a dash and then the
                        // by_mcb string.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, bundle.getString("content", "")
                                + "\n\n- " + getString(R.string.by_mcb));

                        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));

                    }
                });

            }

        // Runs whenever extras exist, whether or not mod is set. Fetched comments are appended
        // after any rows already in commentsArea, and only when the status is done.
        GeneralDataRequest request = new GeneralDataRequest(this);
        request.setRequestType(GeneralDataRequest.ObjectRequest);
        request.OnComplate(new DataLoadedListener() {
            @Override
            public void onComplate(JSONArray array, JSONObject object) {

                try {

                    if (object.getString("status").equals("done")) {

                        // A JSON error ends the loop, keeps the rows already added and is logged
                        // under the tag qw.
                        for (int i = 0 ; i < object.getJSONArray("data").length() ; i++  ) {

                            JSONObject currentItem = object.getJSONArray("data").getJSONObject(i);

                            commentsArea.addView(createCommentView(currentItem.getString("date") ,
                                    currentItem.getString("comment"))
                            );

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("qw",e.getMessage());
                }

            }
        });

        request.execute(Utiles.api("GetComments&subject_id="+subjectId));
        }

    }
}
