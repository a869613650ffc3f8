/*
 * Builds the main menu rows. Each position pairs a title from values with a fixed icon and accent
 * colour taken from two parallel arrays, drawn in one of two layouts chosen by LayoutMod. Rows are
 * recycled through a ViewHolder in the view's tag. On newer Android versions each row fades and
 * slides in after a delay that grows with its position. Row 3 also shows the day number from a
 * HijriDate built in the constructor.
 */
package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixnolio.mcb.HijriDate;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Utiles;

public class MainListAdapter extends ArrayAdapter<String> {


    private String[] values;
    /**
     * icons and colors are indexed by row position, so values may hold at most 12 entries; a
     * longer array makes getView throw ArrayIndexOutOfBoundsException.
     */
    private int[] icons = {R.drawable.menu_reading_quran, R.drawable.menu_praying, R.drawable.menu_dua, R.drawable.ic_calendar_page_empty, R.drawable.menu_mosque, R.drawable.menu_munajat, R.drawable.menu_tasbih, R.drawable.menu_compass, R.drawable.menu_time, R.drawable.ic_istekhara, R.drawable.ic_star,R.drawable.lantern};
    private int[] colors = {R.color.quran_main_color, R.color.colorAccent, R.color.tizi, R.color.redpink, R.color.zyarat_color, R.color.script_brigth_main_color, R.color.tasbih_dark_color, R.color.qibla_main_color, R.color.nice_green, R.color.birkuazi,R.color.light_gold,R.color.amaal};
    private LayoutInflater inflater;
    private Typeface tf;
    private Resources resources;
    private HijriDate hijriDate;
    /**
     * A value of 1 selects the list layout with an oval coloured badge behind the icon; any other
     * value selects the block layout with a tinted icon.
     */
    private int LayoutMod = 1;
    public MainListAdapter(Context context, String[] values) {
        super(context, R.layout.listitem_black, values);
        tf = Typeface.createFromAsset(context.getAssets(), "datefont.ttf");
        this.values = values;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = context.getResources();
        hijriDate = new HijriDate(context);
    }

    /**
     * The mode is read only when a row is inflated, so it must be set before rows are created in
     * order to affect them.
     */
    public void setLayoutMod(int Mod){
        LayoutMod = Mod;
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            // The oval badge is filled with this position's accent colour; it is used only in list
            // mode.
            GradientDrawable sh = new GradientDrawable();
            sh.setShape(GradientDrawable.OVAL);
            sh.setColor(resources.getColor(colors[position]));
            if (LayoutMod == 1) {
                view = inflater.inflate(R.layout.main_list_view_item, parent, false);
            } else {
                view = inflater.inflate(R.layout.main_list_view_item_block, parent, false);
            }
            holder.subText = view.findViewById(R.id.subText);
            holder.Title = view.findViewById(R.id.light_list_textview);
            holder.Title.setTypeface(tf);

            holder.Title.setTextColor(resources.getColor(R.color.black));

            holder.icon = view.findViewById(R.id.imageView12);
            if (LayoutMod == 1) {
                holder.icon.setBackground(sh);
            } else {
                holder.icon.setColorFilter(resources.getColor(colors[position]));
            }

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.Title.setText(values[position]);
        holder.icon.setImageResource(icons[position]);
        // On API levels above N each row starts transparent and offset 10 pixels down. It then
        // fades over 600 ms and moves to -10 over 300 ms.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            view.setAlpha(0);
            view.setTranslationY(10);
            ViewPropertyAnimator animator = view.animate()
                    .alpha(100)
                    .setDuration(600);
            // Each row waits 60 ms longer than the one above it; position 5 starts after 300 ms,
            // so the menu appears from top to bottom.
            long delay = position * 60;
            animator.setStartDelay(delay).start();
            view.animate()
                    .translationY(-10)
                    .setDuration(300)
                    .setStartDelay(delay)
                    .start();
        } else {
            // Older versions skip the animation and show the row fully opaque.
            view.setAlpha(1);
        }
        // Only position 3 gets sub text: the Hijri day, converted to a string by
        // Utiles.numToString using the view's context.
        if(position==3&&hijriDate!=null){
            holder.subText.setText(Utiles.numToString(hijriDate.getDay(),view.getContext()));
        }
        return view;
    }

    private class ViewHolder {

        TextView Title;
        TextView subText;
        ImageView icon;
    }
}
