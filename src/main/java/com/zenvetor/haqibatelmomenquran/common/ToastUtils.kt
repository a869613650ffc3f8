/*
 * Returns the toast without showing it, so the caller decides when to call show; only the gravity
 * differs between the styled and unstyled forms.
 */
package com.zenvetor.haqibatelmomenquran.common

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * Builds the Quran screens' toasts. A styled toast is shown centred on the screen; an unstyled
 * one keeps the platform position.
 */
object ToastUtils {
    fun makeText(context: Context, text: CharSequence, duration: Int, styled: Boolean): Toast {
        val toast = Toast.makeText(context, text, duration)
        if (styled) {
            toast.setGravity(Gravity.CENTER, 0, 0)
        }
        return toast
    }
}
