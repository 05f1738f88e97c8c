package com.norsalix.art.database

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ixvonix.lib.AppHolder

/** Opens the app's database once, at start. */
object DatabaseHolder {
    lateinit var database: SQLiteDatabase
        private set

    fun init() {
        database = object : SQLiteOpenHelper(AppHolder.application, "painting.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
    }
}
