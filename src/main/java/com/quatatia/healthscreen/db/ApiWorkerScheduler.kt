/*
 * Schedules background work for SendAverticementApiWorker and SendScaleTestApiWorker through
 * WorkManager. Each worker has a periodic form and a one-time form. The periodic form repeats
 * every 15 minutes and runs only while a network connection exists. The one-time form runs once
 * with no constraints.
 */
package com.quatatia.healthscreen.db

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class ApiWorkerScheduler {

    companion object{
        fun SendAdverticeTracking(context: Context) {
                // 15 minutes is the shortest period WorkManager accepts for periodic work.
                val workRequest = PeriodicWorkRequestBuilder<SendAverticementApiWorker>(
                    15, TimeUnit.MINUTES
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

                // With KEEP, calling this while "ApiWorkerJob" is already scheduled leaves the
                // existing job and its timing in place, so repeated calls do not restart the
                // period.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "ApiWorkerJob",
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )
        }

        fun SendAdverticeTrackingTestWork(context: Context) {
            // This is a plain enqueue with no unique name, so every call adds one more separate
            // run.
            val testRequest = OneTimeWorkRequestBuilder<SendAverticementApiWorker>().build()
            WorkManager.getInstance(context).enqueue(testRequest)
        }

        fun SendScalesTest(context: Context) {
            val workRequest = PeriodicWorkRequestBuilder<SendScaleTestApiWorker>(
                15, TimeUnit.MINUTES
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // A separate unique name keeps this schedule independent of "ApiWorkerJob".
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "ScaleTestWorkerJob",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        }

        fun SendScaleTestTestWork(context: Context) {
            val testRequest = OneTimeWorkRequestBuilder<SendScaleTestApiWorker>().build()
            WorkManager.getInstance(context).enqueue(testRequest)
        }
    }
}
