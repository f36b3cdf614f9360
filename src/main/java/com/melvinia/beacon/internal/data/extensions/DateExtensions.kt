package com.melvinia.beacon.internal.data.extensions

import android.text.format.DateUtils
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

private val API_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

/**
 * The server's timestamp form: ISO-8601 in UTC.
 */
fun OffsetDateTime.formatToApi(): String =
    withOffsetSameInstant(ZoneOffset.UTC).format(API_FORMAT)

/**
 * A missing or unreadable timestamp reads as now.
 */
fun parseToOffsetDateTime(value: String?): OffsetDateTime =
    value?.let { runCatching { OffsetDateTime.parse(it, API_FORMAT) }.getOrNull() }
        ?: OffsetDateTime.now(ZoneOffset.UTC)

fun nowUTCFormattedToApi(): String = OffsetDateTime.now(ZoneOffset.UTC).formatToApi()

/**
 * "3 minutes ago" style text for an API timestamp; under a minute gives justNow.
 */
fun String.relativeTime(justNow: String): String {
    val millis = parseToOffsetDateTime(this).toInstant().toEpochMilli()
    val now = Instant.now().toEpochMilli()
    return if (now - millis < DateUtils.MINUTE_IN_MILLIS) {
        justNow
    } else {
        DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString()
    }
}
