/*
 * Routes log calls to whichever HsLogger was installed by init; each method forwards its arguments
 * unchanged to the method of the same name.
 */
package com.melvinia.common.utils

internal object HsLog : HsLogger {

    /**
     * Stays null until init runs, and until then every call is dropped silently rather than
     * failing.
     */
    private var logger: HsLogger? = null

    /**
     * Calling this again replaces the logger for all later calls made through this shared object.
     */
    fun init(logger: HsLogger) {
        this.logger = logger
    }

    override fun d(message: String, throwable: Throwable?) {
        logger?.d(message, throwable)
    }

    override fun d(throwable: Throwable) {
        logger?.d(throwable)
    }

    override fun e(message: String, throwable: Throwable?) {
        logger?.e(message, throwable)
    }

    override fun e(throwable: Throwable) {
        logger?.e(throwable)
    }

    override fun i(message: String, throwable: Throwable?) {
        logger?.i(message, throwable)
    }

    override fun i(throwable: Throwable) {
        logger?.i(throwable)
    }

    override fun v(message: String, throwable: Throwable?) {
        logger?.v(message, throwable)
    }

    override fun v(throwable: Throwable) {
        logger?.v(throwable)
    }

    override fun w(message: String, throwable: Throwable?) {
        logger?.w(message, throwable)
    }

    override fun w(throwable: Throwable) {
        logger?.w(throwable)
    }

    override fun wtf(message: String, throwable: Throwable?) {
        logger?.wtf(message, throwable)
    }

    override fun wtf(throwable: Throwable) {
        logger?.wtf(throwable)
    }
}
