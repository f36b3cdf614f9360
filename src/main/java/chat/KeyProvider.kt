package chat

/**
 * Interface that defines a root key value getter.
 */
interface KeyProvider {
    /**
     * Read-only here, so callers can get the key but never set it.
     */
    val key: String
}
