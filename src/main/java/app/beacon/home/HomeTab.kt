package app.beacon.home

enum class HomeTab {

    ANSWER,

    ASK;

    companion object {
        /**
         * Cached because values() returns a new array on every call.
         */
        val values: Array<HomeTab> by lazy { HomeTab.values() }

        val DEFAULT: HomeTab = ANSWER

        // Falls back to DEFAULT for an ordinal outside the enum's range
        fun fromOrdinal(ordinal: Int): HomeTab =
            if (ordinal >= 0 && ordinal <= values.lastIndex) values[ordinal] else DEFAULT
    }
}
