/*
 * Loads the list of Quran parts from CommentsDataSource once, when the view is created, and shows
 * it through QuranJuzAdapter. Tapping a row opens ShowSoraActivity in part mode. The intent
 * carries the part's id and a title built from the row's position.
 */
package net.ixnolio.mcb.views.quran;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.ShowSoraActivity;
import net.ixnolio.mcb.adapters.Juz;
import net.ixnolio.mcb.adapters.QuranJuzAdapter;
import net.ixnolio.mcb.tools.Utiles;

public class JuzFragment extends Fragment {

    private List SorasList;


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_juz, container, false);
        final ListView list = root.findViewById(R.id.suras_list);
        // The data source is opened only for this single query and closed right after.
        CommentsDataSource datasource = new CommentsDataSource(getContext());
        datasource.open();
        SorasList = datasource.getQuranJuzList();
        datasource.close();
        // A null list means the load failed. A toast is shown and no adapter is set, so the list
        // has no rows and the click listener below has nothing to fire on.
        if ( SorasList == null) {
            Toast.makeText(getContext(), "حدث خطأ , يجب تفعيل التصاريح للتطبيق", Toast.LENGTH_SHORT).show();
        } else {
            QuranJuzAdapter adapter = new QuranJuzAdapter(getContext(), SorasList);
            list.setAdapter(adapter);
        }

        list.setOnItemClickListener((parent, view, position, id) -> {
            Juz j = (Juz) SorasList.get(position);
            int no_aya = SorasList.size();
            Intent i = new Intent(getContext(), ShowSoraActivity.class);
            // The part number is position + 1, turned into a word by Utiles.numberToWord; the
            // first row uses 1.
            String a = String.format("الجزء %s", Utiles.numberToWord(position + 1,getContext()));
            i.putExtra("sora_title", a);
            i.putExtra("is_juz", true);
            i.putExtra("juz_id", j.getId());
            i.putExtra("autoPlay", false);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // setFlags replaces the whole flag set rather than adding to it, so the intent leaves
            // with only CLEAR_TOP and SINGLE_TOP set.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The ayah number is passed as the string "0", not as an int extra.
            i.putExtra("aya_number", "0");
            startActivity(i);
        });

        return root;
    }

}
