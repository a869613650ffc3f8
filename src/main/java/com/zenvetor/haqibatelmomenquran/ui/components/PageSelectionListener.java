/*
 * Callback that reports a selected page as one int value.
 */
package com.zenvetor.haqibatelmomenquran.ui.components;

public interface PageSelectionListener {

    void onPageSelected(int selectedPage);
}
