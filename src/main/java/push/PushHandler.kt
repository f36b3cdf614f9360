/*
 * Common contract for push handlers, where handle returns true when the payload was handled.
 */
package push

internal interface PushHandler {
  fun handle(data: Map<String, String>): Boolean
}
