package com.norsalix.art.database

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ixvonix.lib.AppHolder

/** The app's database, opened once, at start or at first use: the pictures it knows and their painting states. */
object DatabaseHolder {
    val database: SQLiteDatabase by lazy {
        object : SQLiteOpenHelper(AppHolder.application, "painting.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS painting_task (id TEXT PRIMARY KEY, task_type INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS execute_state (id TEXT PRIMARY KEY, status TEXT NOT NULL)")
            }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
    }

    fun init() {
        database
    }
}
