/*
 * A closed set of parcelable message author kinds: two singleton cases that carry no data, and
 * Customer, which holds initials and an optional name and image.
 */
package app.model2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class MessageAuthor : Parcelable {
    @Parcelize
    object UnknownAuthor : MessageAuthor()

    @Parcelize
    object NoAuthor : MessageAuthor()

    @Parcelize
    data class Customer(
            val initials: String,
            val name: String?,
            val image: String?
    ) : MessageAuthor()
}
