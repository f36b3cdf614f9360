/*
 * Two small Parcelable values that can be passed in Android bundles: an attachment id with its
 * file name, and a thread id with its subject.
 */
package com.melvinia.beacon.internal.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BeaconAttachment(
    val id: String,
    val filename: String
) : Parcelable

@Parcelize
data class ThreadInfo(
    val id: String,
    val subject: String
) : Parcelable
