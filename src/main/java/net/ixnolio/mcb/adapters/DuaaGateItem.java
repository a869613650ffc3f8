/*
 * Mutable model for one duaa gate entry: string id, content and time, amen and comment counts, a
 * type code, and whether the user has already said amen. DuaaGateAdapter reads it to bind rows,
 * shows the "ask" label when the type is 2, and updates Amens and isAmend in place when amen is
 * tapped.
 */
package net.ixnolio.mcb.adapters;

public class DuaaGateItem {

    private String Id, Content, Time;
    /**
     * Amens is raised by 1 when the user taps amen and lowered by 1 if the server reply is not
     * "done".
     */
    private int Amens, Comments, Type;
    /**
     * When true, the adapter attaches no amen listener and shows the clicked image instead.
     */
    private boolean isAmend;

    public String getContent() {
        return Content;
    }

    public void setComments(int comments) {
        Comments = comments;
    }

    public int getComments() {
        return Comments;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getId() {
        return Id;
    }

    public String getTime() {
        return Time;
    }

    public int getAmens() {
        return Amens;
    }

    public boolean isAmend() {
        return isAmend;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setAmens(int amens) {
        Amens = amens;
    }

    public void setAmend(boolean amend) {
        isAmend = amend;
    }
}
