/*
 * Persists Hijri adjustment settings through CoreDataStore and mirrors the adjustment info into
 * the PreferenceStore singleton when one exists. initialize copies the stored value across, and
 * setAdjustmentInfo writes it to both places. Both run in a detached IO coroutine, so callers
 * return before the work is done.
 */
package com.zenvetor.hqcore.hijridate

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.hqcore.common.DataStoreItem
import com.zenvetor.hqcore.configuration.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HijriDataStore(context: Context) : CoreDataStore(context){

    companion object {

        fun initialize(context: Context){

            CoroutineScope(Dispatchers.IO).launch {

                val value = HijriDataStore(context).get(adjustmentInfoKey)
                // If PreferenceStore has no instance yet, the copy is skipped without error.
                PreferenceStore.getInstance()?.setItem(adjustmentInfoKey, value)
            }


        }

        val adjustmentInfoKey = DataStoreItem(stringPreferencesKey("hijri_date_adjusment_info"), "")
        val correctionValueKey = DataStoreItem(stringPreferencesKey("hijri.date.correction.value"), "Auto")
    }



    fun setAdjustmentInfo(info: String) {

        CoroutineScope(Dispatchers.IO).launch {

            set(adjustmentInfoKey, info)

            // The value is saved to the store first, so the mirror only receives a value once the
            // store write has completed.
            PreferenceStore.getInstance()?.setItem(adjustmentInfoKey, info)
        }


    }



}
