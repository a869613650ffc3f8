/*
 * Builds a bottom sheet from an inflated layout. Its two heading views get the Quran typeface, and
 * three bulleted caption TextViews, built in code from string resources, are appended below them
 * in order.
 */
package app.renrotra;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.core.FontHelper;

import net.ixnolio.mcb.R;

public class RenrotraCaptionSheet extends BottomSheetDialogFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Get layout
    LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.renrotra_caption_sheet_view, null);

    // Load captions
    String[] captions = new String[]{
      getResources().getString(R.string.istekhara_instructions_1),
      getResources().getString(R.string.renrotra_caption_2),
      getResources().getString(R.string.renrotra_caption_3)
    };

    // Setup quran typeface for titles
    TextView title = layout.findViewById(R.id.basmallah);
    title.setTypeface(FontHelper.getQuranTypeface(getContext()));
    TextView desc = layout.findViewById(R.id.ayah);
    desc.setTypeface(FontHelper.getQuranTypeface(getContext()));

    // Loop to add captions
    for (String caption : captions) {

      // Generate the layout params
      LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
      );
      // Margins and padding are raw pixels, not dp, so their visual size depends on screen
      // density. Only the text size below is scaled as dip.
      p.setMargins(15,15,15,15);

      // Generate the textview
      TextView text = new TextView(getContext());
      text.setLayoutParams(p);
      // Each caption is prefixed with a bullet and a space, so a caption "Pray" is shown as "•
      // Pray".
      text.setText(String.format("\u2022 %s", caption));
      text.setGravity(Gravity.START);
      text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
      text.setPadding(15,15,15,15);
      text.setTextColor(getResources().getColor(R.color.bpDarker_red));
      // Captions use the medium typeface and red text, which sets them apart from the
      // Quran-typeface headings above.
      text.setTypeface(FontHelper.getMediumTypeface(getContext()));

      // Add the caption
      layout.addView(text);
    }

    // Return layout
    return layout;
  }
}
