/*
 * Shows the scripts of one type as a list and opens ScriptsContentViewer for the tapped item. The
 * type comes from the fragment arguments under "type". Scripts are loaded from CommentsDataSource
 * when the view is created, and the same list backs both the adapter and the click handler, so
 * list positions line up with it.
 */
package net.ixnolio.mcb.views.scripts;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.adapters.ScriptContentAdatper;

public class ScriptContentFragment extends Fragment {


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {

        CommentsDataSource db = new CommentsDataSource(getContext());
        Bundle bundle = getArguments();
        View frag = inflater.inflate(R.layout.fragment_script_content, container, false);
        // Without arguments, the inflated layout is returned with its list left unbound and empty.
        if (bundle != null){
            db.open();
            // A missing "type" argument gives an empty string as the query key.
            final List<Script> scripts = db.getScriptsContent(bundle.getString("type",""));
            db.close();
            ListView listView = frag.findViewById(R.id.list);
            listView.setOnItemClickListener((parent,  view,  pos,  id) -> {
                // pos indexes the same scripts list handed to the adapter, so the tapped row maps
                // to its Script.
                Script script = scripts.get(pos);
                Intent i = new Intent(getContext(), ScriptsContentViewer.class);
                // Only the script id is sent, as the "id" extra.
                i.putExtra("id", script.getId());
                startActivity(i);
            });
            listView.setAdapter(new ScriptContentAdatper(getContext(), scripts ));
        }

        return frag;

    }
}
