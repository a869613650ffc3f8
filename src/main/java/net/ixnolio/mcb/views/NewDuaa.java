/*
 * Composes a text of at most 240 characters and posts it with a type value to the "NewContent"
 * endpoint. onCreate colours the status bar, hides the action bar and wires three parts. The text
 * field updates a length counter, and the checkbox switches duaaType between 1 and 2. The publish
 * button hides the keyboard, rejects empty text, shows the loader and sends a form-encoded
 * request. The activity closes only when the JSON reply has "status" equal to "done"; any other
 * reply hides the loader and keeps the screen open with the text.
 */
package net.ixnolio.mcb.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.ceryle.radiorealbutton.RadioRealButton;

import com.victor.loading.rotate.RotateLoading;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.interfaces.DataLoadedListener;
import net.ixnolio.mcb.tools.Utiles;
import net.ixnolio.mcb.util.GeneralDataRequest;
import net.ixnolio.mcb.util.PostDataRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDuaa extends AppCompatActivity {

    /**
     * Shows the current length of the typed text, set on every edit.
     */
    TextView LeftCharsView;
    RelativeLayout loadingView;
    EditText contentInput;
    RotateLoading rotateLoading;
    /**
     * Sent as the "type" form field: 1 while the checkbox is unchecked, 2 while it is checked.
     */
    int duaaType = 1;
    Typeface mainFont;
    RadioRealButton AskDua,SendDua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once and shared by the text field, the checkbox and the publish button.
        mainFont = Typeface.createFromAsset(getAssets(),"datefont.ttf");


        // setStatusBarColor exists only from API 21, and the window must draw system bar
        // backgrounds itself with translucency cleared for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.duaa_gate_color));
        }

        // Window features must be requested before setContentView, which comes below.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        Drawable d = getResources().getDrawable(R.drawable.empty_bg);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
            getSupportActionBar().setBackgroundDrawable(d);
            getSupportActionBar().setTitle("");
        }
        setContentView(R.layout.activity_new_duaa);

        this.LeftCharsView = this.findViewById(R.id.textView9);
        this.loadingView = findViewById(R.id.send_duaa_loader);

        this.contentInput = this.findViewById(R.id.dua_gate_content_input);
        // setFilters replaces any filters from the layout, so the 240-character cap is the only
        // input filter left.
        this.contentInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(240)});
        this.contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // Runs after every change, so typing "abc" shows 3. The 240 cap bounds it, pasting
                // included.
                LeftCharsView.setText(String.valueOf(charSequence.length()));
            }
        });

        this.contentInput.setTypeface(mainFont);


        this.rotateLoading = this.findViewById(R.id.rotateloading);

        // Only this local checkbox drives duaaType; the listener sets 2 on check and 1 on uncheck.
        final CheckBox AskDua = this.findViewById(R.id.checkBox);
        AskDua.setTypeface(mainFont);
        AskDua.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    duaaType = 2 ;
                }else{
                    duaaType =  1 ;
                }
            }
        });

        Button publish = this.findViewById(R.id.publish);
        publish.setTypeface(mainFont);
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keyboard is closed through the window token of whatever view holds focus.
                // With nothing focused there is no token, and the keyboard step is skipped.
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                // Snackbar needs a view; fall back to the clicked button when nothing has focus
                View anchor = focusedView != null ? focusedView : view;
                // A new request is built on each click, so a failed send can be retried by
                // pressing again.
                PostDataRequest request = new PostDataRequest(NewDuaa.this);

                // The content goes into the body exactly as typed (encoded, so '&' and '=' stay in
                // it), joined with the type as form fields.
                request.setData("content="+ android.net.Uri.encode(contentInput.getText().toString())+
                        "&type="+duaaType);
                // Asks for the reply as a single JSON object, which arrives as the object argument
                // below.
                request.setRequestType(GeneralDataRequest.ObjectRequest);
                request.OnComplate(new DataLoadedListener() {
                                       @Override
                                       public void onComplate(JSONArray array, JSONObject object) {
                                           // Runs for any reply. A reply without a "status" key
                                           // throws JSONException, which is only logged, so the
                                           // screen stays open.
                                           loadingView.setVisibility(RelativeLayout.GONE);
                                           try {
                                               if (object.getString("status").equals("done")) {
                                                   finish();
                                               }
                                           } catch (JSONException e) {
                                               e.printStackTrace();
                                           }
                                       }
                                   }
                );
                // Only a truly empty field is rejected; text of spaces alone passes the check and
                // is sent.
                if (duaaType == 0) {
                    Snackbar.make(anchor, "حدد نوع الدعاء", Snackbar.LENGTH_SHORT).show();
                } else if (contentInput.getText().toString().isEmpty())
                    Snackbar.make(anchor, "نص الدعاء مطلوب", Snackbar.LENGTH_SHORT).show();
                else {
                    // The overlay is shown before the request runs and is hidden again in the
                    // completion callback above.
                    loadingView.setVisibility(RelativeLayout.VISIBLE);
                    rotateLoading.start();
                    // The target address comes from Utiles.api for the "NewContent" name.
                    request.execute(Utiles.api("NewContent",NewDuaa.this));
                }

            }
        });

    }
}
