/*
 * Shows saved bookmarks as an expandable list grouped by CommentsDataSource's bookmark groups, and
 * opens ShowSoraActivity at the tapped verse. onCreate opens the data source before
 * createGroupList reads it, then builds the adapter from groupList and laptopCollection.
 * createGroupList keeps three views of the groups in step: groupList, groupIds and the
 * "#sp#"-joined Groups string. The click handler uses them by position to find the title, id and
 * verse.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ixnolio.mcb.adapters.Comment;
import net.ixnolio.mcb.adapters.ExpandableListAdapter;

public class QuranBookmarks extends AppCompatActivity {

	List<String> groupList;
	List<String> childList;
	Map<String, List<String>> laptopCollection;
	ExpandableListView expListView;
	/**
	 * Group titles joined with "#sp#", each followed by one; split() drops the trailing empty
	 * piece, so its parts line up with groupList.
	 */
	String Groups = "";
	private CommentsDataSource datasource;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		Drawable actionBgDrawble = getResources().getDrawable(
				R.drawable.actionbar_bg_dark);
		getSupportActionBar().setBackgroundDrawable(actionBgDrawble);
		getSupportActionBar().setTitle(R.string.menu_bookmark);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		overridePendingTransition(R.anim.pull_in, R.anim.push_out);
		setContentView(R.layout.quran_bookmarks);
		datasource = new CommentsDataSource(this);
		// Must be opened before createGroupList queries it.
		datasource.open();
		createGroupList();
		expListView = findViewById(R.id.quran_bookmarks_list);
		final ExpandableListAdapter expListAdapter = new ExpandableListAdapter(
				this, groupList, laptopCollection);
		expListView.setAdapter(expListAdapter);
		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// A child's text before the first "-" must be a number, optionally in
						// parentheses: the verse number, sent as it is, so "(12) - ..." gives "12".
						// Anything else throws NumberFormatException.
						String[] Values = ((String) expListAdapter.getChild(
								groupPosition, childPosition)).split("-"); 
						// vGroups[groupPosition] matches groupList, because a title is appended to
						// Groups exactly when it is added to groupList.
						String[] vGroups = Groups.split("#sp#"); 
						String Aya = Values[0].replace(")", "").replace("(", "")
								.trim();

						Intent intent = new Intent(QuranBookmarks.this,
								ShowSoraActivity.class);
						intent.putExtra("sora_title", vGroups[groupPosition]);
						// groupIds runs parallel to groupList, so the same position gives the
						// surah id, narrowed to int for the extra.
						intent.putExtra("sora_id", (int) groupIds.get(groupPosition).longValue());
						intent.putExtra("ayah", Integer.parseInt(Aya));

						startActivity(intent);

						return true;
					}
				});
	}

	// surah id of each group, in groupList order
	private List<Long> groupIds;

	private void createGroupList() {
		groupList = new ArrayList<String>();
		groupIds = new ArrayList<Long>();
		laptopCollection = new LinkedHashMap<String, List<String>>();
		List<Comment> MarksGroups = datasource.getBookmarksGroups();
		for (int mNum = 0; mNum != MarksGroups.size(); mNum++) {
			// A repeated group title is skipped, so only its first occurrence becomes a group.
			if (checkGroupExists(MarksGroups.get(mNum).toString())) {
				groupList.add(MarksGroups.get(mNum).toString());
				groupIds.add(MarksGroups.get(mNum).getId());
				Groups += MarksGroups.get(mNum).toString() + "#sp#";
				List<Comment> MarksItems = datasource.getBookmarksInfo(
						MarksGroups.get(mNum).toString());
				// Item texts are joined with "#sp#" and then split again; a group with no items
				// yields [""] and so one empty child row.
				String restValue = "";
				for (int vNum = 0; vNum != MarksItems.size(); vNum++) {
					restValue += MarksItems.get(vNum).toString() + "#sp#";
				}
				loadChild(restValue.split("#sp#"));
				// loadChild builds a new childList for each group, so each map entry gets its own
				// list.
				laptopCollection.put(MarksGroups.get(mNum).toString(),
						childList);
			}
		}
	}

	// Returns true when the group has not been added yet
	private boolean checkGroupExists(String Group) {
		boolean ret = false;
		// Each call rescans the whole joined string.
		String[] Vals = Groups.split("#sp#");
		for (String Val : Vals) {
			if (Val.equals(Group))
				return ret;
		}
		return (ret = true);
	}

	private void loadChild(String[] laptopModels) {
		childList = new ArrayList<String>();
		for (String model : laptopModels)
			childList.add(model);
	}

	private void setGroupIndicatorToRight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// Puts the indicator near the right edge: at width 1080 and density 2.0 the bounds are
		// 1080 - 70 = 1010 to 1080 - 10 = 1070.
		expListView.setIndicatorBounds(width - getDipsFromPixel(35), width
				- getDipsFromPixel(5));
	}

	/**
	 * Multiplies by the density and adds 0.5 before truncating, which rounds to the nearest
	 * integer: 35 at density 2.0 gives 70.5, returned as 70.
	 */
	public int getDipsFromPixel(float pixels) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ret = false;

		switch (item.getItemId()) {

		case android.R.id.home:
			// CLEAR_TOP returns to an existing QuranListActivity in the back stack, closing the
			// activities above it, rather than stacking a new one; other items return false.
			Intent Homeintent = new Intent(this, QuranListActivity.class);
			Homeintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(Homeintent);
			ret = true;
			break;
		}

		return ret;

	}

	@Override
	public void onBackPressed() {
		finish();
		// Called after finish() so that the fade replaces the default closing animation.
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
