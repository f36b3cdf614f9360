/*
 * Stores message drafts per conversation as one JSON map of conversation id to text, in a private
 * SharedPreferences file. Each read decodes the whole map and each save or delete re-encodes all
 * of it, so every change costs a full read and a full write.
 */
package app.draft

import android.content.Context
import android.content.SharedPreferences
import app.util.getStringOrEmpty
import converter.ConverterProvider
import app.model.MoshiJsonCodec

class DraftStorage(context: Context, private val parser: ConverterProvider) {

    companion object PreferenceKeys {
        private const val NAMESPACE: String = "com.melvinia.beacon.prefs.draft"
        /**
         * The whole map is kept under one key, whose text is the same as the preferences file
         * name.
         */
        private const val DRAFTS: String = "com.melvinia.beacon.prefs.draft"
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences(NAMESPACE, Context.MODE_PRIVATE)

    fun getDraft(conversationId: String): String {
        // An unknown id returns an empty string, so hasDraft cannot tell a missing draft from one
        // saved as empty text.
        return getDrafts()[conversationId] ?: ""
    }

    fun saveDraft(conversationId: String, draft: String) {
        val drafts = getDrafts()
        drafts[conversationId] = draft
        persist(drafts)
    }

    fun getDrafts(): MutableMap<String, String> {
        val rawDrafts = prefs.getStringOrEmpty(DRAFTS)
        val storedDrafts: Map<String, String>? =
            if (rawDrafts.isBlank()) null
            else MoshiJsonCodec.createAdapter<Map<String, String>>(Map::class.java, String::class.java, String::class.java)
                .fromJson(rawDrafts)
        // A missing or blank stored value gives an empty map. The result is always a new mutable
        // copy, so changes to it affect nothing until persist is called.
        return (storedDrafts ?: emptyMap()).toMutableMap()
    }

    fun hasDraft(conversationId: String): Boolean {
        return getDraft(conversationId).length > 0
    }

    fun deleteDraft(conversationId: String) {
        val drafts = getDrafts()
        drafts.remove(conversationId)
        persist(drafts)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so an immediate
     * getDrafts already sees the new map.
     */
    private fun persist(value: MutableMap<String, String>) {
        prefs.edit().putString(
            DRAFTS,
            MoshiJsonCodec.createAdapter<Map<String, String>>(Map::class.java, String::class.java, String::class.java)
                .toJson(value)
        ).apply()
    }
}
