/*
 * Lets the user pick hizbs of a khatmah and book them with the server. onCreate reads the
 * launching extras and asks QuranApi for the hizb list. Through loadItems it keeps only the hizbs
 * past the count given in "users_in", then shows them with HizbListAdapter. showConfirmation reads
 * the selected entries back from the shared items list into a confirm dialog, and confirming calls
 * submitKhatmah. On a successful reply, submitKhatmah hides the submit button and shows a done
 * snackbar, and the activity finishes with RESULT_OK once that snackbar is dismissed.
 */
package net.ixnolio.mcb.views.quran;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.zenvetor.haqibatelmomenquran.common.QuranApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import animation.AnimateHelper;
import animation.AnimationType;
import app.base.BaseActivity;
import app.core.AppUtils;
import app.core.FontHelper;
import app.core.UserSession;
import app.calendar.events.CacheStore;
import app.calendar.events.SessionState;
import app.calendar.data.AppDatabase;
import app.ui.AlertDialogView;
import kotlin.Unit;
import quran.model.Hizib;
import prefs.PreferencesProvider;

import net.ixnolio.mcb.MyApplication;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.components.VibrationHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class KhatmahDetailsActivity extends BaseActivity {

	/**
	 * The adapter is given this same instance, so the selections made in the list are what
	 * showConfirmation later reads.
	 */
	public final ArrayList<SessionState> items = new ArrayList<>();

	/**
	 * Kept as a field because the adapter listener fades it in and the success path hides it after
	 * booking.
	 */
	public Button submitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_khatmah_details);

		setStyledTitle(getResources().getString(R.string.khamat_pick_item));

		AppDatabase appDatabase = new AppDatabase(this);
		final RecyclerView khatmatListView = findViewById(R.id.khatmat_list);
		khatmatListView.setHasFixedSize(true);
		khatmatListView.setDrawingCacheEnabled(true);
		khatmatListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		khatmatListView.setLayoutManager(new LinearLayoutManager(this));

		submitButton = findViewById(R.id.submit_values_btn);
		TextView khatmatTitle = findViewById(R.id.khatmat_title);
		khatmatTitle.setTypeface(FontHelper.getBodyTypeface(this));

		// Without extras no list is loaded and the title stays unset; "users_in" defaults to 0,
		// which keeps every hizb.
		if (getIntent().getExtras() != null) {
			int mUserIn = getIntent().getExtras().getInt("users_in", 0);
			QuranApi.Companion.getHizibList(this, items -> loadItems(mUserIn, khatmatListView, items));
			khatmatTitle.setText(getIntent().getExtras().getString("title", ""));
		}
		submitButton.setTypeface(FontHelper.getBodyTypeface(this));
		submitButton.setOnClickListener(this::showConfirmation);
	}

	/**
	 * Returns Unit because it serves as a Kotlin function callback. count is incremented before it
	 * is compared, so it is the 1-based position. For example, with mUserIn = 3 and five hizbs,
	 * positions 1 to 3 are skipped and positions 4 and 5 are added. Each added entry gets expanded
	 * = false, since its position is above mUserIn.
	 */
	private Unit loadItems(int mUserIn, RecyclerView khatmatListView, List<Hizib> loadedItems) {
		int count = 0;
		while (count < loadedItems.size()) {
			SessionState state = new SessionState(loadedItems.get(count));
			state.setExpanded(++count < mUserIn);
			// only items after the users already in are listed
			if (count > mUserIn)
				items.add(state);

		}
		// Views may only be touched on the UI thread, so the adapter is attached there.
		runOnUiThread(() -> setupList(khatmatListView));
		return Unit.INSTANCE;
	}

	private void setupList(RecyclerView khatmatListView) {
		HizbListAdapter adapter = new HizbListAdapter(this, items);
		adapter.setListener(this::showSubmitButton);
		khatmatListView.setAdapter(adapter);
	}

	private void showSubmitButton(int i) {
		// The fade-in is started only while alpha is 0, so it is not replayed for selections made
		// once the button is shown.
		if (submitButton.getAlpha() == 0) {
			AnimateHelper.animate(AnimationType.FadeInTop)
					.setDuration(200)
					.start(submitButton);
		}
	}

	private void showConfirmation(View view) {
		// Ids and labels are gathered in list order, and each label is the Arabic ordinal of the
		// hizb id followed by ", ". With nothing selected the dialog still opens, with an empty
		// message.
		StringBuilder selectedHezibs = new StringBuilder();
		ArrayList<Integer> selectedIds = new ArrayList<>();
		for (SessionState item : items) {
			if (item.isSelected()) {
				selectedIds.add(item.getItem().getId());
				selectedHezibs.append(AppUtils.getArabicOrdinal(item.getItem().getId(), this)).append(", ");
			}
		}
		Typeface typeface = FontHelper.getMediumTypeface(this);
		AlertDialogView alertDialogView = new AlertDialogView(this);
		alertDialogView.getTitleView().setTypeface(typeface);
		alertDialogView.getTitleView().setText(getString(R.string.quran_khatmat_hazib_confirmation_title));

		alertDialogView.getMessageView().setTypeface(typeface);
		alertDialogView.getMessageView().setText(selectedHezibs);

		alertDialogView.getPositiveButton().setText(getString(R.string.quran_khatmat_subscribe_action));
		alertDialogView.getPositiveButton().setTextColor(getResources().getColor(R.color.quran_main_color));
		alertDialogView.getPositiveButton().setTypeface(typeface);

		alertDialogView.getNegativeButton().setText(getResources().getString(R.string.action_cancel));
		alertDialogView.getNegativeButton().setTypeface(typeface);
		alertDialogView.getNegativeButton().setTextColor(Color.DKGRAY);

		// selectedIds was captured when the dialog was built, so changes made in the list while it
		// is open do not affect the booking.
		alertDialogView.getPositiveButton().setOnClickListener(v -> onConfirmClicked(alertDialogView, selectedIds, v));
		alertDialogView.getNegativeButton().setOnClickListener(v -> alertDialogView.dismiss());
		alertDialogView.show();
	}

	private void onConfirmClicked(AlertDialogView view, ArrayList<Integer> selectedHezibs, View v) {
		view.dismiss();
		submitKhatmah(selectedHezibs);
	}

	public final void submitKhatmah(ArrayList<Integer> hezibIds) {
		CacheStore database = new CacheStore(this);
		SharedPreferences pref = PreferencesProvider.getPreferences(this);
		FormBody.Builder builder = new FormBody.Builder();
		// getExtras() is assumed non-null here, and the id defaults to 0 if absent. A missing
		// "appToken" preference is sent as the literal text "null".
		builder.add("id", String.valueOf(getIntent().getExtras().getInt("id", 0)));
		builder.add("user_id", UserSession.getUserId(this));
		builder.add("fcm_token", pref.getString("appToken", "null"));
		builder.add("type", "1");
		// Each hizb goes out as an indexed field, target_id[0], target_id[1] and so on. A cache
		// row under "quran_khatmat" is written for it before the request is sent.
		int count = 0;
		for (Integer hezibId : hezibIds) {
			builder.add("target_id[" + count + "]", String.valueOf(hezibId));
			database.insertCache(hezibId, "quran_khatmat", "NULL");
			count++;
		}

		Request request = new Request.Builder()
				.url(AppUtils.buildHostApiUrl("khatmat/book"))
				.post(builder.build())
				.build();

		// Uses the app-wide client when it exists. If building a fallback client throws, the
		// booking is dropped with no snackbar or message.
		OkHttpClient httpClient = MyApplication.httpClient;
		if (httpClient == null) {
			try {
				httpClient = new OkHttpClient();
			} catch (ExceptionInInitializerError | NoClassDefFoundError e) {
				e.printStackTrace();
				httpClient = null;
			}
		}

		if (httpClient == null) return;

		Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), R.string.plase_wait_alert, Snackbar.LENGTH_INDEFINITE);
		final ViewGroup contentLay = (ViewGroup) snackbar.getView().findViewById(R.id.snackbar_text).getParent();
		((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(FontHelper.getMediumTypeface(this));

		// A spinner is added inside the snackbar's text row. The snackbar is indefinite and is
		// replaced by the done snackbar, or dismissed when the booking fails.
		ProgressBar item = new ProgressBar(this);
		item.setPadding(15, 15, 15, 15);
		contentLay.addView(item);
		snackbar.show();

		FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
			@Override
			public void onResponse(@NonNull Call call, @NonNull Response response) {
				// OkHttp calls onResponse for any HTTP status, so only a successful status shows
				// success. Otherwise the wait snackbar is dismissed and the button stays visible.
				boolean successful = response.isSuccessful();
				response.close();
				if (successful) {
					runOnUiThread(this::showSuccess);
				} else {
					runOnUiThread(this::showError);
				}
			}

			@Override
			public void onFailure(@NonNull Call call, @NonNull IOException e) {
				e.printStackTrace();
				runOnUiThread(this::showError);
			}

			private void showError() {
				snackbar.dismiss();
				Toast.makeText(KhatmahDetailsActivity.this, "Network Error | مشكلة في الشبكة", Toast.LENGTH_SHORT).show();
			}

			// Runs on the UI thread. The activity ends only after the done snackbar is dismissed,
			// returning RESULT_OK to its caller.
			private void showSuccess() {
				getSubmitButton().setVisibility(View.GONE);
				Snackbar doneSnackbar = Snackbar.make(KhatmahDetailsActivity.this.findViewById(R.id.coordinator_layout), R.string.quran_khatmat_werd_complate_done_alert, Snackbar.LENGTH_SHORT);
				VibrationHelper.vibrateShort(KhatmahDetailsActivity.this);
				((TextView) doneSnackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(FontHelper.getMediumTypeface(KhatmahDetailsActivity.this));
				doneSnackbar.addCallback(new Snackbar.Callback() {
					@Override
					public void onDismissed(Snackbar snackbar, int event) {
						super.onDismissed(snackbar, event);
						setResult(RESULT_OK, new Intent());
						finish();
					}
				});
				doneSnackbar.show();
			}
		});
	}

	private Button getSubmitButton() {
		return submitButton;
	}
}
