/*
 * The id is the String hashCode of jobName followed by appName, so it stays stable across runs.
 */
package com.melvinia.common.utils

class MelviNiaJobIdGenerator : JobIdGenerator {

    override fun generate(jobName: String, appName: String): Int {
        return (jobName + appName).hashCode()
    }
}
