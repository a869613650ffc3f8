/*
 * Holds one row of a home menu list: type 2 is a title-only row built from a string, type 1 wraps
 * a FeatureItem with its index and header flag.
 */
package app.calendar.events;

public class HomeMenuEntry {
    public MenuItemList.FeatureItem menuItem;
    public boolean header;
    public int index,type;
    public String title;

    public HomeMenuEntry(String title) {
        // Leaves menuItem null, index 0 and header false.
        this.type = 2;
        this.title = title;
    }

    public HomeMenuEntry(MenuItemList.FeatureItem menuItem,boolean header,int index) {
        this.menuItem = menuItem;
        this.index = index;
        this.header = header;
        this.type = 1;
    }

    public int getIndex() {
        return index;
    }

    public MenuItemList.FeatureItem getMenuItem() {
        return menuItem;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isHeader() {
        return header;
    }
}
