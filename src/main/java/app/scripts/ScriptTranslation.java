/*
 * Holds a translated script's order, text and title; ScriptListAdapter reads only the title. The
 * order can be set but has no getter.
 */
package app.scripts;

public class ScriptTranslation {

    public int order;
    public String translation;
    public String title;

    public String getTranslation() {
        return translation;
    }

    public String getTitle() {
        return title;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
