/*
 * A bottom-sheet dialog where the user picks a date on a wheel-style picker and sees it in the
 * title as a formatted Hijri date. onCreateView inflates the layout, applies the medium typeface,
 * sets the title to today's Hijri date and caps the picker at the current time. It then routes
 * each selection to showSelectedDate, which converts the date through CalendarUtils.
 */
package app.datepicker;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.zenvetor.hqcore.hijridate.HijriDate;

import java.util.Calendar;

import app.calendar.CalendarUtils;
import app.core.FontHelper;

import net.ixnolio.mcb.R;

public class HijriDatePickerDialog extends BottomSheetDialogFragment{

    public TextView pickedDateTitle;

    private void onCancelClick(View view){
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_hijri_date_picker,container,false);
        // If getContext() is null, the layout is returned without title text, picker bounds or listener.
        if (getContext()==null){
            return rootView;
        }

        Typeface mediumTypeface= FontHelper.getMediumTypeface(getContext());

        pickedDateTitle=rootView.findViewById(R.id.picked_date_title);
        // Uses format 4, the same one showSelectedDate uses, so the title keeps one style before
        // and after a selection.
        pickedDateTitle.setText(new HijriDate(getContext()).formatDate(4));
        pickedDateTitle.setTypeface(mediumTypeface);

        ((TextView)rootView.findViewById(R.id.title)).setTypeface(mediumTypeface);
        ((CardView)rootView.findViewById(R.id.cancel_dialog) ).setOnClickListener( view -> onCancelClick(view));


        com.ycuwq.datepicker.date.DatePicker datePicker=rootView.findViewById(R.id.datePicker);
        // The upper bound is the current time in epoch milliseconds.
        datePicker.setMaxDate(Calendar.getInstance().getTime().getTime());
        datePicker.setCyclic(true);

        datePicker.setOnDateSelectedListener((year,month,day)->{
            showSelectedDate(year,month,day);
        });

        return rootView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Relies on pickedDateTitle, which onCreateView assigns before it attaches the listener that
     * calls this method.
     */
    private void showSelectedDate(int year, int month, int day) {
        // When the conversion throws IllegalArgumentException, the error is only logged and the
        // title keeps its previous text.
        try {
            HijriDate date= CalendarUtils.toHijriDate(year,month,day);
            pickedDateTitle.setText(date.formatDate(4));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
