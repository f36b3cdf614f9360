/*
 * Authentication actions; the only case is a login carrying an email string.
 */
package app.errors

import app.common.UiAction

sealed class AuthAction : UiAction {
    data class Login(val email: String) : AuthAction()
}
