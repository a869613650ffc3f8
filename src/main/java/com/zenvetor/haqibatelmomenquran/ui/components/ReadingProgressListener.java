/*
 * Callback that receives the AyahWithTranslation passed whenever reading progress changes.
 */
package com.zenvetor.haqibatelmomenquran.ui.components;

import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation;

public interface ReadingProgressListener {

    void onReadingProgressChanged(AyahWithTranslation ayahWithTranslation);
}
