package com.zenvetor.haqibatelmomenquran.ui.sheets;

public interface CardClickHost {
    /**
     * Receives the ActionSheetItem whose card was clicked.
     */
    void onSelected(ActionSheetItem item);
}
