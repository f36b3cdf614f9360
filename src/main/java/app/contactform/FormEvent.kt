/*
 * Closed set of one-off BeaconEvent values for the contact form; only closing and attachment
 * failures carry data.
 */
package app.contactform

import app.common.BeaconEvent
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException

internal sealed class FormEvent : BeaconEvent {
    object OpenAttachmentPicker : FormEvent()
    object TooManyAttachments : FormEvent()
    object FormReset : FormEvent()
    data class CloseScreen(val homeExitTransition: Boolean) : FormEvent()
    data class AttachmentErrorEvent(val exception: AttachmentUploadException) : FormEvent()
}
