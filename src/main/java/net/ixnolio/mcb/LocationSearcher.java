/*
 * Lets the user search for a place by name, lists the matches, and saves the tapped one's
 * coordinates and time zone offset to the default shared preferences. Pressing Done in the query
 * field or choosing the search menu item starts a SearchTask. That task tries the platform
 * Geocoder and, only when it throws IOException, the web geocoding request parsed by getGeoPoint.
 * onPostExecute swaps both the shown titles and AddressLoc, the parallel list of points that a row
 * click reads by position. A click stores latitude and longitude, fetches the offset on a separate
 * thread, and in wizard mode returns RESULT_OK after a short delay.
 */
package net.ixnolio.mcb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixnolio.mcb.tools.Functions;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationSearcher extends AppCompatActivity {

	private SharedPreferences prefs;
	ArrayList<GeoPoint> AddressLoc; // contain geoPoints and names
	ListView ContentList;
	boolean IsOk = false;
	/**
	 * True when the activity was started with any extras; a row tap then also returns a result and
	 * closes the screen.
	 */
	boolean IsWizerd = false;
	LinearLayout AlertBox;
	TextView queryWord;
	ProgressBar loader;
	/**
	 * One editor, shared by the click handler and the time zone thread; each of its writes is
	 * followed by commit().
	 */
	SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setIcon(R.drawable.empty_bg);
		Drawable d = getResources().getDrawable(R.drawable.actionbar_bg_dark);
		getSupportActionBar().setBackgroundDrawable(d);
		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		// Any extras switch on wizard mode, whatever their keys.
		if (bundle != null)
			IsWizerd = true;
		// Shared prefernces Settings
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefEditor = prefs.edit();
		setContentView(R.layout.activity_location_searcher);
		Typeface mainFont = Typeface.createFromAsset(getAssets(),
				"datefont.ttf");
		// Handle Alert
		AlertBox = findViewById(R.id.alertBox);
		TextView AlertTitle = findViewById(R.id.alertText);
		AlertTitle.setTypeface(mainFont);
		// The alert box starts hidden.
		AlertBox.setVisibility(View.INVISIBLE);
		// Handle list of the address after search completed
		ContentList = findViewById(R.id.location_searcher_listview);
		ContentList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							final View view, final int position, long id) {
						// The tapped row's position indexes AddressLoc, which SearchTask replaces
						// together with the list's titles. The point is taken now, so a later
						// search doesn't change what the time zone lookup reads. Coordinates are
						// stored as strings under "gps_lati" and "gps_long".
						final GeoPoint point = AddressLoc.get(position);
						prefEditor.putString("gps_lati",
								String.valueOf(point.Lait));
						prefEditor.putString("gps_long",
								String.valueOf(point.Long));
						prefEditor.commit();

						// The time zone request runs off the main thread; its result is only
						// written to preferences and not shown, so the tap doesn't wait for it.
						Thread t1 = new Thread(new Runnable() {
							public void run() {
								JSONObject TimeZoneInfo = Functions
										.getTimeZone(
												String.valueOf(point.Lait),
												String.valueOf(point.Long));
								try {
									// The keyed lookup is tried first; any status other than OK
									// falls back to the keyless one. If that one is not OK either,
									// time_zone_off keeps its earlier value.
									if (TimeZoneInfo.getString("status")
											.equals("OK")) {
										// rawOffset is divided by 3600 with long division, so
										// 10800 stores "3" and -12600 stores "-3"; the half hour
										// is dropped.
										prefEditor.putString(
												"time_zone_off",
												new StringBuilder(
														String.valueOf(TimeZoneInfo
																.getLong("rawOffset") / 3600))
														.toString());
										prefEditor.commit();
									} else {
										JSONObject TimeZoneInfoWithoutKey = Functions
												.getTimeZoneWithoutKey(
														String.valueOf(point.Lait),
														String.valueOf(point.Long));

										if (TimeZoneInfoWithoutKey.getString(
												"status").equals("OK")) {
											prefEditor
													.putString(
															"time_zone_off",
															new StringBuilder(
																	String.valueOf(TimeZoneInfoWithoutKey
																			.getLong("rawOffset") / 3600))
																	.toString());
											prefEditor.commit();
										}
									}
								} catch (JSONException e) {
									// A response without status or rawOffset ends here, and the
									// stored offset stays as it was.
									e.printStackTrace();
								}
							}
						});
						t1.start();

						// This shows as soon as the coordinates are saved, without waiting for the
						// time zone thread.
						AppMsg.makeText(
								LocationSearcher.this,
								"تم تحديد الموقع الجغرافي",
								AppMsg.STYLE_INFO)
								.setLayoutGravity(Gravity.BOTTOM)
								.setAnimation(R.anim.abc_slide_in_bottom,
										R.anim.abc_slide_out_bottom).show();
						// In wizard mode the 800 ms delay leaves the message on screen before the
						// activity returns RESULT_OK with result=checked to its caller.
						if (IsWizerd) {
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									Intent returnIntent = new Intent();
									returnIntent.putExtra("result", "checked");
									setResult(RESULT_OK, returnIntent);
									finish();
								}
							}, 800);

						}
					}
				});
		loader = findViewById(R.id.loading_search);
		queryWord = findViewById(R.id.quran_search_query);
		queryWord.setImeOptions(EditorInfo.IME_ACTION_DONE);
		queryWord
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the Done action starts a search; returning false reports the action
						// as not consumed.
						if (actionId == EditorInfo.IME_ACTION_DONE)
							SearchAction();
						return false;
					}
				});
	}

	public void showLoaderBar() {
		// Posting to the main looper lets this be called from SearchTask's background thread,
		// which must not touch the view directly.
		Handler refresh = new Handler(Looper.getMainLooper());
		refresh.post(new Runnable() {
			public void run() {
				Animation mAnim = AnimationUtils.loadAnimation(
						LocationSearcher.this, R.anim.compass_view_show);
				loader.startAnimation(mAnim);
				loader.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideLoaderBar() {
		// Posted like showLoaderBar, so the fade-out runs on the main thread whichever thread
		// calls it.
		Handler refresh = new Handler(Looper.getMainLooper());
		refresh.post(new Runnable() {
			public void run() {
				Animation mAnim = AnimationUtils.loadAnimation(
						LocationSearcher.this, R.anim.abc_fade_out);
				loader.startAnimation(mAnim);
				loader.setVisibility(View.INVISIBLE);
			}
		});
	}

	private void SearchAction() {
		// The argument is ignored; doInBackground reads the query straight from queryWord.
		new SearchTask()
				.execute("");
	}

	/**
	 * Queries the Google geocoding web service for the given address; used
	 * as a fallback when the platform Geocoder fails.
	 *
	 * @param address the location query
	 * @return the parsed response, or an empty object on failure
	 */
	public JSONObject getLocationInfo(String address) {
		String query;
		try {
			// Encoding turns spaces into "+" and escapes other characters; the catch branch only
			// replaces the spaces.
			query = URLEncoder.encode(address, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			query = address.replaceAll(" ", "+");
		}
		HttpGet httpGet = new HttpGet(
				"https://maps.googleapis.com/maps/api/geocode/json?address="
						+ query
						+ "&sensor=false&key=YOUR_API_KEY");
		HttpClient client = new DefaultHttpClient();
		HttpResponse response;
		StringBuilder stringBuilder = new StringBuilder();

		// Network errors are swallowed, which leaves the builder empty or partly filled; the parse
		// below then decides the result.
		try {
			response = client.execute(httpGet);
			HttpEntity entity = response.getEntity();
			InputStream stream = entity.getContent();
			int b;
			// Each byte read is appended as one char.
			while ((b = stream.read()) != -1) {
				stringBuilder.append((char) b);
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}

		// Starts empty so that a failed parse, such as of an empty body, still returns an object;
		// getGeoPoint then finds no results array and yields a point with an empty name.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject = new JSONObject(stringBuilder.toString());
			Log.e("AS", stringBuilder.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * Reads the first result of a geocoding response.
	 * @param jsonObject
	 * @return geoPoint
	 */
	public GeoPoint getGeoPoint(JSONObject jsonObject) {

		// These defaults survive any missing key, so a failure returns (0, 0, "") and SearchTask
		// treats the empty name as no result.
		float lat = 0;
		float lon = 0;
		String Name = "";

		try {

			// Only the first result is read; an empty array throws at getJSONObject(0), so the
			// defaults are returned.
			JSONArray Values = jsonObject.getJSONArray("results");

			// lat and lng are fetched with getString and parsed; org.json's getString also turns
			// numeric values into their text.
			lat = Float.valueOf(Values.getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getString("lat"));
			lon = Float.valueOf(Values.getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getString("lng"));

			Name = Values.getJSONObject(0).getString("formatted_address");

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return new GeoPoint(lat, lon, Name);
	}

	/*
	 * Looks up the entered query and fills the result list
	 */

	public class SearchTask extends AsyncTask<String, Void, String> {

		Context context;
		ArrayList<String> Titles; // Content List
		ArrayList<GeoPoint> Points; // their geoPoints, shown with the titles in onPostExecute
		
		@Override
		protected String doInBackground(String... urls) {
			Titles = new ArrayList<String>();
			// Both lists are recreated for each search so that row i in Titles always matches
			// Points entry i. The rows on screen keep AddressLoc until onPostExecute.
			Points = new ArrayList<GeoPoint>();
			// This runs on the background thread; showLoaderBar posts the view work to the main
			// looper.
			showLoaderBar();

			Geocoder gc = new Geocoder(LocationSearcher.this);
			try {
				// Up to five matches are requested, but only the first is kept, titled "country ,
				// locality". Either part prints as "null" when the address lacks it.
				List<Address> addresses = gc.getFromLocationName(
						queryWord.getText().toString(), 5);
				// An empty list yields no rows and no web fallback; only an IOException reaches
				// the fallback below.
				if (addresses.size() > 0) {
					float latitude = (float) addresses.get(0).getLatitude();
					float longitude = (float) addresses.get(0).getLongitude();
					Titles.add(addresses.get(0).getCountryName() + " , "
							+ addresses.get(0).getLocality());
					Points.add(new GeoPoint(latitude, longitude,
							addresses.get(0).getCountryName() + " , "
									+ addresses.get(0).getLocality()));
				}
			} catch (IOException e) {
				e.printStackTrace();
				// The fallback point is kept only when getGeoPoint found a formatted address.
				GeoPoint Point = getGeoPoint(getLocationInfo(queryWord.getText()
						.toString()));
				if (!Point.Name.equals("")) {
					Titles.add(Point.Name);
					Points.add(Point);
				}
			}
			// The return value is unused; the results travel in the Titles and Points fields.
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// Both lists are set here together, so position i in the list view still indexes
			// AddressLoc.
			AddressLoc = Points;
			StableArrayAdapter adapter = new StableArrayAdapter(
					LocationSearcher.this,
					R.layout.list_item_light_hight, Titles);
			ContentList.setAdapter(adapter);
			hideLoaderBar();
			// Clears the field for the next search.
			queryWord.setText("");
			// Even with no results, the previous rows are replaced by an empty list before the
			// alert shows.
			if (Titles.size() == 0) {
				AppMsg.makeText(LocationSearcher.this,
						"لم يفلح بحثك",
						AppMsg.STYLE_ALERT)
						.setLayoutGravity(Gravity.BOTTOM)
						.setAnimation(R.anim.abc_slide_in_bottom,
								R.anim.abc_slide_out_bottom).show();
			}

		}
	}

	/*
	 * ArrayAdapter with stable ids keyed by item text
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		/**
		 * Maps each title to its position; equal titles keep only the later index, so they share
		 * one id.
		 */
		HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

		public StableArrayAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);

			for (int i = 0; i < objects.size(); ++i) {
				mIdMap.put(objects.get(i), i);
			}
		}

		@Override
		public long getItemId(int position) {
			String item = getItem(position);
			// The id is the title's index from mIdMap, unboxed to long.
			return mIdMap.get(item);
		}

		@Override
		public boolean hasStableIds() {
			// Ids come from mIdMap, keyed by text, rather than from raw positions.
			return true;
		}

	}

	class GeoPoint {
		/**
		 * Lait holds the latitude and Long the longitude, as SearchTask and getGeoPoint fill them;
		 * both are narrowed to float.
		 */
		float Lait, Long;
		String Name;

		public GeoPoint(float l, float b, String locName) {
			Lait = l;
			Long = b;
			Name = locName;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.location_searcher, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		// The search item runs the same search as pressing Done.
		if (item.getItemId() == R.id.ItemLocationSearch) {
			SearchAction();
			consumed = true;
		} else
			consumed = super.onOptionsItemSelected(item);

		return consumed;
	}
}
