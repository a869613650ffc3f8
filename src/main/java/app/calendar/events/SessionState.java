/*
 * Wraps one Hizib with list row state: whether it is selected or expanded, and a count.
 */
package app.calendar.events;

import quran.model.Hizib;

public class SessionState {
    public static int defaultCount = 3;
    public boolean selected = false;
    public boolean expanded = false;
    public Hizib item;
    /**
     * Copied from the static defaultCount at construction, so changing defaultCount later only
     * affects new instances.
     */
    public int count = SessionState.defaultCount;

    public SessionState(Hizib item) {
        this.item = item;
    }

    public Hizib getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
