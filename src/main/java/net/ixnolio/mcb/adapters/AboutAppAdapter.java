/*
 * Builds a fixed list of about-screen rows (app version, staff credits, social and website links)
 * once in the constructor, then renders each row as a label, value and icon in one asset font.
 * prepareStaff fills the list that getCount, getView and getList all index by the same position.
 * getItem returns null and getItemId returns 0, so callers that need a row, including its URL,
 * read it through getList. getView shows only the label, value and icon; the URL travels on the
 * item for whoever handles the click.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixnolio.mcb.R;

public class AboutAppAdapter extends BaseAdapter {

    private Typeface typeface;
    private LayoutInflater layoutInflater;
    /**
     * Created once by prepareStaff and never replaced, so positions stay stable for the adapter's
     * lifetime.
     */
    private List<StaffItem> list;

    public List<StaffItem> getList() {
        return list;
    }

    /**
     * Row order is fixed: the version row comes first only when the package lookup succeeds. If
     * NameNotFoundException is thrown, that row is skipped and every later row moves up one, so
     * the developer row sits at position 0 instead of 1.
     */
    private void prepareStaff(Context context) {

        // Create a list
        list = new ArrayList<>();

        // Get app version
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            // The version row gets no URL, so getUrl returns null for it; a click handler must
            // allow for that.
            list.add(new StaffItem(context.getString(R.string.staff_version), version).setIcon(R.drawable.question));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Set the staff list
        list.add(new StaffItem(context.getString(R.string.staff_dev), context.getString(R.string.ali)).setIcon(R.drawable.man).setUrl("http://developer.example/"));
        // The same label resource can appear on several rows, so the label alone does not identify
        // a row.
        list.add(new StaffItem(context.getString(R.string.staff_dis), context.getString(R.string.ali)).setIcon(R.drawable.man).setUrl("http://developer.example/"));
        list.add(new StaffItem(context.getString(R.string.staff_dis), context.getString(R.string.yasser)).setIcon(R.drawable.man));
        list.add(new StaffItem(context.getString(R.string.staff_sup), context.getString(R.string.alaa)).setIcon(R.drawable.man));
        list.add(new StaffItem(context.getString(R.string.staff_sup), context.getString(R.string.hussein)).setIcon(R.drawable.man));
        list.add(new StaffItem(context.getString(R.string.fb_page), "@sample_page").setIcon(R.drawable.facebook).setUrl("https://www.facebook.com/sample_page/"));
        list.add(new StaffItem(context.getString(R.string.insta_page), "@sample_gallery").setIcon(R.drawable.instagram).setUrl("https://www.instagram.com/sample_gallery/"));
        list.add(new StaffItem("", "@sampleNetwork").setIcon(R.drawable.link).setUrl("https://network.example"));
        list.add(new StaffItem(context.getString(R.string.staff_website), "https://app-site.example/app/").setIcon(R.drawable.link).setUrl("https://app-site.example/app/"));

    }

    /**
     * The font is loaded from assets once here and shared by every row, rather than per getView
     * call.
     */
    public AboutAppAdapter(Context context) {

        // Prepare data
        prepareStaff(context);

        // Set view font
        typeface = Typeface.createFromAsset(context.getAssets(), "datefont.ttf");

        // Inflate
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null with id 0, so use getList().get(position) to reach the StaffItem behind a
        // tapped row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        StaffItem item;

        // Inflate view
        view = layoutInflater.inflate(R.layout.about_list_item_view, null);

        // Get current item
        item = list.get(position);

        // Set the view
        TextView title = view.findViewById(R.id.title);
        TextView value = view.findViewById(R.id.value);

        // Set font
        title.setTypeface(typeface);
        value.setTypeface(typeface);

        // Set data
        title.setText(item.getLabel());
        value.setText(item.getValue());

        // Set icon
        if (item.getIcon() != 0) {
            ImageView icon = view.findViewById(R.id.icon);
            icon.setImageResource(item.getIcon());
        }

        // Return view
        return view;
    }


    /**
     * Row model with chained setters: setIcon and setUrl return this, which is how prepareStaff
     * builds each row in one expression. The constructor is package-private, so rows are created
     * only within this package.
     */
    public class StaffItem {

        // Values
        private String label, value, url;
        /**
         * 0 is the "no icon" value tested in getView; any non-zero value is passed to
         * setImageResource as a drawable id.
         */
        private int Icon = 0;

        StaffItem(String label, String value) {
            this.label = label;
            this.value = value;
        }


        public StaffItem setIcon(int value) {
            this.Icon = value;
            return this;
        }

        public StaffItem setUrl(String value) {
            this.url = value;
            return this;
        }


        public int getIcon() {
            return Icon;
        }

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }
    }
}
