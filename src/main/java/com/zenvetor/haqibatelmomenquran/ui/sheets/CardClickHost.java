package com.zenvetor.haqibatelmomenquran.ui.sheets;

public interface CardClickHost {
    /**
     * Installs the one MenuItem2 that card clicks are delivered to.
     */
    void setCardClickListener(MenuItem2 listener);
}
