/*
 * Room database stored as "file_manager" that exposes FileDao. Each buildDatabase call builds a
 * new instance and allows queries on the main thread.
 */
package com.welnetix.fileguanlijh.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.FileDao

abstract class ManagerDatabase: RoomDatabase() {

    abstract fun getFileDao(): FileDao

    companion object {
        fun buildDatabase(context: Context): ManagerDatabase = Room
            .databaseBuilder(context, ManagerDatabase::class.java, "file_manager")
            .allowMainThreadQueries()
            .build()
    }
}
