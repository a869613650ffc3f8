/*
 * Builds the sheet's content by inflating a layout and giving its two header text views the
 * caption font. It then appends one bulleted, red, main-font TextView for each of three string
 * resources. Everything is created anew on each onCreateView call, and no state is kept between
 * calls.
 */
package net.ixnolio.mcb.views.Renrotra;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Fonts;

/**
 * Bottom sheet that lists the renrotra caption lines as bullets below the basmallah and ayah
 * headers.
 */
public class RenrotraCaptionSheet extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout params are not applied. The cast
        // means the layout's root must be a LinearLayout.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.renrotra_caption_sheet_view,null);
        // The first line comes from the istekhara instructions resource, and the other two come
        // from renrotra caption resources.
        String[] items = new String[]{
                getResources().getString(R.string.istekhara_instructions_1),
                getResources().getString(R.string.renrotra_caption_2),
                getResources().getString(R.string.renrotra_caption_3),
        };

        ((TextView)view.findViewById(R.id.basmallah)).setTypeface(Fonts.captionFont(getContext()));
        ((TextView)view.findViewById(R.id.ayah)).setTypeface(Fonts.captionFont(getContext()));
        for (String item : items) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels, while text size below is in dp, so spacing looks
            // smaller on denser screens.
            params.setMargins(15, 15, 15, 15);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params);
            // Each line is prefixed with a bullet character and a space.
            textView.setText(String.format("\u2022 %s", item));
            textView.setGravity(Gravity.START);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setPadding(15, 15, 15, 15);
            textView.setTextColor(getResources().getColor(R.color.bpDarker_red));
            textView.setTypeface(Fonts.mainFont(getContext()));
            view.addView(textView);
        }
        return view;
    }

}
