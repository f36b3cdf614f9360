/*
 * Answers permission queries through the package manager for the app's own package. Only
 * PERMISSION_GRANTED counts as true, and the application context is kept in place of the one
 * passed in.
 */
package com.melvinia.common.permissions

import android.content.Context
import android.content.pm.PackageManager

internal class PermissionsManagerImpl(context: Context) : PermissionsManager {

    private val context: Context = context.applicationContext

    override fun hasPermission(permissionName: String): Boolean {
        return context.packageManager.checkPermission(
            permissionName,
            context.packageName
        ) == PackageManager.PERMISSION_GRANTED
    }
}
