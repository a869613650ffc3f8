/*
 * Builds the screens of a four-step flow and shows one at a time in a shared FrameLayout, fading
 * each new screen in. showScreen maps indices 1 to 4 to a builder. The welcome and dua screens are
 * filled from string arrays, the surah screen lists the verses of surah 98, and the result screen
 * picks a random entry from the app database. Verse text arrives through QuranApi callbacks that
 * hand it to postVerses or postVerse, which post the update onto the target view, so each screen
 * is returned before its verses are filled in.
 */
package app.renrotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvetor.haqibatelmomenquran.common.AyahText;
import com.zenvetor.haqibatelmomenquran.common.QuranApi;
import com.zenvetor.haqibatelmomenquran.common.QuranFont;

import app.adapters.ScriptTitlesAdapter;
import app.calendar.data.AppDatabase;
import app.core.AppUtils;
import app.core.FontHelper;

import java.util.List;

import net.ixnolio.mcb.R;

import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah;

import animation.AnimateHelper;
import animation.AnimationType;

import kotlin.Unit;

/**
 * Builds the four renrotra screens and swaps each one into the given container.
 */
public class RenrotraScreens {
    
    // Initialize variables
    public final Context context;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    /**
     * One database helper per instance. createResultView opens it right before each random-entry
     * query.
     */
    public final AppDatabase helper;
    
    public RenrotraScreens(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
        this.inflater = LayoutInflater.from(context);
        this.helper = new AppDatabase(context);
    }
    
    // Show selected screen
    public void showScreen(int index) {
        View view = null;
        // An index outside 1 to 4 leaves view null, so the current screen stays in place. A null
        // from createResultView has the same effect.
        switch (index){
            case 1:
                view = createWelcomeView();
                break;
            case 2:
                view = createSurahView();
                break;
            case 3:
                view = createDuaView();
                break;
            case 4:
                view = createResultView();
                break;
        }
        if(view != null) {
            // The old screen is removed first, so the container holds exactly one screen at a
            // time.
            container.removeAllViews();
            container.addView(view);
            AnimateHelper.with(AnimationType.FadeInTop).duration(500).playOn(view);
        }
    }
    
    // Create welcome view
    public final View createWelcomeView() {
        
        // Retrieve instructions
        Typeface typeface = FontHelper.getMediumTypeface(context);
        String[] instructions = context.getResources().getStringArray(R.array.istekhara_instructions);
        // Inflated without a parent, so the root's XML layout params are not applied; the
        // container supplies its default params when the view is added.
        ScrollView view = (ScrollView) inflater.inflate(R.layout.istekhara_welcome_screen, null);
        ((TextView) view.findViewById(R.id.textView21)).setTypeface(typeface);
        LinearLayout innerLayout = view.findViewById(R.id.scrollview_innerlayout);
        
        // Loop through instructions
        for (String instruction : instructions) {
    
            // Generate the layout params
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Same bullet layout as the caption sheet: 15 px margins and padding and 18 dip text,
            // with one TextView per array entry appended to the scroll view's inner layout.
            p.setMargins(15,15,15,15);
    
            // Generate the textview
            TextView text = new TextView(context);
            text.setLayoutParams(p);
            text.setText(String.format("\u2022 %s", instruction));
            text.setGravity(Gravity.START);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            text.setPadding(15,15,15,15);
            text.setTextColor(context.getResources().getColor(R.color.app_label));
            text.setTypeface(typeface);
    
            // Add the caption
            innerLayout.addView(text);
        }
            
        // Return screen-view
        return view;
    }
    
    // Create surah view
    public final View createSurahView() {
        
        // Load typeface
        final Typeface typeface = FontHelper.getMediumTypeface(context);
        ScrollView view = (ScrollView) inflater.inflate(R.layout.istekhara_surah_screen, null);
        ((TextView) view.findViewById(R.id.textView21)).setTypeface(typeface);
    
        // Find text element
        TextView verses = view.findViewById(R.id.textView23);
        verses.setTypeface(QuranFont.Companion.loadHafsSmart(context));
    
        // Load verses of surah 98
        QuranApi.Companion.getSurahVersesById(context, 98, verses1 -> postVerses(verses, verses1));
    
        // Return screen-view
        return view;
    }
    
    /**
     * Sets the CharSequence from buildText directly, so any spans it carries stay on the view.
     * postVerses instead copies text through a StringBuilder into a String, which keeps only the
     * characters.
     */
    public static void setVerseText(TextView tv, AyahText ayahText) {
        final CharSequence text = ayahText.buildText();
        tv.setText(text);
    }
    
    // Post verses to textview, preceded by the basmala
    private Unit postVerses(TextView verses, List list) {
        // View.post runs the update on the UI thread, whatever thread delivers the QuranApi
        // callback.
        verses.post(() -> {
            StringBuilder text = new StringBuilder();
            // The text starts with a fixed heading line, followed by each verse of the list and a
            // single space, so the result ends with one trailing space.
            text.append("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0640\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0640\u0670\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650");
            text.append("\n");
            for (int i = 0; i < list.size(); i++) {
                // The list is raw, so each element is cast; an element of any other type throws
                // ClassCastException.
                AyahWithSurah verse = (AyahWithSurah) list.get(i);
                AyahText ayahText = new AyahText(context, verse.getAyah(), false);
                text.append(ayahText.buildText())
                        .append(" ");
            }
            verses.setText(text.toString());
        });
        // Unit is returned because the lambda handed to the Kotlin API must yield Unit.
        return Unit.INSTANCE;
    }
    
    // Get random verse from database
    public final View createResultView() {
        
        // increment usage-stats
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // A missing key reads as 0, so the first result screen stores 1. The counter grows each
        // time this method runs, even when no result is found afterwards.
        int current = pref.getInt("istekhara_stats", 0);
        editor.putInt("istekhara_stats", current + 1);
        editor.apply();
    
        // Log view-usage for analytics
        AppUtils.logAnalyticsEvent(
                context,
                "istekhara",
                "view",
                "الإستخارة");
        
        // Get random verse (from database)
        helper.openDatabase();
        RenrotraResult result = helper.getRandomIstekhara();
        // On a null result the method returns null straight away and no view is inflated, so
        // showScreen keeps the previous screen.
        if (result == null) return null;
        helper.close();
        
        // Inflate result view
        Typeface typeface = FontHelper.getMediumTypeface(context);
        ScrollView view = (ScrollView) inflater.inflate(R.layout.istekhara_result_screen, null);
        ((TextView) view.findViewById(R.id.textview)).setTypeface(typeface);
        ((TextView) view.findViewById(R.id.textview1)).setTypeface(typeface);
        
        // Find text element
        TextView verseText = view.findViewById(R.id.result_text);
        verseText.setTypeface(typeface);
        verseText.setText(result.getText());

        // Set caption
        TextView verseCaption = view.findViewById(R.id.result_caption);
        verseCaption.setTypeface(FontHelper.getBodyTypeface(context));
        verseCaption.setText(result.getCaption());
    
        // Find surah box
        LinearLayout detailsBox = view.findViewById(R.id.result_surah_box);
        // Both boxes start invisible and 30 px lower; the animations at the end of this method
        // reveal them.
        detailsBox.setAlpha(0);
        detailsBox.setTranslationY(30);

        // Find info box
        LinearLayout loaderContainer = view.findViewById(R.id.result_info_box);
        loaderContainer.setAlpha(0);
        loaderContainer.setTranslationY(30);
    
        // Load verse from quran API
        TextView verses = view.findViewById(R.id.textView23);
        verses.setTypeface(QuranFont.Companion.loadHafsSmart(context));
        // The stored number is used as the verse id, and the verse text is filled in later through
        // postVerse.
        QuranApi.Companion.getVerseById(
            context,
            result.getNumber(),
            ay -> postVerse(verses, ay));
        
        // Fade in verse
        loaderContainer.animate().setDuration(200).alpha(1).translationY(0).start();
        // The info box fades and slides up over 200 ms, and the surah box starts after a 200 ms
        // delay.
        detailsBox.animate().setDuration(400).alpha(1).setStartDelay(200).start();
        detailsBox.animate().setDuration(300).translationY(0).setStartDelay(200).start();
    
        // Return screen-view
        return view;
    }
    
    // Post verse to textview
    private Unit postVerse(TextView verses, AyahWithSurah verse) {
        // AyahText is created on the callback's thread; building and setting its text happen on
        // the UI thread in setVerseText.
        AyahText ayahText = new AyahText(context, verse.getAyah(), false);
        verses.post(() -> setVerseText(verses, ayahText));
        return Unit.INSTANCE;
    }
    
    // Create dua view
    public final View createDuaView() {
        
        // Retrieve dua titles
        String[] data = context.getResources().getStringArray(R.array.istekhara_duaa);
        
        // Apply the data to screen view instance
        ListView list;
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.istekhara_dua_screen, null);
        list = view.findViewById(R.id.list);
        // The dua screen is a list of titles from a string array, shown through
        // ScriptTitlesAdapter.
        list.setAdapter(new ScriptTitlesAdapter(context, data));

        return view;
    }

}
