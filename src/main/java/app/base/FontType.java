/*
 * Lists the app's fonts; allFonts builds a new array holding all seven constants in declaration
 * order.
 */
package app.base;

/**
 * Fonts available to the app.
 */
public enum FontType {
    TITLE_REGULER(),TITLE_LIGHT(),TITLE_BOLD(),TITLE_MEDIUM(),Uthmanic(),AlQalam(),AlQuranAlkareem();

    public static final FontType[] allFonts(){
        return new FontType[]{TITLE_REGULER,TITLE_LIGHT, TITLE_BOLD,TITLE_MEDIUM, Uthmanic,AlQalam,AlQuranAlkareem};
    }

}
