/*
 * Thrown when an attachment upload fails, carrying the attachment that failed.
 */
package app.conversations

import ui.Attachment

internal class AttachmentException(val attachment: Attachment) : Throwable()
