/*
 * Mutable holder for one event string. The list reads it through getContent and can replace it
 * with setContent.
 */
package net.ixnolio.mcb;

/**
 * One row of the old events list (adapters/EventsAdapter): the raw event record
 * "month#sp#day#sp#text".
 */
public class RowItem {
    private String content;

    public RowItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
