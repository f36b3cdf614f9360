package com.melvinia.beacon

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.di.BeaconKoinModules
import app.model.SharedPrefsBeaconDatastore

/**
 * Sets the Beacon up when the app's process starts, so pushes and the Beacon's screens work even
 * before the host builds a Beacon.
 */
class BeaconInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        val context = context ?: return false
        if (Beacon.peekDatastore() == null) {
            Beacon.setDatastore(initDataStore(context))
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private const val PREFS_NAME = "com.melvinia.beacon.prefs"

        /**
         * Creates the datastore over the Beacon's preferences and starts the Beacon's Koin graph.
         */
        @JvmStatic
        fun initDataStore(context: Context): BeaconDatastore {
            val appContext = context.applicationContext
            val datastore = SharedPrefsBeaconDatastore(appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
            Beacon.setDatastore(datastore)
            BeaconKoinModules.start(appContext)
            return datastore
        }
    }
}
