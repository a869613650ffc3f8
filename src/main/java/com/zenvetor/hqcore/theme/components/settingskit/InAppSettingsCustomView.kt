/*
 * A settings entry whose subclass builds its own View from the given context.
 */
package com.zenvetor.hqcore.theme.components.settingskit

import android.content.Context
import android.view.View

abstract class InAppSettingsCustomView(val context: Context) {
    abstract fun createView(): View
}
