/*
 * Holds a chat author's id, type, name, initials and photo as a serializable value with
 * field-by-field equality, so two instances built from the same data compare and hash alike.
 */
package app.chat.model

import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import java.io.Serializable

class AuthorUi(
    val authorId: Long?,
    private val authorType: AuthorType,
    val displayName: String?,
    private val initials: String?,
    val photo: String?
) : Serializable {

    companion object {
        /**
         * Fallback agent with id 0 and empty strings for name, initials and photo.
         */
        val DEFAULT_AGENT = AuthorUi(0L, AuthorType.agent, "", "", "")
    }

    /**
     * Only null falls back to "NA"; an empty string, as in DEFAULT_AGENT, is returned unchanged.
     */
    fun getInitials(): String = initials ?: "NA"
    /**
     * An agent author is neither customer nor system, so both checks return false for
     * DEFAULT_AGENT.
     */
    fun isCustomer(): Boolean = authorType == AuthorType.customer
    fun isSystem(): Boolean = authorType == AuthorType.system

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorUi) return false

        if (authorId != other.authorId) return false
        if (authorType != other.authorType) return false
        if (displayName != other.displayName) return false
        if (initials != other.initials) return false
        if (photo != other.photo) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines all five fields with the 31 multiplier, null fields counting as 0, matching the
        // fields equals compares.
        var result = authorId?.hashCode() ?: 0
        result = 31 * result + authorType.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (initials?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthorUi(id=$authorId, type=$authorType, displayName=$displayName, initials=$initials, photo=$photo)"
    }
}
