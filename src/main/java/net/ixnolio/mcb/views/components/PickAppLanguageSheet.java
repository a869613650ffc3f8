/*
 * Shows a bottom sheet with one button per language title from R.array.app_lang_titles. Tapping a
 * button stores the matching code from R.array.app_lang_values as the app_lang preference, sets
 * lang_set_dialog, shows a reopen-the-app toast and closes the sheet.
 */
package net.ixnolio.mcb.views.components;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Fonts;

public class PickAppLanguageSheet extends BottomSheetDialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.scrollable_view, container);
        TextView t = v.findViewById(R.id.title);
        t.setText(getResources().getString(R.string.app_language));
        t.setTypeface(Fonts.mainFont(getContext()));
        LinearLayout layout = v.findViewById(R.id.list);
        // add items
        String[] texts = getResources().getStringArray(R.array.app_lang_titles);
        // Titles and values are matched by position, so both arrays must list languages in the
        // same order and values must be at least as long as titles; for example, the third button
        // stores values[2].
        String[] values = getResources().getStringArray(R.array.app_lang_values);
        final SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        int itemIndex = 0;
        for(String title : texts){
            // Inflated with no parent, so layout attributes on the item layout's root are not
            // applied and the LinearLayout gives default parameters when adding it.
            Button item = (Button) inflater.inflate(R.layout.floating_menu_item_layout, null);
            item.setText(title);
            // The tag carries the button's index so the click handler can look up its language
            // code.
            item.setTag(itemIndex);
            item.setAlpha(1f);
            item.setTypeface(Fonts.secondaryFont(getContext()));
            item.setOnClickListener(view -> {
                String lang =  values[((int) view.getTag())];
                if(lang == null){
                    return;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("app_lang",lang);
                editor.putBoolean("lang_set_dialog", true);
                editor.apply();
                Toast.makeText(getContext(),
                        getResources().getString(R.string.reopen_app_to_apply),
                        Toast.LENGTH_LONG).show();
                if(isVisible()){
                    // The sheet closes only while visible, and dismissing with state loss allowed
                    // keeps a tap that arrives after state was saved from throwing.
                    dismissAllowingStateLoss();
                }
            });
            layout.addView(item);
            itemIndex ++;
        }
        return v;
    }
}
