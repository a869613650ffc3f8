/*
 * Pairs a favourite's row id, fixed at construction, with its Script, which stays null until
 * setScript is called.
 */
package net.ixnolio.mcb.data;

import net.ixnolio.mcb.views.scripts.Script;

/** A row of the scripts_favourite table with its script. */
public class FavouriteItem {
    private int id;
    private Script script;

    public FavouriteItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Script getScript() {
        return script;
    }

    public void setScript(Script script) {
        this.script = script;
    }
}
