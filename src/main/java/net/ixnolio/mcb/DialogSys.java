/*
 * Shows a small dialog-style screen with a title and message from the TITLE and TEXT intent
 * extras, and closes when OK is pressed.
 */
package net.ixnolio.mcb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

public class DialogSys extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_dialog);
		
		Bundle extras = getIntent().getExtras();
		String TITLE = extras.getString("TITLE");
		String TEXT = extras.getString("TEXT");
		
		// Wrap-content sizing keeps the window only as large as its text and button instead of
		// filling the screen.
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView vTitle = findViewById(R.id.sys_dialog_title);
		vTitle.setText(TITLE);
		TextView vText = findViewById(R.id.sys_dialog_message);
		vText.setText(TEXT);
		Button clickOk = findViewById(R.id.sys_dialog_ok);
		
		clickOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
