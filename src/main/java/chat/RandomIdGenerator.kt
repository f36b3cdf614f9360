package chat

import java.util.UUID

/**
 * Returns a random [UUID] string as the key.
 */
class RandomIdGenerator : KeyProvider {
    /**
     * Each call returns a new version 4 UUID in its 36-character text form.
     */
    override val key: String
        get() = UUID.randomUUID().toString()
}
