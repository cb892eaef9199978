/*
 * Keeps one Room database for the whole process, holding the maid and booking tables and exposing
 * their queries through dao. The instance is built lazily on first request, using a lock-free
 * check and then a locked re-check, so concurrent callers end up sharing the same object.
 */
package com.dorverel.emaidcrewapp.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dorverel.emaidcrewapp.database.tables.BookingsTable
import com.dorverel.emaidcrewapp.database.tables.MaidTable

@Database(entities = [MaidTable::class,BookingsTable::class], version = 112, exportSchema = false)
abstract class EmaidDatabase: RoomDatabase() {
    /**
     * Room generates the implementation of this DAO.
     */
    abstract val dao: DatabaseDao
    companion object {

        @Volatile
        private var INSTANCE: EmaidDatabase? = null

        fun getDataseClient(context: Context): EmaidDatabase {

            // Once the database exists, this fast path returns it without taking the lock.
            if (INSTANCE != null) return INSTANCE!!
            synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                if (INSTANCE != null) return INSTANCE!!

                // With fallbackToDestructiveMigration, a change in version without a migration
                // drops and recreates the tables, which erases all stored bookings and maids.
                INSTANCE = Room
                    .databaseBuilder(
                        context,
                        EmaidDatabase::class.java,
                        "APP_DATABASE"
                    )
                    .fallbackToDestructiveMigration()
                    .build()

                return INSTANCE!!
            }
        }
    }
}
