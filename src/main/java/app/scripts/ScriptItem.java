/*
 * Holds one script's fields (id, position, label, title, subtitle, summary and description), with
 * a getter and setter for each. Nothing is validated: unset strings stay null and unset ints stay
 * 0.
 */
package app.scripts;

public class ScriptItem {
    public String label;
    public int id;
    public String description;
    public int position;
    public String title;
    public String summary;
    public String subtitle;

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The id is what ScriptContentFragment sends to the viewer and what ScriptListAdapter uses to
     * look up translations.
     */
    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The title is the fallback that ScriptListAdapter shows when no translation exists, and
     * always for Arabic.
     */
    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
