/*
 * Walks the user through prayer-time setup on one scrolling screen: get a location, pick a time
 * zone, then shift three prayer times by whole minutes. The location comes either from a
 * LocationSearcher activity started for a result, or from a GPSTracker fix whose coordinates are
 * stored and then used on a background thread to look up an hour offset. Every choice is written
 * at once to the default SharedPreferences through one shared editor, and the preview labels
 * rebuild a PrayerTimesManager after each write. Step buttons and a returned location scroll to
 * the next section after a 400 ms delay, and the last button closes the screen.
 */
package net.ixnolio.mcb.wizerd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;

import net.ixnolio.mcb.LocationSearcher;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.service.GPSTracker;
import net.ixnolio.mcb.tools.Functions;
import net.ixnolio.mcb.tools.PrayerTimesManager;
import net.ixnolio.mcb.tools.TypefaceSpan;

import org.json.JSONException;
import org.json.JSONObject;

public class WizerdScreen extends AppCompatActivity {
	TextView PrayerText;
	ScrollView Scroller;
	/**
	 * One editor is shared by every listener and by the background time zone thread, and each
	 * write through it is followed by commit.
	 */
	SharedPreferences.Editor prefEditor;
    private SharedPreferences prefs;

	/**
	 * Bounds in minutes for the prayer adjustments; each seek bar's range is their difference,
	 * 120.
	 */
	private final int mMaxValue = 60;
	private final int mMinValue = -60;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		 // Android requires window features to be requested before setContentView, so this call
		 // has to stay above it.
		 supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

		setContentView(R.layout.activity_wizerd_screen);
		
        prefs = PreferenceManager.getDefaultSharedPreferences(WizerdScreen.this);
        prefEditor = prefs.edit();

		getSupportActionBar().setIcon(R.drawable.empty_bg);
		
	Drawable actionBgDrawble = getResources().getDrawable(R.drawable.action_grid_bg);
	    
	    getSupportActionBar().setBackgroundDrawable(actionBgDrawble);
		
		SpannableString s = new SpannableString("ضبط اوقات الصلاة"); 
		// The span covers the whole title, from 0 to its length, so every character gets the
		// TypefaceSpan font.
		s.setSpan(new TypefaceSpan(this), 0, s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		getSupportActionBar().setTitle(s);
		
		
		 Scroller = findViewById(R.id.wizerd_scroller);
		
		
		Button LocationByNet = findViewById(R.id.location_by_net);
		
		LocationByNet.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent LocationSercherIntent = new Intent(WizerdScreen.this, LocationSearcher.class);
				// The screen is started with the "wizerd" extra and request code 1, which
				// onActivityResult checks before it scrolls.
				LocationSercherIntent.putExtra("wizerd", true);
				startActivityForResult(LocationSercherIntent,1);
				
			}
			
		});
		
		Button LocationByGPS = findViewById(R.id.location_by_gps);
		
		LocationByGPS.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				final GPSTracker gpsTracker = new GPSTracker(WizerdScreen.this);
				if(gpsTracker.canGetLocation()){
				// A fix counts only when the latitude's string form is not "0.0"; otherwise, like
				// a tracker that cannot get a location, the settings alert is shown.
				if(!Double.valueOf(gpsTracker.getLatitude()).toString().equals("0.0")) {
				prefEditor.putString("gps_lati", Double.valueOf(gpsTracker.getLatitude()).toString());
				prefEditor.putString("gps_long", Double.valueOf(gpsTracker.getLongitude()).toString());
				prefEditor.commit();
				
			      // Look up the time zone offset off the UI thread
			      new Thread(new Runnable()
			      {
			    	     public void run()
			    	     {
				
			 		    // The network lookup runs on this new thread, with coordinates passed as
			 		    // decimal strings.
			 		    JSONObject TimeZoneInfo = Functions.getTimeZone(Double.valueOf(gpsTracker.getLatitude()).toString(), Double.valueOf(gpsTracker.getLongitude()).toString());
			 		      
			 		    try {
							if(TimeZoneInfo.getString("status").equals("OK")) {
							      // rawOffset is divided by 3600 with long division, so 10800
							      // becomes "3" and -12600 becomes "-3", since the fraction is
							      // dropped. It is stored as a string so it can match the
							      // TimeZoneValues entries.
							      prefEditor.putString("time_zone_off", (new StringBuilder(String.valueOf(TimeZoneInfo.getLong("rawOffset") / 3600L))).toString());
							      prefEditor.commit();
							      
							} else {
									  // If the keyed lookup's status is not OK, the keyless lookup
									  // is tried; if that also fails, no offset is written and the
									  // earlier value stays.
									  JSONObject TimeZoneInfoWithoutKey = Functions.getTimeZoneWithoutKey(Double.valueOf(gpsTracker.getLatitude()).toString(), Double.valueOf(gpsTracker.getLongitude()).toString());
									  
									      if(TimeZoneInfoWithoutKey.getString("status").equals("OK")) {
									    	  
									    	  prefEditor.putString("time_zone_off", (new StringBuilder(String.valueOf(TimeZoneInfoWithoutKey.getLong("rawOffset") / 3600L))).toString());
									    	  prefEditor.commit();
									    	  
									      }
						    	  
						      }
						} catch (JSONException e) {
							// A missing status or rawOffset field lands here and leaves the stored
							// offset unchanged.
							e.printStackTrace();
						}

			    	     }
			      }).start();
	
				// The message and the scroll run right after the thread starts, without waiting
				// for the lookup to finish.
				AppMsg.makeText(WizerdScreen.this, "تم تحديد الموقع الجغرافي", AppMsg.STYLE_INFO).setLayoutGravity(Gravity.BOTTOM).setAnimation(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom).show();
	            // The Handler is created on the UI thread, so the delayed scroll to the time zone
	            // section runs there 400 ms later.
	            Handler handler = new Handler();
	            handler.postDelayed(new Runnable() { public void run() {
	            	
			    LinearLayout TimeZoneArea = findViewById(R.id.wizerd_timezone_area);	    	
			Scroller.smoothScrollTo(0,TimeZoneArea.getTop());
			
	            }
	            }, 400);  
				}else {
					gpsTracker.showSettingsAlert();
				}
				}else {
					gpsTracker.showSettingsAlert();
				}
        
			}
			
		});
		
		
		PrayerText = findViewById(R.id.wizerd_prayreview);

		// The stored offset, "0" when unset, is looked up among the TimeZoneValues strings;
		// getIndexOf gives -1 when nothing matches.
		int index = getIndexOf(prefs.getString("time_zone_off","0"), getResources().getStringArray(R.array.TimeZoneValues));
		
		Spinner spinnerTimezone = findViewById(R.id.timezone_wizerd);
		spinnerTimezone.setSelection(index);
 
		
		spinnerTimezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

	
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
			    // Positions in TimeZoneValues line up with the spinner's items, so the selected
			    // position picks the offset string to save.
			    String[] state = getResources().getStringArray(R.array.TimeZoneValues);
				
			    prefEditor.putString("time_zone_off", state[position]);
				prefEditor.commit();
				
				
				// This manager gets the chosen offset string directly, while the other previews
				// use the constructor taking false.
				PrayerTimesManager MangerOfPrayer = new PrayerTimesManager(WizerdScreen.this, state[position]);

				PrayerText.setText("وقت صلاة الصبح : " + MangerOfPrayer.getFajir());


		}


			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		

		// One manager built at startup supplies the times shown in all three initial labels.
		PrayerTimesManager MangerOfPrayer = new PrayerTimesManager(WizerdScreen.this, false);
		
		final TextView FajirSeekbarValue = findViewById(R.id.wizerd_editvalue_fajir);
		FajirSeekbarValue.setText("تعديل وقت الفجر بمقدار " + prefs.getInt("edited_time_1", 0) + " دقيقة " + "(" + MangerOfPrayer.getFajir() + ")");
		
		final TextView DoherSeekbarValue = findViewById(R.id.wizerd_editvalue_doher);
		DoherSeekbarValue.setText("تعديل وقت الظهر بمقدار " +  prefs.getInt("edited_time_2", 0) + " دقيقة " + "(" + MangerOfPrayer.getDoher() + ")");
		
		final TextView MaghribSeekbarValue = findViewById(R.id.wizerd_editvalue_maghrib);
		MaghribSeekbarValue.setText("تعديل وقت المغرب بمقدار " + prefs.getInt("edited_time_3", 0) + " دقيقة " + "(" + MangerOfPrayer.getMagrib() + ")");
		
		// Seek bar progress 0..120 maps to a time adjustment of -60..+60 minutes
		SeekBar FajirSeeekbar = findViewById(R.id.wizerd_editprayer_fajir);
        FajirSeeekbar.setMax(mMaxValue - mMinValue);
        // Progress is set before the listener is attached, so the initial value triggers no write;
        // a stored -15 gives progress 45.
        FajirSeeekbar.setProgress(prefs.getInt("edited_time_1", 0) + mMaxValue);

        FajirSeeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                        @Override
                                        public void onStopTrackingTouch(final SeekBar seekBar) {

                                        }

                                        @Override
                                        public void onStartTrackingTouch(final SeekBar seekBar) {

                                        }

                                        @Override
                                        public void onProgressChanged(final SeekBar seekBar, final int progressValue, final boolean fromUser) {
    
                                            // fromUser is not checked, so user drags and
                                            // programmatic changes both save; progress 45 is
                                            // stored as -15. The commit comes before the manager
                                            // for the label is built.
                                            prefEditor.putInt("edited_time_1", mMinValue + progressValue);
                                            prefEditor.commit();
                                            
                                    		PrayerTimesManager MangerOfPrayer = new PrayerTimesManager(WizerdScreen.this, false);
                                    		
                            				FajirSeekbarValue.setText("تعديل وقت الفجر بمقدار " + (mMinValue + progressValue) + " دقيقة " + "(" + MangerOfPrayer.getFajir() + ")");

                                        }
                         });
                        
		SeekBar DoherSeekbar = findViewById(R.id.wizerd_editprayer_doher);
        DoherSeekbar.setMax(mMaxValue - mMinValue);
        // Same mapping as the Fajr bar, using the edited_time_2 key.
        DoherSeekbar.setProgress(prefs.getInt("edited_time_2",0) +mMaxValue);
        
        DoherSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progressValue, final boolean fromUser) {

                // Same save-then-preview order as the Fajr bar.
                prefEditor.putInt("edited_time_2", mMinValue + progressValue);
                prefEditor.commit();
                
        		PrayerTimesManager MangerOfPrayer = new PrayerTimesManager(WizerdScreen.this, false);
        		
        		DoherSeekbarValue.setText("تعديل وقت الظهر بمقدار " + (mMinValue + progressValue) + " دقيقة " + "(" + MangerOfPrayer.getDoher() + ")");

            }
});


		SeekBar MaghribSeekbar = findViewById(R.id.wizerd_editprayer_maghrib);
		MaghribSeekbar.setMax(mMaxValue - mMinValue);
		// Same mapping again, using the edited_time_3 key.
		MaghribSeekbar.setProgress(prefs.getInt("edited_time_3",0) +mMaxValue);
		
		 MaghribSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		            @Override
		            public void onStopTrackingTouch(final SeekBar seekBar) {

		            }

		            @Override
		            public void onStartTrackingTouch(final SeekBar seekBar) {

		            }

		            @Override
		            public void onProgressChanged(final SeekBar seekBar, final int progressValue, final boolean fromUser) {

		                // Saves the offset and refreshes the Maghrib label in the same order as
		                // the other two bars.
		                prefEditor.putInt("edited_time_3", mMinValue + progressValue);
		                prefEditor.commit();
		                
		        		PrayerTimesManager MangerOfPrayer = new PrayerTimesManager(WizerdScreen.this, false);
		        		
		        		MaghribSeekbarValue.setText("تعديل وقت المغرب بمقدار " + (mMinValue + progressValue) +  " دقيقة " + "(" + MangerOfPrayer.getMagrib() + ")");

		            }
		});
		
		
		Button NextStep = findViewById(R.id.wizerd_next_step);
		NextStep.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				  // After 400 ms, scrolls to the time zone section.
				  Handler handler = new Handler();
		            handler.postDelayed(new Runnable() { public void run() {
				   
				    LinearLayout TimeZoneArea = findViewById(R.id.wizerd_timezone_area);	    	
				Scroller.smoothScrollTo(0,TimeZoneArea.getTop());
		            }
		            }, 400);  
				
			}
			
		});
		
Button t3dStep = findViewById(R.id.wizerd_3d_step);
t3dStep.setOnClickListener(new View.OnClickListener(){

	@Override
	public void onClick(View v) {
		  Handler handler = new Handler();
          handler.postDelayed(new Runnable() { public void run() {
		   
		    // Despite the variable name, this scrolls to the edit-time section.
		    LinearLayout TimeZoneArea = findViewById(R.id.wizerd_edittime_area);	    	
		Scroller.smoothScrollTo(0,TimeZoneArea.getTop());
          }
          }, 400);  
		            		
	}
			
		});

Button finalStep = findViewById(R.id.wizerd_final_step);
finalStep.setOnClickListener(new View.OnClickListener(){

	@Override
	public void onClick(View v) {
		  Handler handler = new Handler();
          // Two chained delays: the message appears after 400 ms, and the activity finishes 800 ms
          // after that, about 1.2 s after the tap.
          handler.postDelayed(new Runnable() { public void run() {
        	  
      		AppMsg.makeText(WizerdScreen.this, "تم ضبط اوقات الصلاة", AppMsg.STYLE_INFO).setLayoutGravity(Gravity.BOTTOM).setAnimation(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom).show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() { public void run() {

	    finish();
	    	
              }
	              }, 800);
		    
          }
          }, 400);  
		            		
	}
			
		});

		// All three section headings get the asset font.
		ApplyTitleStyle(R.id.wizerd_title1);
		ApplyTitleStyle(R.id.wizerd_title2);
		ApplyTitleStyle(R.id.wizerd_title3);
		
	}
	
	private void ApplyTitleStyle(int id)
	{
		
		TextView title = findViewById(id);

        // The typeface is loaded from the asset on every call, once per heading.
        Typeface mainFont = Typeface.createFromAsset(getAssets(),"datefont.ttf");
        title.setTypeface(mainFont);
	}

	/**
	 * Linear search by equals on each array entry: the first match wins, and a null toSearch never
	 * matches, so it returns -1.
	 */
	public int getIndexOf(String toSearch, String[] tab)
	{
	    for (int i = 0; i < tab.length; i++)
	    {
	        if (tab[i].equals(toSearch))
	        {
	            return i;
	        }
	    }
	    return -1;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		   // Only request code 1 with RESULT_OK scrolls; a cancelled search leaves the scroll
		   // position alone.
		   if (requestCode == 1) {
			   
			   if(resultCode == RESULT_OK){
						   
				   // post defers the work until the ScrollView handles its queued messages, then a
				   // further 400 ms passes before scrolling.
				   Scroller.post(new Runnable() { 
					    public void run() {
				
					            Handler handler = new Handler();
					            handler.postDelayed(new Runnable() { public void run() {
							   
							    LinearLayout TimeZoneArea = findViewById(R.id.wizerd_timezone_area);	    	
							    Scroller.smoothScrollTo(0,TimeZoneArea.getTop());
					            }
					            }, 400);  
					    
					    }	 });
				  
			   }
		   }

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returns true without adding any items to the menu.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The settings item is consumed with no action; every other item goes to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
