/*
 * Carries one tafseer row: id, ayah id (the aid column), title and text. getTafseer builds it and
 * addItem writes it.
 */
package net.ixnolio.mcb.data;

public class TafseerItem {
    private int id;
    private int AyahId;
    private String Title;
    private String Text;

    public void setAyahId(int ayahId) {
        AyahId = ayahId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getAyahId() {
        return AyahId;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return Text;
    }

    public String getTitle() {
        return Title;
    }
}
