package com.zenvetor.haqibatelmomenquran.ui.sheets;

public interface CardClickHost {
    /**
     * Receives the MenuItem2 whose card was clicked.
     */
    void onSelected(MenuItem2 item);
}
