/*
 * Logging contract of six levels, each offered twice: once as a message with an optional throwable
 * that defaults to null, and once as a throwable alone.
 */
package com.melvinia.common.utils

interface HsLogger {

    fun d(message: String, throwable: Throwable? = null)
    fun d(throwable: Throwable)
    fun e(message: String, throwable: Throwable? = null)
    fun e(throwable: Throwable)
    fun i(message: String, throwable: Throwable? = null)
    fun i(throwable: Throwable)
    fun v(message: String, throwable: Throwable? = null)
    fun v(throwable: Throwable)
    fun w(message: String, throwable: Throwable? = null)
    fun w(throwable: Throwable)
    fun wtf(message: String, throwable: Throwable? = null)
    fun wtf(throwable: Throwable)

}
