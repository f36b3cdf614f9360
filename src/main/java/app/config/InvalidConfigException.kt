package app.config

/**
 * The served Beacon config is missing or unusable.
 */
class InvalidConfigException : IllegalStateException("The Beacon config is invalid")
