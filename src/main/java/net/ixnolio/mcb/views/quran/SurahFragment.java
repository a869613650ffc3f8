/*
 * Lists the surahs in the app language and offers a search field, toggled by a floating button,
 * that filters the list by keyword on every edit. SorasList always holds whatever the adapter
 * currently shows, and the item click handler indexes into it, so each adapter swap also replaces
 * the list. isAllowedToGoBack lets the host close an open search before leaving. onResume restores
 * the full list and clears the search text. The data source is created in onCreateView, so the
 * other methods check it for null first.
 */
package net.ixnolio.mcb.views.quran;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import net.aljiachi.shakeit.Animate;
import net.aljiachi.shakeit.ShakeIt;
import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.ShowSoraActivity;
import net.ixnolio.mcb.adapters.QuranSoraaAdapter;
import net.ixnolio.mcb.adapters.Surah;
import net.ixnolio.mcb.tools.Utiles;

public class SurahFragment extends Fragment {

    /**
     * Holds either the full list or the latest search result, matching the adapter row for row.
     */
    private List SorasList;
    private CommentsDataSource datasource;
    private ListView list;
    private EditText searchInput;

    /**
     * Returns true when there is no search field or it is hidden. When it is visible, the method
     * hides it, restores the full list and returns false to signal that the press was used to
     * close the search.
     */
    public boolean isAllowedToGoBack() {

        if ( searchInput == null ) return true;

        if ( searchInput.getVisibility() == View.VISIBLE ) {
            //toggle and continue main process
            searchInput.setVisibility(View.INVISIBLE);
            if ( datasource != null ) {
                datasource.open();
                SorasList = datasource.getQuranList(Utiles.appLang(getContext()));
                datasource.close();
                QuranSoraaAdapter adapter = new QuranSoraaAdapter(getContext(), SorasList);
                if ( list != null ) list.setAdapter(adapter);
            }
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // datasource and list are null before onCreateView has run, hence the guards.
        if ( datasource != null ) {
            datasource.open();
            SorasList = datasource.getQuranList(Utiles.appLang(getContext()));
            datasource.close();
            QuranSoraaAdapter adapter = new QuranSoraaAdapter(getContext(), SorasList);
            if ( list != null ) list.setAdapter(adapter);
        }
        if ( searchInput != null ) {
            // Clearing the text fires afterTextChanged, so a query with an empty keyword runs.
            // When that query returns non-null, its result replaces the list loaded just above.
            searchInput.setText("");
            if ( searchInput.getVisibility() == View.VISIBLE ) {
                searchInput.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_surah, container, false);
        searchInput = root.findViewById(R.id.search_surah_query);
        // The font is loaded from the app assets through the fragment's context.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "datefont.ttf");
        searchInput.setTypeface(typeface);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, each time opening the source, querying and closing it. A
                // null result keeps the current list and only shows a toast.
                datasource.open();
                List found = datasource.getQuranListByKeyword( searchInput.getText().toString() , Utiles.appLang(getContext()));
                datasource.close();
                if ( found==null ) {
                    Toast.makeText(getContext(), "لم يفلح بحثك", Toast.LENGTH_SHORT).show();
                } else {
                    SorasList = found;
                    QuranSoraaAdapter adapter = new QuranSoraaAdapter(getContext(), SorasList);
                    list.setAdapter(adapter);
                }

            }
        });
        FloatingActionButton fab = root.findViewById(R.id.search_in_surahs);
        fab.setOnClickListener(view -> {
            // Showing the field plays a 300 ms fade-in. The keyboard request is delayed by the
            // same 300 ms so it comes after the animation.
            if ( searchInput.getVisibility() == View.INVISIBLE ) {
                searchInput.setVisibility(View.VISIBLE);
                ShakeIt.play(Animate.FadeInRight).setDuration(300).on(searchInput);
                searchInput.requestFocus();
                searchInput.postDelayed(()-> {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 300);

            } else {
                // When the field is being hidden, a non-empty query is run once more so the list
                // matches it. An empty field skips the query and keeps the current list.
                if ( ! searchInput.getText().toString().isEmpty() ) {
                    datasource.open();
                    List found = datasource.getQuranListByKeyword( searchInput.getText().toString() ,  Utiles.appLang(getContext()));
                    datasource.close();
                    if ( found==null ) {
                        Toast.makeText(getContext(), "لم يفلح بحثك", Toast.LENGTH_SHORT).show();
                    } else {
                        SorasList = found;
                        QuranSoraaAdapter adapter = new QuranSoraaAdapter(getContext(), SorasList);
                        list.setAdapter(adapter);
                    }
                }
                // The field becomes INVISIBLE only in onEnd, so the fade-out can play on a visible
                // view. The keyboard is hidden at the same point.
                ShakeIt.play(Animate.FadeOutLeft).setDealy(50).setDuration(300).onEnd(view1 -> {
                    searchInput.setVisibility(View.INVISIBLE);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    }
                }).on(searchInput);
            }
        });
        // The watcher and the button refer to list, but they only fire on user input, after this
        // assignment.
        list = root.findViewById(R.id.suras_list);
        datasource = new CommentsDataSource(getContext());
        datasource.open();
        SorasList = datasource.getQuranList(Utiles.appLang(getContext()));
        datasource.close();
        // The adapter below is built whether or not the list loaded.
        if ( SorasList==null ) {
            Toast.makeText(getContext(), "حدث خطأ , يجب تفعيل التصاريح للتطبيق", Toast.LENGTH_SHORT).show();
        }
        QuranSoraaAdapter adapter = new QuranSoraaAdapter(getContext(), SorasList);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the current SorasList, so a tap after a search opens the surah from
            // the filtered result.
            Surah s = ((Surah) SorasList.get(position));
            if ( s != null ) {
                Intent i = new Intent(getContext(), ShowSoraActivity.class);
                i.putExtra("sora_id", (int) s.getId() );
                startActivity(i);
            }
        });
        if ( getView() != null ) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();

            getView().setOnKeyListener((v, keyCode, event) -> {
                if( event.getAction() == KeyEvent.ACTION_DOWN )
                {
                    switch( keyCode )
                    {
                        case KeyEvent.KEYCODE_BACK:
                            Toast.makeText(getActivity(), "Back Pressed", Toast.LENGTH_SHORT).show();
                            return true;
                        default:
                            break;
                    }
                }

                return false;
            });
        }

        return root;
    }

}
