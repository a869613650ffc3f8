package com.zenvetor.haqibatelmomenquran.ui.components;

import ayah.AyahWithTranslation;

public interface ReadingProgressListener {

    /**
     * Receives the ayah and translation that reading progress has moved to.
     */
    void onReadingProgressChanged(AyahWithTranslation ayahWithTranslation);
}
