/*
 * Reads and writes the chat tables with raw SQLite calls, turning rows into the entity classes and
 * back. Timestamps are stored as UTC ISO text, enums by name, and booleans as 0 or 1. Each write
 * goes through ChatDatabase.write or calls notifyChanged itself, so the LiveData from
 * observeChatEventsWithAuthor reloads the full event list after any change. Events are joined in
 * code with their author, attachments and unfurled media through the sibling DAOs reached from the
 * database.
 */
package com.melvinia.beacon.internal.data.local.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.lifecycle.LiveData
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/**
 * Converting to UTC first gives every stored timestamp the same offset text, so equal instants are
 * stored the same way whatever offset the caller used.
 */
private fun OffsetDateTime.toDbText(): String = withOffsetSameInstant(ZoneOffset.UTC).toString()

private fun String.toDateTime(): OffsetDateTime = OffsetDateTime.parse(this)

/**
 * getColumnIndexOrThrow throws if the column is missing. A SQL NULL comes back as null, not as an
 * empty string or 0.
 */
private fun Cursor.str(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

private fun Cursor.long(column: String): Long? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

/**
 * use closes the cursor even if read throws. The loop starts before the first row and collects one
 * item per row.
 */
private fun <T> Cursor.readAll(read: Cursor.() -> T): List<T> = use {
    val rows = mutableListOf<T>()
    while (moveToNext()) rows.add(read())
    rows
}

/**
 * Notifies after every write, including writes that matched no rows, so observers reload whether
 * or not anything changed.
 */
private fun ChatDatabase.write(block: SQLiteDatabase.() -> Unit) {
    writableDatabase.block()
    notifyChanged()
}

class ChatEventDao(private val database: ChatDatabase) {

    /**
     * An event with its author (the system author when none is stored), attachments and media.
     */
    data class EventFull(
        val event: ChatEventDB,
        val author: UserDB,
        val attachments: List<AttachmentDB> = emptyList(),
        val unfurledMedia: List<UnfurledMediaDB> = emptyList()
    )

    /**
     * Every event oldest first; a new list is delivered after each write to the database.
     */
    fun observeChatEventsWithAuthor(): LiveData<List<EventFull>> = object : LiveData<List<EventFull>>() {
        /**
         * The listener runs on the writer's thread. postValue hands the reloaded list to the main
         * thread.
         */
        private val listener: () -> Unit = { postValue(loadAllWithAuthor()) }

        /**
         * A fresh load on each activation means an observer that comes back sees the changes made
         * while it was inactive.
         */
        override fun onActive() {
            database.addChangeListener(listener)
            postValue(loadAllWithAuthor())
        }

        override fun onInactive() {
            database.removeChangeListener(listener)
        }
    }

    /**
     * The SQL orders by the stored text. sortedBy then orders by the parsed time, and because it
     * is stable it keeps the rowid order among equal times. Each event then costs three more
     * queries for its relations.
     */
    fun loadAllWithAuthor(): List<EventFull> =
        database.readableDatabase.rawQuery("SELECT * FROM event ORDER BY created_at, rowid", null)
            .readAll { toEvent() }
            .sortedBy { it.createdAt }
            .map { withRelations(it) }

    /**
     * Throws NoSuchElementException when no row has this id.
     */
    fun getEventWithAuthor(id: String): EventFull =
        withRelations(loadEvent(id) ?: throw NoSuchElementException("No chat event $id"))

    /**
     * REPLACE on the id key deletes the old row and inserts a new one. So every column is
     * rewritten, and last_modified is set to now.
     */
    fun upsert(event: ChatEventDB) = database.write {
        insertWithOnConflict("event", null, event.toValues(), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Turns the typing row replaceId into the given event, keeping its place in the list.
     */
    fun updateIsTypingEvent(
        id: String,
        body: String?,
        createdAt: OffsetDateTime,
        type: ChatEventType,
        status: ChatEventStatus,
        replaceId: String
    ) = database.write {
        val values = ContentValues().apply {
            put("id", id)
            put("body", body)
            put("created_at", createdAt.toDbText())
            put("type", type.name)
            put("status", status.name)
            put("replaced_typing", 1)
            put("last_modified", System.currentTimeMillis())
        }
        // Updating in place keeps the row's rowid and author while its id becomes the new one. If
        // no row has replaceId, nothing changes.
        update("event", values, "id = ?", arrayOf(replaceId))
    }

    fun updateAuthor(eventId: String, authorId: Long) = database.write {
        update("event", ContentValues().apply { put("author_id", authorId) }, "id = ?", arrayOf(eventId))
    }

    fun deleteEvent(id: String) = database.write {
        delete("event", "id = ?", arrayOf(id))
    }

    /**
     * Messages that came from or went to the server.
     */
    fun countRemoteMessageEvents(): Long = DatabaseCount.count(
        database.readableDatabase,
        "SELECT COUNT(*) FROM event WHERE type = ? AND status IN (?, ?)",
        arrayOf(ChatEventType.message.name, ChatEventStatus.RECEIVED.name, ChatEventStatus.SENT.name)
    )

    /**
     * Only the status column changes; last_modified is left as stored.
     */
    fun updateStatus(id: String, status: ChatEventStatus) = database.write {
        update("event", ContentValues().apply { put("status", status.name) }, "id = ?", arrayOf(id))
    }

    /**
     * Removes only events. Attachments, media, users and the chat row stay.
     */
    fun deleteAllRows() = database.write {
        delete("event", null, null)
    }

    /**
     * The id is the primary key, so this returns 0 or 1.
     */
    fun countWithId(id: String): Int =
        DatabaseCount.count(database.readableDatabase, "SELECT COUNT(*) FROM event WHERE id = ?", arrayOf(id)).toInt()

    /**
     * Sets last_modified to the device's current epoch milliseconds.
     */
    fun updateLastModified(id: String) = database.write {
        update("event", ContentValues().apply { put("last_modified", System.currentTimeMillis()) }, "id = ?", arrayOf(id))
    }

    /**
     * Same ordering as loadAllWithAuthor, but without loading relations.
     */
    fun loadChatEventsByStatus(status: ChatEventStatus): List<ChatEventDB> =
        database.readableDatabase.rawQuery(
            "SELECT * FROM event WHERE status = ? ORDER BY created_at, rowid", arrayOf(status.name)
        ).readAll { toEvent() }.sortedBy { it.createdAt }

    private fun loadEvent(id: String): ChatEventDB? =
        database.readableDatabase.rawQuery("SELECT * FROM event WHERE id = ?", arrayOf(id))
            .readAll { toEvent() }.firstOrNull()

    /**
     * A null author id, or one with no stored user, falls back to SYSTEM_USER, so every EventFull
     * has an author.
     */
    private fun withRelations(event: ChatEventDB) = EventFull(
        event = event,
        author = event.authorId?.let { database.userDao.loadUserById(it) } ?: SYSTEM_USER,
        attachments = database.attachmentDao.loadForEvent(event.id),
        unfurledMedia = database.unfurledMediaDao.loadForEvent(event.id)
    )

    /**
     * Example: replacedTypingEvent true is stored as 1, and toEvent reads only 1 as true.
     */
    private fun ChatEventDB.toValues() = ContentValues().apply {
        put("id", id)
        put("body", body)
        put("created_at", createdAt.toDbText())
        put("status", status.name)
        put("type", type.name)
        put("author_id", authorId)
        put("replaced_typing", if (replacedTypingEvent) 1 else 0)
        put("last_modified", System.currentTimeMillis())
    }

    /**
     * The !! reads match NOT NULL columns. valueOf throws IllegalArgumentException for a stored
     * name that has no enum entry.
     */
    private fun Cursor.toEvent() = ChatEventDB(
        id = str("id")!!,
        body = str("body"),
        createdAt = str("created_at")!!.toDateTime(),
        status = ChatEventStatus.valueOf(str("status")!!),
        type = ChatEventType.valueOf(str("type")!!),
        authorId = long("author_id"),
        replacedTypingEvent = long("replaced_typing") == 1L
    )

    private companion object {
        // Built in memory with the local SYSTEM id instead of being loaded from the user table.
        val SYSTEM_USER = UserDB(LocalUserIds.SYSTEM, AuthorType.system, "", "", "")
    }
}

object DatabaseCount {
    /**
     * Returns 0 when the query gives no row. Otherwise it returns the first column of the first
     * row.
     */
    fun count(db: SQLiteDatabase, sql: String, args: Array<String>): Long =
        db.rawQuery(sql, args).use { if (it.moveToFirst()) it.getLong(0) else 0L }
}

class AttachmentDao(private val database: ChatDatabase) {

    /**
     * Nullable fields are stored as SQL NULL. The Uri is kept as its string and the status by
     * name.
     */
    fun insertAttachment(attachment: AttachmentDB) = database.write {
        val values = ContentValues().apply {
            put("id", attachment.id)
            put("event_id", attachment.eventId)
            put("url", attachment.url)
            put("name", attachment.name)
            put("mime", attachment.mime)
            put("size", attachment.size)
            put("thumbnail_url", attachment.thumbnailUrl)
            put("local_uri", attachment.localUri?.toString())
            put("status", attachment.status?.name)
        }
        // REPLACE gives a re-inserted attachment a new rowid, so it moves to the end of
        // loadForEvent's order.
        insertWithOnConflict("attachment", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(id: String) = database.write {
        delete("attachment", "id = ?", arrayOf(id))
    }

    /**
     * A null status leaves the stored status as it is.
     */
    fun updateLocalUri(id: String, localUri: Uri?, status: ChatAttachmentStatus? = null) = database.write {
        // A null localUri clears the stored uri, unlike a null status.
        val values = ContentValues().apply {
            put("local_uri", localUri?.toString())
            status?.let { put("status", it.name) }
        }
        update("attachment", values, "id = ?", arrayOf(id))
    }

    fun updateStatus(id: String, status: ChatAttachmentStatus) = database.write {
        update("attachment", ContentValues().apply { put("status", status.name) }, "id = ?", arrayOf(id))
    }

    /**
     * rowid order is the order in which rows were inserted.
     */
    fun loadForEvent(eventId: String): List<AttachmentDB> =
        database.readableDatabase.rawQuery("SELECT * FROM attachment WHERE event_id = ? ORDER BY rowid", arrayOf(eventId))
            .readAll {
                AttachmentDB(
                    id = str("id")!!,
                    eventId = str("event_id")!!,
                    url = str("url"),
                    name = str("name"),
                    mime = str("mime"),
                    size = long("size"),
                    thumbnailUrl = str("thumbnail_url"),
                    localUri = str("local_uri")?.let(Uri::parse),
                    status = str("status")?.let(ChatAttachmentStatus::valueOf)
                )
            }
}

class UnfurledMediaDao(private val database: ChatDatabase) {

    /**
     * The row id is id(), so a second upsert for the same event and url replaces the first.
     */
    fun upsert(media: UnfurledMediaDB) = database.write {
        val values = ContentValues().apply {
            put("id", media.id())
            put("event_id", media.eventId)
            put("url", media.url)
            put("type", media.type)
            put("title", media.title)
            put("description", media.description)
            put("thumbnail_url", media.thumbnailUrl)
            put("mime", media.mime)
            put("html", media.html)
        }
        insertWithOnConflict("unfurled_media", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * The id column is not read back; UnfurledMediaDB derives it from eventId and url.
     */
    fun loadForEvent(eventId: String): List<UnfurledMediaDB> =
        database.readableDatabase.rawQuery("SELECT * FROM unfurled_media WHERE event_id = ? ORDER BY rowid", arrayOf(eventId))
            .readAll {
                UnfurledMediaDB(
                    eventId = str("event_id")!!,
                    url = str("url")!!,
                    type = str("type"),
                    title = str("title"),
                    description = str("description"),
                    thumbnailUrl = str("thumbnail_url"),
                    mime = str("mime"),
                    html = str("html")
                )
            }
}

class ChatEnvelopeDAO(private val database: ChatDatabase) {

    /**
     * Returns null when no chat has this id.
     */
    fun loadChatDB(id: String): ChatEnvelopeDB? =
        database.readableDatabase.rawQuery("SELECT * FROM chat WHERE id = ?", arrayOf(id)).readAll {
            ChatEnvelopeDB(
                id = str("id")!!,
                customerId = long("customer_id")!!,
                agentId = long("agent_id"),
                lastSeenEventId = str("last_seen_event_id"),
                lastEventCreatedAt = str("last_event_created_at")!!.toDateTime(),
                lastEventUpdatedAt = str("last_event_updated_at")?.toDateTime(),
                name = str("name")!!,
                pusherChannelName = str("pusher_channel_name")!!,
                endedAt = str("ended_at")?.toDateTime()
            )
        }.firstOrNull()

    /**
     * Writes the whole chat row, replacing any row with the same id.
     */
    fun insert(chat: ChatEnvelopeDB) = database.write {
        val values = ContentValues().apply {
            put("id", chat.id)
            put("customer_id", chat.customerId)
            put("agent_id", chat.agentId)
            put("last_seen_event_id", chat.lastSeenEventId)
            put("last_event_created_at", chat.lastEventCreatedAt.toDbText())
            put("last_event_updated_at", chat.lastEventUpdatedAt?.toDbText())
            put("name", chat.name)
            put("pusher_channel_name", chat.pusherChannelName)
            put("ended_at", chat.endedAt?.toDbText())
        }
        insertWithOnConflict("chat", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Changes only agent_id. No row changes if chatId is not stored.
     */
    fun updateAgent(agentId: Long, chatId: String) = database.write {
        update("chat", ContentValues().apply { put("agent_id", agentId) }, "id = ?", arrayOf(chatId))
    }
}

class UserDao(private val database: ChatDatabase) {

    /**
     * The id is bound as text, and the column's INTEGER affinity converts it for the comparison.
     */
    fun loadUserById(id: Long): UserDB? =
        database.readableDatabase.rawQuery("SELECT * FROM user WHERE id = ?", arrayOf(id.toString())).readAll {
            UserDB(
                id = long("id")!!,
                type = AuthorType.valueOf(str("type")!!),
                displayName = str("display_name"),
                initials = str("initials"),
                photo = str("photo")
            )
        }.firstOrNull()

    /**
     * Inserts or replaces the user; returns its row id.
     */
    fun insert(user: UserDB): Long {
        val values = ContentValues().apply {
            put("id", user.id)
            put("type", user.type.name)
            put("display_name", user.displayName)
            put("initials", user.initials)
            put("photo", user.photo)
        }
        // id is an INTEGER PRIMARY KEY, so on success the returned rowid equals user.id. Android
        // returns -1 when the insert fails.
        val rowId = database.writableDatabase.insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        // This insert bypasses write, so it sends the notification by hand.
        database.notifyChanged()
        return rowId
    }
}
