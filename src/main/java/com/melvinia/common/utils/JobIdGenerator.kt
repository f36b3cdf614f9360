/*
 * Maps a job name and an optional app name to an integer id.
 */
package com.melvinia.common.utils

interface JobIdGenerator {
    fun generate(
        jobName: String,
        appName: String = ""
    ): Int
}
