/*
 * Demo screen that builds one zoom-transition ActionSheet over the layout's mainView, registers
 * six actions and opens it from button1. Only Download and Share log a message; the other four
 * pass a null listener, so tapping them just hides the sheet.
 */
package net.velvivex.androidactionsheet;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class DemoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo);
		
		  RelativeLayout view = findViewById(R.id.mainView);
		  final ActionSheet ACSheet = new ActionSheet(this,view,"Select Your Action");
		  ACSheet.setTransition(ActionSheet.ASTransitionZoom);
		  ACSheet.addAction("Download", new ActionListener() {			
			@Override
			public void onClick(View action) {
				Log.e("info", "i'm here");			
			}
		});

		  ACSheet.addAction("Share", new ActionListener() {			
				@Override
				public void onClick(View action) {
					Log.e("info", "Share This");		
				}
			});

		  // A null listener is accepted by addAction; the button still hides the sheet.
		  ACSheet.addAction("Last Page",null);
		  
		  ACSheet.addAction("First Page",null);
		  
		  ACSheet.addAction("Search",null);
		  
		  ACSheet.addAction("Rate",null);

		  final Button show = findViewById(R.id.button1);
		show.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Show toggles, so tapping this button while the sheet is open hides it.
				ACSheet.Show();				
			}
		});

		  
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.demo, menu);
		return true;
	}

}
