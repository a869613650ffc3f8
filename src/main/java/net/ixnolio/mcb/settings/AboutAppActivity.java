/*
 * Shows the staff entries from AboutAppAdapter under the about title, and opens an entry's URL in
 * a viewer app when that entry is tapped and has one. The click handler reads the list of the same
 * adapter that backs the ListView, so the rows shown and the entries looked up come from one
 * object.
 */
package net.ixnolio.mcb.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.adapters.AboutAppAdapter;
import net.ixnolio.mcb.views.BaseActivity;

public class AboutAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBarTitle(getString(R.string.title_settings_about));
        setContentView(R.layout.activity_about_app);


        // Staff list adapter
        final AboutAppAdapter aboutAppAdapter = new AboutAppAdapter(this);


        ListView list = findViewById(R.id.list);
        list.setAdapter(aboutAppAdapter);

        // Open the staff member's link, if any
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into getList(), relying on the
                // adapter presenting its rows in that list's order.
                AboutAppAdapter.StaffItem wanted = aboutAppAdapter.getList().get(position);
                if(wanted.getUrl() != null) {
                    Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(wanted.getUrl()));
                    startActivity(browser);
                }
            }
        });

    }
}
