/*
 * Pairs a favourite script id with its loaded ScriptItem; script stays null until setScript is
 * called.
 */
package app.calendar.events;

import java.util.Calendar;

import app.scripts.ScriptItem;

public class FavouriteScript {
    public int scriptId;
    public long timeMillis;
    public ScriptItem script;

    public FavouriteScript(int scriptId) {
        this.scriptId = scriptId;
        // Stamped with the construction time, not with any stored time.
        this.timeMillis = Calendar.getInstance().getTimeInMillis();
    }

    public int getScriptId() {
        return scriptId;
    }

    public ScriptItem getScript() {
        return script;
    }

    public void setScript(ScriptItem script) {
        this.script = script;
    }
}
