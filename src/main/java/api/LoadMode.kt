package api

/**
 * Where a read comes from: CACHE the local copy only, REMOTE_ONLY the server only, DEFAULT the
 * local copy while it is fresh, else the server.
 */
enum class LoadMode { CACHE, DEFAULT, REMOTE_ONLY }
