/*
 * Bottom sheet where the user picks a Gregorian date on a DatePicker and sees its Umm al-Qura
 * Hijri equivalent in the title. The title starts with today's Hijri date. Each selection is
 * converted through HijriCalendarUtiles.toHijriDate and shown in the same display format.
 */
package net.ixnolio.mcb.views.calendar;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ycuwq.datepicker.date.DatePicker;

import java.util.Calendar;

import net.ixnolio.mcb.HijriDate;
import net.ixnolio.mcb.R;

public class JulianDateToHijriPickerFragment extends BottomSheetDialogFragment {

    private TextView dateTitle;

    public JulianDateToHijriPickerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_hijri_date_picker, container, false);
        // Without a context the bare layout is returned and no date listener is installed.
        if(getContext() == null)return inflate;

        final String fontPath = "datefont.ttf";
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        dateTitle = inflate.findViewById(R.id.picked_date_title);
        // Display format 4 of HijriDate is used both here and for each selected date, so the title
        // keeps one style.
        dateTitle.setText(new HijriDate(getContext()).getDisplayName(4));
        dateTitle.setTypeface(font);
        TextView title = (inflate.findViewById(R.id.title));
        title.setTypeface(font);

        ((CardView)inflate.findViewById(R.id.cancel_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        DatePicker picker = inflate.findViewById(R.id.datePicker);
        // Caps the selectable date at the current moment, in epoch milliseconds.
        picker.setMaxDate(Calendar.getInstance().getTime().getTime());
        picker.setCyclic(true);
        picker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {

                try {
                    // The picker's year, month and day go to PlainDate.of unchanged; if that
                    // throws IllegalArgumentException, the title keeps its last value.
                    HijriDate hijriDate = HijriCalendarUtiles.toHijriDate(year, month, day);
                    dateTitle.setText(hijriDate.getDisplayName(4));
                }catch(IllegalArgumentException e){
                    e.printStackTrace();
                }

            }
        });

        return inflate;
    }
}
