/*
 * Holds one verse's data: surah number, verse number, row id, display text and an unaltered text.
 * It also derives a six-digit audio file name from the surah and verse numbers.
 */
package net.ixnolio.mcb.adapters;

public class Ayah {

    private int Sora;
    private int Num;
    private int Id;
    private String text, orignalText;

    /**
     * True only for surah numbers 2 and 10; every other surah returns false.
     */
    public boolean hasBasmallah() {
        return this.getSora() == 2 || this.getSora() == 10;
    }

    /**
     * Zero-pads to three digits, so 5 becomes "005", 42 becomes "042" and 114 stays "114".
     * Negative values also take the first branch.
     */
    private String getCountVal(int val) {
        String res;
        if (val <= 9) {
            res = String.format("00%s", val);
        } else if (val < 100) {
            res = String.format("0%s", val);
        } else {
            res = String.valueOf(val);
        }
        return res;
    }

    public String getAudioPath() {
        if (getSora() <= 108) {
            // Surah 3, verse 7 gives getCountVal(2) + getCountVal(7) = "002007".
            return String.format("%s%s", getCountVal(getSora() - 1), getCountVal(getNum()));
        } else {
            // From surah 109 the surah part is offset by 2, so surah 110, verse 1 gives
            // getCountVal(108) + "001" = "108001".
            return String.format("%s%s", getCountVal(getSora() - 2), getCountVal(getNum()));
        }
    }

    public void setSora(int newSora) {
        Sora = newSora;
    }

    public int getSora() {
        return Sora;
    }

    public void setId(int newId) {
        Id = newId;
    }

    public void setText(String newText) {
        text = newText;
    }

    public void setOrignalText(String newOrignalText) {
        orignalText = newOrignalText;
    }

    public int getId() {
        return Id;
    }

    public String getText() {
        return text;
    }

    public String getOrignalText() {
        return orignalText;
    }

    public void setNum(int NUM) {
        Num = NUM;
    }

    public int getNum() {
        return Num;
    }

}
