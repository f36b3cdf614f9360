package app.beacon.home

/**
 * The Beacon has neither docs nor messaging turned on, so the home screen has nothing to show.
 */
class DocsAndChatDisabledException : IllegalStateException("Docs and messaging are both disabled for this Beacon")
