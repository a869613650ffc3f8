package app.calendar.events;

import json.JsonArrayData;

public class CountedItem {
    /**
     * Static, so one value is shared by all instances. Nothing in this class sets it.
     */
    public static int totalCount;
    public int position;
    public JsonArrayData value;

    public CountedItem(int position, JsonArrayData item) {
        this.position = position;
        this.value = item;
    }

    public JsonArrayData getValue() {
        return value;
    }
    public int getPosition() {
        return position;
    }
}
