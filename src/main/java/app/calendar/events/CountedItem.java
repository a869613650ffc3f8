package app.calendar.events;

import json.UncheckedJsonObject;

public class CountedItem {
    /**
     * Static, so one value is shared by all instances. Nothing in this class sets it.
     */
    public static int totalCount;
    /** View type of a khatmah card (KhatmahListAdapter); the default type of a listed item. */
    public static final int TYPE_KHATMAH = 0;
    public static final int DEFAULT_TYPE = TYPE_KHATMAH;
    public int position;
    public UncheckedJsonObject value;

    public CountedItem(int position, UncheckedJsonObject item) {
        this.position = position;
        this.value = item;
    }

    public UncheckedJsonObject getValue() {
        return value;
    }
    public int getPosition() {
        return position;
    }
}
