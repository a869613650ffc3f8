/*
 * A dialog that shifts one prayer time by a number of minutes, stored as an int under the
 * preference key given to the constructor. A seek bar and a number field both edit mCurrentValue.
 * Each change is written to preferences at once, and a preview string from a newly built
 * PrayTimesManager is shown. A tag on the field blocks the text watcher while the seek bar clears
 * the field, so the two never feed each other. Done saves the current value, and Cancel saves 0.
 */
package net.ixnolio.mcb.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.PrayTimesManager;

public class PrayAdjusmentDailog extends AlertDialog implements SeekBar.OnSeekBarChangeListener{

    private TextView preview;
    /**
     * Preference key holding the offset; prefrenceToPrayid also maps it to the prayer id used for
     * the preview.
     */
    private String pref;
    private SharedPreferences preferenceManager;
    private SeekBar seekBar;
    /**
     * Offset in minutes, loaded from the preference in the constructor with 0 when unset.
     */
    private int mCurrentValue ;
    private EditText valueInput ;
    /**
     * Seek bar progress is value minus this, so progress 0..120 stands for -60..+60 minutes.
     */
    private int mMinValue = -60;
    private PrayTimesManager prayTimesManager ;

    public PrayAdjusmentDailog(Context context , String pref) {
        super(context);
        this.pref = pref;
        preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        mCurrentValue = PreferenceManager.getDefaultSharedPreferences(context).getInt(pref,0);

        // Built here so onCreate can fill the preview before any change is made.
        prayTimesManager = new PrayTimesManager(getContext());
    }
    /**
     * Maps the five keys to prayer ids. "edited_time_3" gives 4 and "edited_time_4" gives 3, so
     * the ids do not follow key order. Any other key gives 0.
     */
    private int prefrenceToPrayid(String pref) {
        switch (pref) {
            case "edited_time_1":
                return 1;
            case "edited_time_2":
                return 2;
            case "edited_time_3":
                return 4;
            case "edited_time_4":
                return 3;
            case "edited_time_5":
                return 5;
        }
        return 0;
    }
    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. The
     * manager is rebuilt only after that, and the preview comes from the new instance.
     */
    private void updateValue(){
        SharedPreferences.Editor editor = preferenceManager.edit();
        editor.putInt(pref,mCurrentValue);
        editor.apply();

        prayTimesManager = new PrayTimesManager(getContext());
        preview.setText( prayTimesManager.string(prefrenceToPrayid(pref )));
    }
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A non-null tag means onProgressChanged is clearing the field, so that change is
            // ignored. Empty text is also ignored.
            if (!(valueInput.getTag() != null)) {
                if (valueInput.getText().toString().isEmpty())
                    return;

                try {
                    // Input like "-" alone fails to parse; the old value is kept and saved again.
                    // A typed value such as 90 is saved as typed, while setProgress clamps the bar
                    // to its 120 maximum.
                    mCurrentValue = Integer.valueOf(valueInput.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                updateValue() ;
                // Moves the bar to match typed input, for example -15 becomes 45. setProgress
                // reports fromUser false, so onProgressChanged returns early.
                seekBar.setProgress(mCurrentValue -mMinValue);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_adjusment_layout);

        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "datefont.ttf");
        Typeface main_font = Typeface.createFromAsset(getContext().getAssets(), "droidsans.ttf");

        TextView title = this.findViewById(R.id.dialog_title);
        title.setTypeface(custom_font);

        preview = this.findViewById(R.id.pray_preview);
        preview.setTypeface(main_font);
        preview.setText( prayTimesManager.string(prefrenceToPrayid(pref) ));

        TextView textView = this.findViewById(R.id.textView19);
        textView.setTypeface(main_font);

        textView = this.findViewById(R.id.textView20);
        textView.setTypeface(main_font);

        this.valueInput = this.findViewById(R.id.editText5);

        // The value appears only as a hint, so the field starts empty and typing does not have to
        // delete old digits.
        this.valueInput.setHint(String.valueOf(mCurrentValue));

        // Posted so it runs after focus handling. AlertDialog can set these flags when it holds no
        // text field at build time, and clearing them lets the soft keyboard open for this field.
        this.valueInput.setOnFocusChangeListener((v, focusChanged) -> valueInput.post(() -> {
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }));



        this.valueInput.addTextChangedListener(textWatcher);


        this.seekBar = this.findViewById(R.id.seekBar3);
        // Range of 120 steps, -60 to +60 minutes.
        this.seekBar.setMax(60 - mMinValue);
        // A stored 10 gives progress 70.
        this.seekBar.setProgress(mCurrentValue - mMinValue);

        this.seekBar.setOnSeekBarChangeListener(this);

        Button button = this.findViewById(R.id.done);
        button.setTypeface(custom_font);
        button.setOnClickListener(view -> {
            updateValue();
            dismiss();
        });
        button = this.findViewById(R.id.cancel);
        button.setTypeface(custom_font);
        // Cancel saves 0, clearing the adjustment whatever value was stored before the dialog
        // opened.
        button.setOnClickListener(view -> {
            this.mCurrentValue = 0 ;
            updateValue();
            dismiss();
        });

    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user count; programmatic setProgress from the text watcher would
        // otherwise loop back.
        if (!fromUser)
            return;

        // Progress 45 becomes -15 minutes.
        this.mCurrentValue = progress + mMinValue;

        // The tag is set around setText so the text watcher skips the clearing; the new value goes
        // into the hint instead.
        valueInput.setTag(1);
        valueInput.setText("");
        valueInput.setHint(String.valueOf(mCurrentValue));
        valueInput.setTag(null);

        updateValue();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
