package replyform

import app.common.ViewState

/**
 * What the reply form shows besides the form itself.
 */
sealed class ReplyAction : ViewState {
    data class Error(val exception: Throwable) : ReplyAction()
    object MissingContent : ReplyAction()
    data class DraftChanged(val hasDraft: Boolean) : ReplyAction()
    object Enabled : ReplyAction()
    object Disabled : ReplyAction()
}
