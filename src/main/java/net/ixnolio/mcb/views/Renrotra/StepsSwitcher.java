/*
 * Each call to Switch inflates a fresh screen view and puts it in the container in place of
 * whatever was there, then fades it in. The surah and result screens open the shared
 * CommentsDataSource for their queries. The result screen also adds one to an "istekhara_stats"
 * counter in default preferences every time it is built. When a builder returns null, or the index
 * is outside 1..4, the container keeps its current view.
 */
package net.ixnolio.mcb.views.Renrotra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import net.aljiachi.shakeit.Animate;
import net.aljiachi.shakeit.ShakeIt;
import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.adapters.NormalListAdpter;
import net.ixnolio.mcb.tools.Functions;

/**
 * Builds the views for the renrotra steps and swaps them into the given container. Switch(1..4)
 * selects the welcome, surah, duaa and result screens.
 */
class StepsSwitcher {

    private Context context ;
    private FrameLayout container ;
    private LayoutInflater layoutInflater ;
    /**
     * Created once and opened and closed around each query in the screen builders.
     */
    private CommentsDataSource dataSource ;


    StepsSwitcher(Context context , FrameLayout container) {
        this.context = context ;
        this.container = container ;
        layoutInflater = LayoutInflater.from(this.context);
        this.dataSource = new CommentsDataSource(this.context);


    }

    // Counts the renrotra, picks a result from the database and shows it with its ayah
    private View resultScreen() {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferenceManager.edit();

        // The counter goes up before the query, so it counts visits even when no result is found.
        int stats = preferenceManager.getInt("istekhara_stats",0);
        editor.putInt("istekhara_stats",stats+1 );
        editor.apply();


        dataSource.open();
        RenrotraResult istkhara = dataSource.searchForIstekhara();
        // Returning null leaves Switch with nothing to show, so the previous screen stays.
        if (istkhara == null) return null;


        // Looks up the ayah by surah number and start ayah number from the chosen result.
        Ayah ayah = dataSource.getAyahByArgs(istkhara.getSurah() , istkhara.getStart()) ;

        dataSource.close();
        Typeface typeface = Typeface.createFromAsset(context.getAssets() ,"datefont.ttf");
        ScrollView screen = (ScrollView) layoutInflater.inflate(R.layout.istekhara_result_screen, null);
        TextView textView = screen.findViewById(R.id.textview);
        textView.setTypeface(typeface);
        textView = screen.findViewById(R.id.textview1);
        textView.setTypeface(typeface);

        textView = screen.findViewById(R.id.result_text);
        textView.setTypeface(typeface);
        // The same result number picks the label text and its background colour. A result of 5 has
        // text but no colour, so it keeps the layout's background.
        textView.setText( resultTpString(istkhara.getResult()) );
        styleResultLabel(istkhara.getResult(), textView);
        LinearLayout linearLayout = screen.findViewById(R.id.result_surah_box);
        // Both boxes start invisible and 30 px lower and are animated into place below.
        linearLayout.setAlpha(0);
        linearLayout.setTranslationY(30);


        LinearLayout infoLayout = screen.findViewById(R.id.result_info_box);
        infoLayout.setAlpha(0);
        infoLayout.setTranslationY(30);
        textView = screen.findViewById(R.id.textView23);
        textView.setTypeface(Functions.getDefaultFont(context));
        // Without a matching ayah the text view keeps the layout's text.
        if (ayah != null) {
            // The ayah number follows the text in coloured parentheses, for example "(5)".
            textView.setText(Html.fromHtml("<div style='direction:rtl;'>"
                    + ayah.getText()
                    + "<span style='color:#12377f;'>" + String.format("(%s)", ayah.getNum()) + "</span>"
                    + "</div>" ));
        }

        // The info box fades and slides up over 200 ms.
        infoLayout.animate()
                .setDuration(200)
                .alpha(1f)
                .translationY(0)
                .start();

        // The surah box fades over 400 ms, starting after a 200 ms delay, so it appears after the
        // info box.
        linearLayout.animate()
                .setDuration(400)
                .alpha(1f)
                .setStartDelay(200)
                .start();
        // The slide back to its place is requested through the same view's animator with a 300 ms
        // duration and the same 200 ms delay.
        linearLayout.animate().setDuration(300).translationY(0).setStartDelay(200).start();

        return screen;
    }


    /**
     * Shows each entry of the istekhara_duaa string array as one list row.
     */
    private View redDuaScreen() {
        String[] lines = context.getResources().getStringArray(R.array.istekhara_duaa);

        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.istekhara_dua_screen,null);
        ListView listView = view.findViewById(R.id.list);
        listView.setAdapter( new NormalListAdpter(context,lines) );
        return view;
    }

    private View readSurahScreen() {

        dataSource.open();
        // The surah id is passed as the string "98".
        List<Ayah> ayahs = dataSource.getSoraById("98") ;
        dataSource.close();

        Typeface typeface = Typeface.createFromAsset(context.getAssets() ,"datefont.ttf");
        ScrollView view = (ScrollView) layoutInflater.inflate(R.layout.istekhara_surah_screen,null);
        TextView textView = view.findViewById(R.id.textView21);
        textView.setTypeface(typeface);
        // With no ayahs, the view is returned with only its title styled.
        if ( ayahs == null) return  view ;
        textView = view.findViewById(R.id.textView23);
        textView.setTypeface(Functions.getDefaultFont(context));
        StringBuilder builder = new StringBuilder();
        // The HTML holds a centred heading line, then one right-to-left block of all ayahs, each
        // followed by its number in coloured parentheses.
        builder.append("<div style='text-align:center;'>بسم الله الرحمن الرحيم</div>");
        builder.append("<div style='direction:rtl;'>");
        for(int i=0; i < ayahs.size(); i++){
            Ayah ayah = ayahs.get(i);
            builder.append(ayah.getText());
            builder.append("<span style='color:#12377f;'>");
            builder.append(String.format("(%s)",ayah.getNum()));
            builder.append("</span>");


        }
        // Html.fromHtml(String) is deprecated from API 24; the single-argument form is still used
        // here.
        @SuppressWarnings("deprecation")
        Spanned ayahsText = Html.fromHtml( builder.append("</div>").toString() );
        textView.setText(ayahsText);

        return view ;
    }


    @SuppressLint("RtlHardcoded")
    private View welcomeScreen() {

        Typeface font = Typeface.createFromAsset(context.getAssets() ,"datefont.ttf");
        ScrollView view = (ScrollView) layoutInflater.inflate(R.layout.istekhara_welcome_screen,null);

        TextView textView = view.findViewById(R.id.textView21);
        textView.setTypeface(font);

        LinearLayout linearLayout = view.findViewById(R.id.scrollview_innerlayout);

        // One dark-grey bulleted TextView per instruction string, spaced in raw pixels like the
        // caption sheet.
        String[] items = context.getResources().getStringArray(R.array.istekhara_instructions);

        for (String item : items) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(15, 15, 15, 15);
            textView = new TextView(context);
            textView.setLayoutParams(params);
            textView.setText(String.format("• %s", item));
            textView.setGravity(Gravity.START);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setPadding(15, 15, 15, 15);
            textView.setTextColor(Color.DKGRAY);
            textView.setTypeface(font);
            linearLayout.addView(textView);
        }
        return view;
    }


    /**
     * Only results 1 to 4 get a background colour; any other value keeps the layout's.
     */
    private void styleResultLabel(int result ,TextView label) {
        switch (result) {
            case 1:
                label.setBackgroundColor(context.getResources().getColor(R.color.script_brigth_main_color));
                break;
            case 2:
                label.setBackgroundColor(context.getResources().getColor(R.color.quran_main_color));
                break;
            case 3:
                label.setBackgroundColor(context.getResources().getColor(R.color.holo_blue));
                break;
            case 4:
                label.setBackgroundColor(context.getResources().getColor(R.color.warning_color));
                break;
        }
    }

    /**
     * Results 1 to 4 come from string resources, and 5 is a fixed Arabic string. Any other value
     * gives an empty label.
     */
    private String resultTpString(int result) {
        switch (result) {
            case 1:
                return context.getResources().getString(R.string.istekhara_result_1);
            case 2:
                return context.getResources().getString(R.string.istekhara_result_2);
            case 3:
                return context.getResources().getString(R.string.istekhara_result_3) ;
            case 4:
                return context.getResources().getString(R.string.istekhara_result_4) ;
            case 5 :
                return "أقرب إلى الترك- فيها صعوبة" ;
        }
        return "";
    }


    /**
     * Index 1 welcome, 2 surah, 3 duaa, 4 result. Other values leave footView null.
     */
    void Switch(int index) {
        View footView = null;
        switch (index) {
            case 1:
                footView = welcomeScreen();
                break;
            case 2:
                footView = readSurahScreen();
                break;
            case 3:
                footView = redDuaScreen();
                break;
            case 4:
                footView = resultScreen();
                break;
        }
        // With no view built, the container and its current screen are left untouched and no
        // animation runs.
        if (footView != null) {
            this.container.removeAllViews();
            this.container.addView(footView);
            // Fades the new screen in from the top over 500 ms using the ShakeIt library.
            ShakeIt.play(Animate.FadeInTop).setDuration(500).on(footView);
        }
    }

}
