/*
 * Lets a signed-in user send one photo, with a name and a description, to the server's user-share
 * endpoint. Tapping the pick card checks storage permissions and either opens a single-image
 * ImagePicker or requests them under code 987; once granted, onRequestPermissionsResult opens the
 * picker. The picked image comes back through onActivityResult into selectedImage and the preview.
 * Saving runs submitShare, which checks the input, shows a loading view and sends a multipart
 * request. A success dialog then closes the activity.
 */
package net.ixnolio.mcb.views;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;

import app.base.BaseActivity;
import app.core.AppUtils;
import app.core.FontHelper;
import app.core.UserSession;

import net.ixnolio.mcb.MyApplication;
import net.ixnolio.mcb.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UserShareActivity extends BaseActivity {

    /**
     * Filled with the picked image's URI in onActivityResult.
     */
    public ImageView previewImage;
    /**
     * Null until an image is picked. submitShare refuses to send while it is null and reads its
     * file path for the upload.
     */
    public Image selectedImage;

    /**
     * Both read and write storage permissions must be granted to open the picker directly. If
     * either is missing, both are requested together, and the picker opens from
     * onRequestPermissionsResult instead.
     */
    private void onPickPhotoClicked(View v) {
        // check for access permissions
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            ImagePicker.create(this)
                    .single()
                    .showCamera(false)
                    .folderMode(true)
                    .start();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 987);
        }
    }
    /**
     * Checks run in order: login, name, description, image. The first one that fails stops the
     * send, and a logged-out user goes to LoginActivity before any field is checked. Field errors
     * are cleared only once every check passes, so an earlier error stays on its field until a
     * fully valid submit.
     */
    private void submitShare(TextInputLayout nameView,TextInputLayout aboutView, View v) {


        if (!UserSession.isLoggedIn(UserShareActivity.this)) {
            startActivity(new Intent(UserShareActivity.this, LoginActivity.class));
            return;
        }

        if (nameView.getEditText().getText().toString().isEmpty()) {
            nameView.setError(getString(R.string.faild_required_alert));
            return;
        } else if (aboutView.getEditText().getText().toString().isEmpty()) {
            aboutView.setError(getString(R.string.faild_required_alert));
            return;
        } else if (selectedImage == null) {
            Toast.makeText(UserShareActivity.this, getString(R.string.user_share_pick_image_alert),Toast.LENGTH_SHORT).show();
            return;
        }


        nameView.setError(null);
        aboutView.setError(null);

        // send the shared photo to server
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The device id string is read under the ANDROID_ID key and sent as user_udid.
        String udid = Settings.System.getString(UserShareActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // post the picked image as File
        findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
        File file = new File(selectedImage.getPath());
        RequestBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name",nameView.getEditText().getText().toString())
                .addFormDataPart("about_photo",aboutView.getEditText().getText().toString())
                .addFormDataPart("user_pubic_id", UserSession.getUserId(getApplicationContext()))
                .addFormDataPart("user_udid",udid)
                .addFormDataPart("fcm_token",pref.getString("appToken","null"))
                .addFormDataPart("file",file.getName(),
                        RequestBody.create(MediaType.parse("image/*"),file))
                .build();

        String url = AppUtils.buildHostApiUrl("user-share");

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // Uses the shared client when present, else tries a new one; with neither, nothing is
        // sent.
        OkHttpClient mClient = MyApplication.httpClient;
        if (mClient == null) {
            try {
                mClient = new OkHttpClient();
            } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }
        if (mClient == null) return;
        findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
        // OkHttp delivers these callbacks on a worker thread, so the loading view, toast and
        // dialog are touched only inside runOnUiThread.
        FirebasePerfOkHttpClient.enqueue(mClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Hides the loading view and shows the exception's message, or the text "null"
                // when the message is null, since String.valueOf turns a null String into that
                // word.
                UserShareActivity.this.runOnUiThread(() -> {
                    findViewById(R.id.loading_view).setVisibility(View.GONE);
                    Toast.makeText(UserShareActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                });
            }


            // Lets the dialog's delayed action close the outer activity from inside this anonymous
            // callback.
            private void finishShare() {
                UserShareActivity.this.finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A non-success response is reported like a failure, and nothing below runs.
                if (!response.isSuccessful()) {
                    response.close();
                    // Routing through onFailure reuses its UI reset; a 500 reply, for example,
                    // shows the toast "Unexpected code 500".
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }

                // A successful reply with a body opens the confirmation dialog. One without a body
                // is only logged, and the loading view stays shown.
                if (response.body() != null) {
                    UserShareActivity.this.runOnUiThread(()-> {
                        findViewById(R.id.loading_view).setVisibility(View.GONE);
                        new MaterialAlertDialogBuilder(UserShareActivity.this)
                                .setTitle(getString(R.string.user_share_sent_alert_title))
                                .setMessage(getString(R.string.quran_khatmat_add_done_waiting_alert))
                                .setPositiveButton(R.string.action_done, (di, w) -> {
                                    // After the done tap, finishing waits 400 ms, posted through a
                                    // view of this screen.
                                    nameView.postDelayed(() -> {
                                        finishShare();
                                    },400);

                                })
                                .show();
                    });
                } else {
                    Log.e("err", "no response");
                }

            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Handles only results that ImagePicker.shouldHandle accepts. Anything else goes straight to super.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Only the first image is taken, matching the single-selection picker. Its URI fills
            // the preview and the placeholder is hidden.
            selectedImage = ImagePicker.getFirstImageOrNull(data);
            previewImage.setImageURI(selectedImage.getUri());
            findViewById(R.id.pick_photo_placeholder).setVisibility(View.GONE);
        }

        // Handled picker results also reach super, after the image has been stored.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the action bar title
        setStyledTitle(getResources().getString(R.string.user_share_title));

        // show dark mode status bar
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_mode_forground));
        }

        // show dark mode action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dark_mode_forground2)));
            getSupportActionBar().setElevation(0f);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_user_share);

        Typeface mFont = FontHelper.getMediumTypeface(getApplicationContext());

        // Must be found here because onActivityResult writes into it.
        previewImage = findViewById(R.id.image_preview);
        ((CardView) findViewById(R.id.pick_photo)).setOnClickListener((v) -> onPickPhotoClicked(v));

        TextInputLayout name = findViewById(R.id.photo_name);
        name.setTypeface(mFont);
        TextInputLayout about = findViewById(R.id.photo_about);
        about.setTypeface(mFont);
        Button saveShare = findViewById(R.id.save);
        saveShare.setTypeface(mFont);
        // The two input layouts are captured by the click lambda, so their text is read at tap
        // time.
        saveShare.setOnClickListener(v -> submitShare(name, about, v));

    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE given the request
        // order in onPickPhotoClicked. The picker then starts with the same settings as the direct
        // path.
        if (requestCode == 987 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            ImagePicker.create(this)
                    .single()
                    .showCamera(false)
                    .folderMode(true)
                    .start();
    }
}
