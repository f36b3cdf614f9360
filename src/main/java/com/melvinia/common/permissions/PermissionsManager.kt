/*
 * Abstraction for asking whether the app holds a named permission.
 */
package com.melvinia.common.permissions

interface PermissionsManager {

    fun hasPermission(permissionName: String): Boolean
}
