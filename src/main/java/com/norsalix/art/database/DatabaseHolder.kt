package com.norsalix.art.database

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ixvonix.lib.AppHolder

/** Opens the app's database once, at start: the pictures it knows and their painting states. */
object DatabaseHolder {
    lateinit var database: SQLiteDatabase
        private set

    fun init() {
        database = object : SQLiteOpenHelper(AppHolder.application, "painting.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS painting_task (id TEXT PRIMARY KEY, task_type INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS execute_state (id TEXT PRIMARY KEY, status TEXT NOT NULL)")
            }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
    }
}
