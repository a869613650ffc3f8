/*
 * Pairs a tour target view with the message shown over it.
 */
package com.zenvetor.haqibatelmomenquran.common.showcase

import android.view.View

data class ShowCaseItem(
    val view: View,
    val message: String
)
