/*
 * One SQLiteOpenHelper for nice.db at version 1, holding the local_face table. instance keeps one
 * helper per application context, and localFaceDao returns the FaceDao built on it.
 */
package com.quaronia.finevideo.common.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.quaronia.finevideo.AppContext

/** The app's own database (SQLite): the face photos the user keeps from the face camera. */
class NiceDatabase private constructor(private val app: Context) : SQLiteOpenHelper(app, "nice.db", null, 1) {

    /**
     * Created with the helper, so every caller of localFaceDao shares one change counter.
     */
    private val faceDao = FaceDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE local_face (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL, create_time INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun localFaceDao(): FaceDao = faceDao

    companion object {
        private var database: NiceDatabase? = null

        /** The database of the running application. */
        val instance: NiceDatabase
            /**
             * Synchronized so that concurrent callers never build two helpers at once.
             */
            @Synchronized get() {
                val app = AppContext.getContext()
                // Reused only when built with the very same context object.
                database?.takeIf { it.app === app }?.let { return it }
                // For a different context, the old helper is closed before it is replaced.
                database?.close()
                return NiceDatabase(app).also { database = it }
            }
    }
}
