package com.zenvetor.haqibatelmomenquran.data.models

import android.graphics.RectF
import quran.model.AyahCoords

/** An ayah picked on a page image: its coordinate row, its rect in view space and its key. */
data class SelectedAyah(val ayahCoords: AyahCoords, val rect: RectF, val key: LoadingHelper)
