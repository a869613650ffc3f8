/*
 * A bottom-sheet dialog with three wheel pickers for a Hijri year, month and day, whose title
 * shows the chosen date through formatStyled(3). onCreateView fills the years from 1300 up to the
 * current Hijri year, fills the days of the current month, preselects today and registers the
 * fragment as the listener of all three wheels. Each selection rebuilds the date from the wheel
 * positions. A change of month first reloads the day list.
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

import com.aigestudio.wheelpicker.WheelPicker;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.zenvetor.hqcore.hijridate.HijriDate;

import java.util.ArrayList;
import java.util.List;

import app.calendar.CalendarUtils;
import app.core.AppUtils;
import app.core.FontHelper;

import net.ixnolio.mcb.R;

public class JulianDatePickerDialog  extends BottomSheetDialogFragment implements WheelPicker.OnItemSelectedListener{

    public TextView pickedDateTitle;

    public List<Integer> years;
    public WheelPicker yearPicker;
    public WheelPicker monthPicker;
    public WheelPicker dayPicker;

    private void onCancelClick(View view){
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_julian_date_picker,container,false);
        // If getContext() is null, the layout is returned without title text, pickers or listeners.
        if (getContext()==null){
            return rootView;
        }

        Typeface mediumTypeface= FontHelper.getMediumTypeface(getContext());

        pickedDateTitle=rootView.findViewById(R.id.picked_date_title);
        pickedDateTitle.setText(new HijriDate(getContext()).formatStyled(3));
        pickedDateTitle.setTypeface(mediumTypeface);

        ((TextView)rootView.findViewById(R.id.title)).setTypeface(mediumTypeface);
        ((CardView)rootView.findViewById(R.id.cancel_dialog) ).setOnClickListener( view -> onCancelClick(view));


        yearPicker=rootView.findViewById(R.id.year_picker);
        monthPicker=rootView.findViewById(R.id.month_picker);
        dayPicker=rootView.findViewById(R.id.day_picker);

        years=new ArrayList<>();


        // The range is inclusive. If the current year is 1445, the list holds 146 entries, with
        // 1300 at index 0 and 1445 last.
        for (int year=1300;year<=new HijriDate().getYear();year++){
            years.add(year);
        }

        List<String> days=new ArrayList<>();
        // Day labels are localized strings, so the day number comes from the wheel position rather
        // than the text: position 0 is day 1.
        for(int day=1;day<=CalendarUtils.getDaysInMonth(new HijriDate(getContext()).getMonth());day++){
            days.add(AppUtils.formatLocalizedNumber(day,getContext()));
        }

        yearPicker.setData(years);
        dayPicker.setData(days);
        dayPicker.setSelectedItemPosition(new HijriDate(getContext()).getDay() - 1);
        // The last index is the current year, because the year list ends there.
        yearPicker.setSelectedItemPosition(years.size() - 1);
        monthPicker.setData(CalendarUtils.getMonthNames());
        // HijriDate months are 1-based and wheel positions are 0-based, hence the minus one.
        monthPicker.setSelectedItemPosition(new HijriDate(getContext()).getMonth() - 1);

        yearPicker.setOnItemSelectedListener(this);
        monthPicker.setOnItemSelectedListener(this);
        dayPicker.setOnItemSelectedListener(this);

        return rootView;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Only a change of month rebuilds the days, because getDaysInMonth takes the month alone.
        // The day then resets to position 0, which exists in any non-empty new list.
        if (picker.getId()==R.id.month_picker){
            List<String> days=new ArrayList<>();
            for (int day=1;day<=CalendarUtils.getDaysInMonth(monthPicker.getCurrentItemPosition()+1);day++){
                days.add(AppUtils.formatLocalizedNumber(day,getContext()));
            }
            dayPicker.setData(days);
            dayPicker.setSelectedItemPosition(0);
        }
        // The years list turns a wheel position back into a year value, and month and day add one
        // to their positions. For example, positions 145, 8 and 0 give year 1445 (with the list
        // above), month 9 and day 1.
        int year = years.get(yearPicker.getCurrentItemPosition());
        int month = monthPicker.getCurrentItemPosition() + 1;
        int day = dayPicker.getCurrentItemPosition() + 1;
        // When forDate throws IllegalArgumentException, the error is only logged and the title
        // keeps its last value.
        try {
            HijriDate date= HijriDate.forDate(day,month,year);
            pickedDateTitle.setText(date.formatStyled(3));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
    }
}
