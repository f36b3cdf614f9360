/*
 * Opens the chat's SQLite store, creates its five tables, and hands out one lazily made DAO of
 * each kind bound to this helper. Writes made through the DAOs call notifyChanged, which runs
 * every registered listener; that is how observers learn of new data. reset clears all tables in
 * one transaction, and a version change drops and rebuilds the schema.
 */
package com.melvinia.beacon.internal.data.local.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The chat's local store: the chat, its users, events, attachments and unfurled media.
 * A null name keeps it in memory.
 */
class ChatDatabase(context: Context, name: String? = DB_NAME) :
    SQLiteOpenHelper(context, name, null, VERSION) {

    /**
     * Guarded by its own lock, since listeners can be added, removed and fired from different
     * threads.
     */
    private val listeners = mutableListOf<() -> Unit>()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE chat (id TEXT PRIMARY KEY, customer_id INTEGER NOT NULL, agent_id INTEGER, " +
                "last_seen_event_id TEXT, last_event_created_at TEXT NOT NULL, last_event_updated_at TEXT, " +
                "name TEXT NOT NULL, pusher_channel_name TEXT NOT NULL, ended_at TEXT)"
        )
        db.execSQL(
            "CREATE TABLE user (id INTEGER PRIMARY KEY, type TEXT NOT NULL, display_name TEXT, " +
                "initials TEXT, photo TEXT)"
        )
        db.execSQL(
            "CREATE TABLE event (id TEXT PRIMARY KEY, body TEXT, created_at TEXT NOT NULL, " +
                "status TEXT NOT NULL, type TEXT NOT NULL, author_id INTEGER, " +
                "replaced_typing INTEGER NOT NULL DEFAULT 0, last_modified INTEGER NOT NULL DEFAULT 0)"
        )
        db.execSQL(
            "CREATE TABLE attachment (id TEXT PRIMARY KEY, event_id TEXT NOT NULL, url TEXT, name TEXT, " +
                "mime TEXT, size INTEGER, thumbnail_url TEXT, local_uri TEXT, status TEXT)"
        )
        db.execSQL(
            "CREATE TABLE unfurled_media (id TEXT PRIMARY KEY, event_id TEXT NOT NULL, url TEXT NOT NULL, " +
                "type TEXT, title TEXT, description TEXT, thumbnail_url TEXT, mime TEXT, html TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any upgrade discards all stored chat data and recreates the tables from scratch.
        TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS $it") }
        onCreate(db)
    }

    val chatEventDao by lazy { ChatEventDao(this) }
    val attachmentDao by lazy { AttachmentDao(this) }
    val unfurledMediaDao by lazy { UnfurledMediaDao(this) }
    val chatEnvelopeDao by lazy { ChatEnvelopeDAO(this) }
    val userDao by lazy { UserDao(this) }

    fun addChangeListener(listener: () -> Unit) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeChangeListener(listener: () -> Unit) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun notifyChanged() {
        // The list is copied under the lock and run outside it. So a listener may add or remove
        // listeners without changing the list being walked.
        synchronized(listeners) { listeners.toList() }.forEach { it() }
    }

    /**
     * Empties every table; the chat starts over.
     */
    fun reset() {
        // All deletes commit together or not at all. Listeners are told only after the transaction
        // ends.
        writableDatabase.run {
            beginTransaction()
            try {
                TABLES.forEach { delete(it, null, null) }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
        notifyChanged()
    }

    companion object {
        const val DB_NAME = "hs_beacon_chat.db"
        private const val VERSION = 1
        /**
         * This order is used both to drop and to empty the tables.
         */
        private val TABLES = listOf("chat", "user", "event", "attachment", "unfurled_media")
    }
}
