/*
 * Shows a supplication or prayer text without audio, chosen by the int_type and doaa_title extras.
 * onCreate builds the bar title, picks the layout and the database lookup, then renders Values[2]
 * as HTML. The options menu offers up navigation and sharing or copying of that text with its tags
 * stripped. For the ramadanPrayer kind, the title is wrapped in start and end strings and the row
 * is looked up by the title with colons removed.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import net.ixnolio.mcb.tools.Functions;
import net.ixnolio.mcb.tools.TypefaceSpan;

@SuppressLint("NewApi")
public class DoaaViwer extends AppCompatActivity {

	ScrollView mainScroll;
	TextView DoaaText;
	String[] Values;
	String Doaa;
	private CommentsDataSource datasource;
	String doaaTitle;
	private SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Bundle extras = getIntent().getExtras();
		doaaTitle = extras.getString("doaa_title");
		String extra = extras.getString("int_type");
		// Hash signs are removed from the title before it is displayed and before it is used as a
		// lookup key.
		doaaTitle = doaaTitle.replace("#", "");
		SpannableString s = new SpannableString(doaaTitle);
		// For ramadanPrayer the bar shows the start string, the title without colons, then
		// title_ramadan; e.g. a title "3:" becomes start + " 3 " + end.
		if(extra.equals("ramadanPrayer")){
			s = new SpannableString(getString(R.string.ramadan_prayer_start)+" "+
					doaaTitle.replace(":", "")+" "+getString(R.string.title_ramadan));
		}
		s.setSpan(new TypefaceSpan(this), 0, s.length(),
		        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Drawable actionBgDrawble = getResources().getDrawable(R.drawable.action_grid_bg);
		getSupportActionBar().setBackgroundDrawable(actionBgDrawble);
	    getSupportActionBar().setTitle(s);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setIcon(R.drawable.empty_bg);
        
        // getInt gives 0 when the extra is absent; a non-zero id means the screen came from a
        // notification, which is dismissed.
        int NotiID = extras.getInt("CORE_NOTIFY_ID");
		if(NotiID != 0){
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancel(NotiID);
		}
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		// days_prayers uses its own layout; both layouts must contain doaa_text and
		// doaa_mainscroll, which are looked up next.
		if(extra.equals("days_prayers")){
			setContentView(R.layout.days_prayer_viewer);
		}else{
			setContentView(R.layout.doaa_viewer);
		}
	    
		DoaaText = findViewById(R.id.doaa_text);
		// HONEYCOMB_MR2 is API level 13, so only those devices and newer get the app font.
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB_MR2){
		    DoaaText.setTypeface(Functions.getDefaultFont(this));
	    }
		// A stored fontSize preference wins; otherwise the size is 36 sp on large or bigger
		// screens and 28 sp elsewhere.
		if (isTablet(this)) {
			DoaaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(prefs.getString("fontSize","36")));
		}
		else{
			DoaaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(prefs.getString("fontSize","28")));
		}
		
		mainScroll = findViewById(R.id.doaa_mainscroll);
		datasource = new CommentsDataSource(this);
		datasource.open();
		
		// ramadanTasbih ignores the title and reads a single entry; ramadanPrayer passes this
		// activity along with the colon-free title.
		if(extra.equals("days_prayers")){
			Values = datasource.getdDoaaByTitle(doaaTitle.trim());
		}else if(extra.equals("sallats")){
			Values = datasource.getSallatByTitle(doaaTitle.trim());
		}else if(extra.equals("taqeebat")){
			Values = datasource.getTaqeebByTitle(doaaTitle.trim());
		}else if(extra.equals("ramadanTasbih")){
			Values = datasource.getRamadanTasbih();
		}else if(extra.equals("ramadanPrayer")){
			Values = datasource.getRamadanPrayerById(doaaTitle.trim().replace(":", ""),this);
		}else if(extra.equals("ramadanNights")){
			Values = datasource.getRamadanNightByTitle(doaaTitle.trim());
		}
		Doaa = Values[2];
		// Periods and newlines both become line breaks; here a newline gains no extra period, e.g.
		// "a\nb" becomes "a<br />b".
		DoaaText.setText(Html.fromHtml(Values[2]
				.replace(".", ".<br />")
				.replace("\n","<br />")));
		
		// Returns to the top after 600 ms, once layout has settled, so the text opens at its
		// start.
		mainScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
            	mainScroll.fullScroll(ScrollView.FOCUS_UP);
            	mainScroll.smoothScrollTo(0, 0);
            }
        }, 600);
		
	}

  
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.doaa_menu, menu);
        return true;
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Up clears back to MainActivity; share and copy strip everything between angle brackets
        // so no HTML tags leave the screen.
        switch (item.getItemId()) {
        	case android.R.id.home:
                 Intent Homeintent = new Intent(this, MainActivity.class);
                 Homeintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 startActivity(Homeintent);
                 break;
	        case R.id.share:
	        	share("", Doaa.replaceAll("\\<[^>]*>",""));
	            break;
	    
	        case R.id.copy:
	            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	            clipboard.setText(Doaa.replaceAll("\\<[^>]*>",""));
	            Toast.makeText(this, getString(R.string.copyed), Toast.LENGTH_SHORT).show();
	            break;
	        default:
	            handled = false;
	            break;
        }
        return handled;
	}
    
    public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
    
    /**
     * The body is the title, a blank line, the text and a fixed signature line, offered through a
     * chooser.
     */
    public void share(String subject,String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "-- "+doaaTitle+" \n\n"+text+
        		"\n\n --- بواسطة : "+"تطبيق حقيبة المؤمن"
        		);

        startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}
    
    /**
     * Finishes with the same fade pair used when the screen opened.
     */
    @Override
    public void onBackPressed() {
    	finish();
    	overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
   
}
