/*
 * Writes a field map into a Firebase Realtime Database node through a transaction and logs whether
 * it committed, aborted or failed.
 */
package com.quatatia.healthscreen

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

// --------------------- Doctors List Write Handler ---------------------
class DoctorsListTransactionHandler(private val data: MutableMap<String, Any>) :
    Transaction.Handler {

    override fun doTransaction(currentData: MutableData): Transaction.Result {
        // An absent or non-map node reads as null here and takes the whole incoming map,
        // WorkingToday included.
        val existingData = currentData.value as? Map<String, Any>
        if (existingData == null) {
            currentData.value = data
        } else {
            val merged = existingData.toMutableMap()
            // Otherwise incoming keys overwrite stored ones and other stored keys remain, but
            // WorkingToday keeps its stored value: stored {A:1, WorkingToday:true} with incoming
            // {A:2, WorkingToday:false} gives {A:2, WorkingToday:true}.
            data.forEach { (key, value) ->
                if (key != "WorkingToday") merged[key] = value
            }
            currentData.value = merged
        }
        return Transaction.success(currentData)
    }

    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
        when {
            error != null -> Log.e("Firebase", "Transaction failed", error.toException())
            committed -> Log.d("Firebase", "Data added/updated successfully")
            else -> Log.d("Firebase", "Transaction aborted")
        }
    }
}
