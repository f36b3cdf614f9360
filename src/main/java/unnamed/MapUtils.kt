package unnamed

object MapUtils {
    /**
     * The value of a required key; a missing key throws IllegalArgumentException.
     */
    fun getValue(map: Map<String, String>, key: String): String =
        map[key] ?: throw IllegalArgumentException("Missing key \"$key\"")
}
