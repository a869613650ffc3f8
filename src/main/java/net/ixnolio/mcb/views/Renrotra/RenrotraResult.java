package net.ixnolio.mcb.views.Renrotra;

/**
 * Plain holder for one renrotra row. Result (1 to 5) picks the label text and colour in
 * StepsSwitcher. Surah and Start locate the ayah shown with it.
 */
public class RenrotraResult {

    private int Id ;
    private int Result;
    private int Surah;
    private int Start ;
    private int End;
    private String Message ;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setEnd(int end) {
        End = end;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }

    public void setStart(int start) {
        Start = start;
    }

    public void setSurah(int surah) {
        Surah = surah;
    }

    public int getEnd() {
        return End;
    }

    public int getResult() {
        return Result;
    }

    public int getStart() {
        return Start;
    }

    public int getSurah() {
        return Surah;
    }

    public String getMessage() {
        return Message;
    }
}
