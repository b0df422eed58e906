/*
 * Defines the Room database "healthscreen" over seven entity tables and hands out one shared
 * instance, whose Dao holds every query.
 */
package com.quatatia.healthscreen.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Through fallbackToDestructiveMigration below, a version bump without a migration wipes all
 * tables.
 */
@Database(
    entities = [Patient::class,Advertisement::class,AdvertisementTrack::class, Scales::class,ScalesTest::class, AuthToken::class, ContractDatesEntity::class],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): Dao

    companion object {
        @Volatile private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // The second null check inside synchronized stops two threads from each building a
            // database.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "healthscreen"
                ).fallbackToDestructiveMigration().build().also { instance = it }
            }
        }
    }

}
