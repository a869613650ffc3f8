/*
 * Defines the keys, each with an empty-string default, under which account tokens and the login id
 * are stored; reads and writes go through the inherited CoreDataStore get and set.
 */
package com.zenvetor.hqcore.common

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey

class AccountStore(context: Context) : CoreDataStore(context) {
    companion object {
        val accessTokenItem = DataStoreItem(stringPreferencesKey("account_access_token"), "")
        val refreshTokenItem = DataStoreItem(stringPreferencesKey("account_refresh_token"), "")
        val rememberMeTokenItem = DataStoreItem(stringPreferencesKey("account_remember_me_token"), "")
        val fcmTokenItem = DataStoreItem(stringPreferencesKey("account_fcm_token"), "")
        val loginIdItem = DataStoreItem(stringPreferencesKey("account.login.id"), "")

    }
}
