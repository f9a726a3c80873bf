/*
 * Each write through insert or deleteTopK bumps a counter held in a StateFlow, and getAll maps
 * every counter value to a fresh query. Collectors therefore re-read the whole table after each
 * write made through this object, but not after writes made another way.
 */
package com.quaronia.finevideo.common.db

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import unnamed.LocalFaceItem

/** The saved faces (table local_face), oldest first. [getAll] emits the rows again after every change. */
class FaceDao internal constructor(private val helper: SQLiteOpenHelper) {

    /**
     * Only a change of the value matters; a StateFlow drops equal values, so every write must give
     * a new number.
     */
    private val changes = MutableStateFlow(0)

    fun insert(item: LocalFaceItem): Long {
        val values = ContentValues().apply {
            put("path", item.path)
            put("create_time", item.createTime)
        }
        // Returns the new row id, or -1 if SQLite refused the row; the counter is bumped either
        // way.
        return helper.writableDatabase.insert(TABLE, null, values).also { changes.update { it + 1 } }
    }

    fun delete(item: LocalFaceItem) = deleteTopK(listOf(item))

    /**
     * One DELETE by id per item; an id not in the table deletes nothing. The counter is bumped
     * once, even for an empty list.
     */
    fun deleteTopK(items: List<LocalFaceItem>) {
        items.forEach { helper.writableDatabase.delete(TABLE, "id = ?", arrayOf(it.id.toString())) }
        changes.update { it + 1 }
    }

    /**
     * Counts rows on each call, apart from the change counter.
     */
    fun getTotal(): Int = DatabaseUtils.queryNumEntries(helper.readableDatabase, TABLE).toInt()

    /**
     * The query runs inside map, in the collector's context: once for the current value, then
     * after each change.
     */
    fun getAll(): Flow<List<LocalFaceItem>> = changes.map { query() }

    /**
     * Sorted by create_time; rows with equal create_time are ordered by id.
     */
    private fun query(): List<LocalFaceItem> =
        helper.readableDatabase.query(TABLE, null, null, null, null, null, "create_time, id").use { cursor ->
            val rows = ArrayList<LocalFaceItem>()
            while (cursor.moveToNext()) {
                rows += LocalFaceItem(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("path")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("create_time"))
                )
            }
            rows
        }

    private companion object {
        const val TABLE = "local_face"
    }
}
