/*
 * Bottom sheet where the user picks a Hijri year, month and day on three wheels and sees the
 * matching Gregorian date in the title. onCreateView fills the wheels with the current Hijri date
 * and only then registers this fragment as their listener. onItemSelected then rebuilds the day
 * wheel when the year or month moves, and renders the title again. monthLength finds the real
 * month length for the chosen year by probing HijriDate's constructor through isValidDate.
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

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

import net.ixnolio.mcb.HijriDate;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Utiles;

public class HijriDateToJulianPickerFragment extends BottomSheetDialogFragment implements WheelPicker.OnItemSelectedListener {

    private WheelPicker yearPicker;
    private WheelPicker monthPicker;
    private WheelPicker dayPicker;
    private TextView dateTitle;
    /**
     * Years 1300 through the current Hijri year; a year wheel position indexes this list to get
     * the year value.
     */
    private List<Integer> yearsData;

    public HijriDateToJulianPickerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Dismisses explicitly after the default cancel handling.
        dismiss();
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {

        // A month or year change rebuilds the day wheel for that month's length, taken in the
        // selected Hijri year. It then resets the wheel to day 1, so the old day cannot overflow a shorter
        // month.
        if(picker.getId() == R.id.month_picker || picker.getId() == R.id.year_picker){
            List d2 = new ArrayList();
            int len = monthLength(yearsData.get(yearPicker.getCurrentItemPosition()), monthPicker.getCurrentItemPosition() + 1);
            for(int i = 1; i <= len; i++){
                d2.add(Utiles.numToString(i, getContext()));
            }
            dayPicker.setData(d2);
            dayPicker.setSelectedItemPosition(0);
        }

                // Wheel positions are zero-based, so month and day add 1.
                int y = yearsData.get(yearPicker.getCurrentItemPosition());
                int m = monthPicker.getCurrentItemPosition() + 1;
                int d = dayPicker.getCurrentItemPosition() + 1;

            // An invalid combination leaves the title showing the previous result.
            try {
                HijriDate date = new HijriDate(y, m, d);
                dateTitle.setText(date.toJulianString(3));
            }catch(IllegalArgumentException e){
               e.printStackTrace();
            }

    }


    /**
     * Starts from the month's length in the current year and adjusts it to the given year. If day
     * 30 fails there, it steps down to 29; it then steps up while the next day is still valid. The
     * len > 1 guard stops the descent at 1.
     */
    private int monthLength(int year, int month) {
        int len = HijriCalendarUtiles.lengthOfMonth(month);
        while (len > 1 && !isValidDate(year, month, len)) len--;
        while (isValidDate(year, month, len + 1)) len++;
        return len;
    }

    /**
     * A date counts as valid when HijriDate's constructor accepts it without an
     * IllegalArgumentException.
     */
    private boolean isValidDate(int year, int month, int day) {
        try {
            new HijriDate(year, month, day);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_julian_date_picker, container, false);
        // Without a context the bare layout is returned and the picker fields stay unset.
        if(getContext() == null)return inflate;

        final String fontPath = "datefont.ttf";
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        dateTitle = inflate.findViewById(R.id.picked_date_title);
        dateTitle.setText(new HijriDate(getContext()).toJulianString(3));
        dateTitle.setTypeface(font);
        TextView title = (inflate.findViewById(R.id.title));
        title.setTypeface(font);

        ((CardView)inflate.findViewById(R.id.cancel_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        yearPicker = inflate.findViewById(R.id.year_picker);
        monthPicker = inflate.findViewById(R.id.month_picker);
        dayPicker = inflate.findViewById(R.id.day_picker);

        yearsData = new ArrayList<>();
        for(int i = 1300; i <= new HijriDate().getYear(); i++){
            yearsData.add(i);
        }
        List d2 = new ArrayList();
        // The initial day wheel uses the length of today's Hijri month.
        for(int i = 1; i <= HijriCalendarUtiles.lengthOfMonth(new HijriDate(getContext()).getMonth()); i++){
            d2.add(Utiles.numToString(i, getContext()));
        }

        yearPicker.setData(yearsData);
        dayPicker.setData(d2);
        dayPicker.setSelectedItemPosition(new HijriDate(getContext()).getDay() - 1);

        // The last entry is the current year.
        yearPicker.setSelectedItemPosition(yearsData.size() - 1);

        monthPicker.setData(HijriCalendarUtiles.getMonthsNames());
        monthPicker.setSelectedItemPosition(new HijriDate(getContext()).getMonth() - 1);

        // Listeners are attached only after the initial data and positions are set, so those setup
        // calls cannot reach onItemSelected.
        yearPicker.setOnItemSelectedListener(this);
        monthPicker.setOnItemSelectedListener(this);
        dayPicker.setOnItemSelectedListener(this);


        return inflate;
    }
}
