/*
 * Holds one tab's three strings as immutable public fields, also readable through getters. The
 * constructor checks nothing, so any of them may be null.
 */
package app.scripts;

/**
 * A tab of the scripts reader: its shown label, the key its scripts are stored under, and a style
 * name (a colour, or "amal" for the Hijri-month deeds tabs).
 */
public class ScriptCategory {
    public final String label;
    public final String key;
    public final String style;

    public ScriptCategory(String label, String key, String style) {
        this.label = label;
        this.key = key;
        this.style = style;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public String getStyle() {
        return style;
    }
}
