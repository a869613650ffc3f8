/*
 * Lists the scripts of one type, given by the "type" argument, and opens a tapped script in
 * ScriptsContentViewer by its id. With no arguments it returns the empty layout. Otherwise it
 * queries the database once and closes it, then hands the same list both to the adapter and to the
 * click handler, so each row position is also an index into that list.
 */
package app.scripts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.adapters.ScriptListAdapter;
import app.calendar.data.AppDatabase;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer;

public class ScriptContentFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public ScriptContentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        AppDatabase database = new AppDatabase(this.getContext());
        Bundle args = getArguments();
        View v = inflater.inflate(R.layout.fragment_script_content, container, false);
        if (args == null) return v;
        // database stuff
        database.openDatabase();
        // A missing "type" argument falls back to "", which is passed to the query as is.
        List scripts = database.getScriptsByType(
                args.getString("type", "")
        );
        database.close();

        ListView l = v.findViewById(R.id.list);
        l.setOnItemClickListener((adapterView, view, i, l1) -> openScript(scripts, adapterView, view, i, l1));
        l.setAdapter(new ScriptListAdapter(this.getContext(), scripts));

        return v;
    }

    private void openScript(List scripts, AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked row index i is used directly on the list the adapter displays.
        ScriptItem script = (ScriptItem) scripts.get(i);
        Intent intent = new Intent(this.getContext(),ScriptsContentViewer.class);
        // Only the id is passed; the viewer is left to load the script from it.
        intent.putExtra("id",script.getId());
        startActivity(intent);
    }
}
