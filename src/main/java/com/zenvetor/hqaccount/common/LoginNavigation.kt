/*
 * Builds an explicit Intent that opens LoginController; the caller starts it.
 */
package com.zenvetor.hqaccount.common

import android.content.Context
import android.content.Intent
import com.zenvetor.hqaccount.controllers.LoginController

class LoginNavigation {
  companion object factory {
    fun createLoginIntent(context: Context): Intent {
      return Intent(context, LoginController::class.java)
    }
  }
}
