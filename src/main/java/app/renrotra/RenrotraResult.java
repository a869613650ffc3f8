package app.renrotra;

/**
 * Mutable holder for one result: the verse number passed to the verse loader, a caption and the
 * verse text.
 */
public class RenrotraResult {
    
    // Initialize variables
    public int number;
    public String caption;
    public String text;
    
    // Return verse number
    public int getNumber() {
        return number;
    }
    
    // Return verse caption
    public String getCaption() {
        return caption;
    }
    
    // Return verse text
    public String getText() {
        return text;
    }
    
    // Set verse number
    public void setNumber(int number) {
        this.number = number;
    }
    
    // Set verse caption
    public void setCaption(String caption) {
        this.caption = caption;
    }
    
    // Set verse text
    public void setText(String text) {
        this.text = text;
    }

}
