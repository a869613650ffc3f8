/*
 * Holds an ayah together with the jump and autoRemove flags as one immutable value.
 */
package com.zenvetor.haqibatelmomenquran.common

import quran.model.Ayah

data class AyahHighlightRequest(
    val ayah: Ayah,
    val jump: Boolean,
    val autoRemove: Boolean
)
