/*
 * Supplies user-facing strings for the support UI, and each getter builds its text again on every
 * read. Plain getters read a string resource directly. The getters backed by resolveLabel instead
 * choose among a bundled resource, a label from the LabelsConfigApi held in labels, and an inline
 * English literal. The labels object is filled once from the datastore's configWithOverrides at
 * construction, but only when that config reports itself valid, and setLabels can replace it
 * later; because nothing is cached, the next read sees the new labels. Messages that carry an
 * agent name pass the chosen text through formatName, and errorMessageFor maps a failure to one of
 * four error resources.
 */
package app.beacon.support

import android.content.res.Resources
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.LabelsConfigApi
import com.melvinia.beacon.internal.presentation.extensions.formatName
import com.melvinia.beacon.ui.R
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Keeps a Resources for lookups plus the current label config; the datastore is only a constructor
 * parameter, read once in init and not kept as a property.
 */
class BeaconLabels(
  val resources: Resources,
  datastore: BeaconDatastore
) {

  @JvmField
  var labels: LabelsConfigApi = LabelsConfigApi()

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so labels already
   * holds its default here. Moving this block above the labels declaration would let that
   * initializer overwrite the config applied below.
   */
  init {
    val config = datastore.configWithOverrides
    // An invalid config is ignored as a whole, leaving labels at its default instance rather than
    // applying part of it.
    if (config.isValid()) {
        setLabels(config.labels)
    }
  }
  /**
   * Getters like this one read only the resource, so the label config has no effect on them, and a
   * missing resource id makes getString throw Resources.NotFoundException instead of falling back
   * as resolveLabel does.
   */
  val chatEndedTitle get() = resources.getString(R.string.hs_beacon_chat_ended_title)

  /**
   * Each resolveLabel getter resolves again on every read; whenever the resource for this id
   * exists and is non-blank, labels.messageLabel is never consulted, and the literal is used only
   * when both are missing or blank.
   */
  val messageLabel get() = resolveLabel(labels.messageLabel, R.string.hs_beacon_message, "How can we help?")
  val chatEndUnassignedCalloutMessage
    get() = resolveLabel(labels.chatEndUnassignedCalloutMessage, R.string.hs_beacon_chat_end_chat_description_unassigned, "It looks like nobody made it to your chat. We\\'ll send you an email response as soon as possible.")
  val nameLabel get() = resolveLabel(labels.nameLabel, R.string.hs_beacon_name, "Name")
  val chatEndUnassignedCalloutHeading
    get() = resolveLabel(labels.chatEndUnassignedCalloutHeading, R.string.hs_beacon_chat_end_chat_unassigned_header, "Sorry about that")
  val openActivityNotFoundError get() = resources.getString(R.string.hs_beacon_error_open_activity_not_found)
  val chatHeadingSublabel get() = resolveLabel(labels.chatHeadingSublabel, R.string.hs_beacon_chat_heading_sublabel, "We\u2019ll be with you soon")
  val noTimeToWaitAround
    get() = resolveLabel(labels.noTimeToWaitAround, R.string.hs_beacon_no_time_to_wait_around, "No time to wait around? We usually respond within a few hours")
  val chatHeadingTitle get() = resolveLabel(labels.chatHeadingTitle, R.string.hs_beacon_chat_heading, "Chat with our team")
  val nothingFound get() = resolveLabel(labels.nothingFound, R.string.hs_beacon_nothing_found, "Hmm\u2026")
  val chatMaxAttachmentsReached get() = resources.getString(R.string.hs_beacon_chat_max_attachments_reached)
  val openUnknownError get() = resources.getString(R.string.hs_beacon_error_open_unknown)
  val chatMessageFailed get() = resources.getString(R.string.hs_beacon_chat_message_failed)
  val previousMessages get() = resolveLabel(labels.previousMessages, R.string.hs_beacon_previous_messages, "Previous messages")
  val chatRatingButton get() = resolveLabel(labels.chatRatingButton, R.string.hs_beacon_chat_rating_button, "Submit")
  val notificationMarkAsReadAction get() = resources.getString(R.string.hs_beacon_notification_mark_as_read_action_label)

  val chatRatingCommentsPlaceholder
    get() = resolveLabel(labels.chatRatingCommentsPlaceholder, R.string.hs_beacon_chat_rating_comments_placeholder, "Any additional feedback?")

  val notificationReplyAction get() = resources.getString(R.string.hs_beacon_notification_reply_action_label)
  val chatRatingButtonSkip get() = resources.getString(R.string.hs_beacon_chat_rating_button_skip)
  val chatAgentRepliedDefaultTitle get() = resources.getString(R.string.hs_beacon_chat_notification_agent_replied_default_title)
  val chatEndCalloutLink get() = resolveLabel(labels.chatEndCalloutLink, R.string.hs_beacon_chat_end_call_out_link, "Return home")
  val chatDefaultAgentName get() = resources.getString(R.string.hs_beacon_chat_notification_default_agent_name)
  val chatViewConversation get() = resources.getString(R.string.hs_beacon_chat_view_conversation)
  val chatInactivityTitle get() = resources.getString(R.string.hs_beacon_chat_notification_inactivity_title)

  val chatbotConfirmationMessage
    get() = resolveLabel(labels.chatbotConfirmationMessage, R.string.hs_beacon_chat_bot_confirm_message, "Thanks! Someone from our team will jump into the chat soon.")

  val chatNotificationChannelId get() = resources.getString(R.string.hs_beacon_chat_notification_channel_id)
  val chatbotGenericError
    get() = resolveLabel(labels.chatbotGenericErrorMessage, R.string.hs_beacon_chat_bot_generic_error, "Something went wrong sending your message, please try again in a few minutes.")
  val chatNotificationChannelIdFallback get() = resources.getString(R.string.hs_beacon_chat_notification_channel_id)
  val chatbotGreet
    get() = resolveLabel(labels.chatbotGreet, R.string.hs_beacon_chat_bot_greet, "Hi there! You can begin by asking your question below. Someone will be with you shortly.")
  val conversationNotificationDefaultAgentName
    get() = resources.getString(R.string.hs_beacon_conversation_notification_default_agent_name)

  val chatbotInactivityPrompt
    get() = resolveLabel(labels.chatbotInactivityPrompt, R.string.hs_beacon_chat_bot_inactivity_prompt, "Since the chat has gone idle, I'll end this chat in a few minutes.")
  val conversationNotificationDefaultTitle
    get() = resources.getString(R.string.hs_beacon_conversation_notification_default_title)
  val chatbotName get() = resolveLabel(labels.chatbotName, R.string.hs_beacon_chat_bot_name, "Help Bot")
  val notificationChannelId get() = resources.getString(R.string.hs_beacon_notification_channel_id)

  val chatbotPromptEmail
    get() = resolveLabel(labels.chatbotPromptEmail, R.string.hs_beacon_chat_bot_email_prompt, "Got it. Real quick, what\u2019s your email address? We\u2019ll use it for any follow-up messages.")

  val notificationChannelName get() = resources.getString(R.string.hs_beacon_notification_channel_name)
  val configError get() = resources.getString(R.string.hs_beacon_error_config)
  val notificationDefaultUsersName get() = resources.getString(R.string.hs_beacon_notification_default_users_name)
  val configErrorTitle get() = resources.getString(R.string.hs_beacon_error_config_title)
  val received get() = resolveLabel(labels.received, R.string.hs_beacon_received, "Received. ")
  val confirmEmailToViewConversations get() = resources.getString(R.string.hs_beacon_confirm_email_address_to_view_conversations)

  val relatedArticles get() = resolveLabel(labels.relatedArticles, R.string.hs_beacon_related_articles, "Related Articles")
  val continueWriting get() = resolveLabel(labels.continueEditing, R.string.hs_beacon_continue_writing, "Continue writing\u2026")
  val replySent get() = resources.getString(R.string.hs_beacon_reply_sent)
  val continueTo get() = resources.getString(R.string.hs_beacon_continue_to)
  val responseTime get() = resolveLabel(labels.responseTime, R.string.hs_beacon_respond_within_hours, "We usually respond in a few hours")
  val conversationShowMore get() = resources.getString(R.string.hs_beacon_conversation_show_more)
  val searchLabel get() = resolveLabel(labels.searchLabel, R.string.hs_beacon_search, "Search")
  val customFieldDropdownLeaveBlank get() = resources.getString(R.string.hs_beacon_customfield_dropdown_leave_blank)
  val sendAMessage get() = resolveLabel(labels.sendAMessage, R.string.hs_beacon_send_a_message_title, "Send a message")
  val customFieldSelectOption get() = resources.getString(R.string.hs_beacon_customfield_select_option)
  val subjectLabel get() = resolveLabel(labels.subjectLabel, R.string.hs_beacon_subject, "Subject")
  val addReply get() = resolveLabel(labels.addReply, R.string.hs_beacon_reply, "Add a reply")

  /**
   * Passes filename as a format argument, so getString substitutes it into the resource's format
   * specifier; methods of this kind bypass the label config entirely.
   */
  fun downloadAttachmentError(filename: String) =
    resources.getString(R.string.hs_beacon_message_error_downloading_attachment, filename)

  /**
   * Branch order matters: SocketTimeoutException is a subclass of IOException, so it is tested
   * first; otherwise a timeout would get the network message. Retrofit's HttpException is not an
   * IOException, so an error response reaches its own branch. For example, an UnknownHostException
   * maps to the network error, an HttpException for a 500 maps to the server error, and an
   * IllegalStateException maps to the unknown one.
   */
  fun errorMessageFor(exception: Throwable): String {
    return resources.getString(
      when (exception) {
        is SocketTimeoutException -> R.string.hs_beacon_error_timeout
        is IOException -> R.string.hs_beacon_error_network
        is HttpException -> R.string.hs_beacon_error_server
        else -> R.string.hs_beacon_error_unknown
      }
    )
  }

  /**
   * Replaces the whole label config. Since no getter caches, strings read after this call reflect
   * the new labels, but text already handed out stays as it was.
   */
  fun setLabels(labels: LabelsConfigApi) {
    this.labels = labels
  }

  val discard get() = resources.getString(R.string.hs_beacon_discard)
  val tryAgain get() = resolveLabel(labels.tryAgain, R.string.hs_beacon_try_again, "Try again")
  val addYourMessageHere get() = resolveLabel(labels.addYourMessageHere, R.string.hs_beacon_add_your_message_here, "Add your message here...")

  fun attachmentDownloadingMessage(filename: String): String {
    return resources.getString(R.string.hs_beacon_attachment_downloading_please_wait, filename)
  }

  // Prefers the bundled string resource, then the label from the API config, then the hardcoded fallback.
  fun resolveLabel(apiString: String?, resId: Int, fallbackString: String): String {
    // getString throws Resources.NotFoundException when the id has no resource in the current
    // configuration; turning that into null lets the lookup continue to the API label instead of
    // crashing.
    val resolvedString = try {
      resources.getString(resId)
    } catch (ignored: Resources.NotFoundException) {
      null
    }

    // Blank counts as missing on both sides: an empty or whitespace-only resource defers to the
    // API label, and takeUnless drops a blank API label so the literal is used. For example,
    // resource "", apiString "  " and fallback "Search" yield "Search", while a resource "Find"
    // yields "Find" whatever the others hold.
    return if (resolvedString.isNullOrBlank()) {
      apiString.takeUnless { it.isNullOrBlank() } ?: fallbackString
    } else {
      resolvedString
    }
  }

  val docsArticleErrorText get() = resolveLabel(labels.docsArticleErrorText, R.string.hs_beacon_error_article, "There was a problem retrieving this article. Please double-check your internet connection and try again.")

  val tryBroaderTerm get() = resolveLabel(labels.tryBroaderTerm, R.string.hs_beacon_article_search_empty_try_broader_term, "Try searching a broader term, or")
  val answers get() = resolveLabel(labels.answer, R.string.hs_beacon_answers, "Answers")

  fun uploadAttachmentError(filename: String) =
    resources.getString(R.string.hs_beacon_message_error_uploading_attachment, filename)

  val articleNotFoundGoBack get() = resources.getString(R.string.hs_beacon_error_article_not_found_go_back)
  val viewAndUpdateMessage get() = resolveLabel(labels.viewAndUpdateMessage, R.string.hs_beacon_view_and_update, "You can view and update your message in")
  val articleErrorTitle get() = resources.getString(R.string.hs_beacon_error_article_error_title)
  fun invalidExtensionError(ext: String) =
    resources.getString(R.string.hs_beacon_chat_attachment_invalid_extension_error, ext)

  val articleNotFound get() = resources.getString(R.string.hs_beacon_error_article_not_found)
  val waitingForAnswer get() = resolveLabel(labels.waitingForAnAnswer, R.string.hs_beacon_waiting_answer, "Waiting for an answer")
  val ask get() = resolveLabel(labels.ask, R.string.hs_beacon_ask, "Ask")

  /**
   * The API label and literal are formatted before resolveLabel, but resource text comes back
   * unformatted, so the outer formatName is what puts the name into it; whichever candidate wins
   * passes through formatName twice. The name is used as given, with no nameOrDefault substitution
   * for a blank value.
   */
  fun chatConnected(name: String): String = resolveLabel(
    labels.chatConnected?.formatName(name),
    R.string.hs_beacon_chat_connected,
    "Connected to {{ name }}".formatName(name)
  ).formatName(name)

  /**
   * Shares its resource id with nothingFound, so whenever that resource exists both getters return
   * the same text; their two different literals apply only when it is missing.
   */
  val docsSearchEmptyText get() = resolveLabel(labels.docsSearchEmptyText, R.string.hs_beacon_nothing_found, "We couldn't find any articles that match your search.")
  val weAreOnIt get() = resolveLabel(labels.weAreOnIt, R.string.hs_beacon_we_are_on_it, "We're on it!")
  val attachAFile get() = resolveLabel(labels.attachAFile, R.string.hs_beacon_add_attachment, "Attach a file")

  /**
   * nameOrDefault runs first, so a null or blank name is replaced by the chatAgentNameIfMissing
   * resource before any formatting; chatEnded(null) formats every candidate with that resource
   * text.
   */
  fun chatEnded(name: String?): String {
    val agentName = nameOrDefault(name)
    return resolveLabel(
      labels.chatEnded?.formatName(agentName),
      R.string.hs_beacon_chat_ended,
      "{{ name }} ended the chat".formatName(agentName)
    ).formatName(agentName)
  }

  val docsSearchErrorText
    get() = resolveLabel(labels.docsSearchErrorText, R.string.hs_beacon_error_article_search, "There was a problem retrieving articles. Please double-check your internet connection and try again.")
  val wereHereToHelp
    get() = resolveLabel(labels.wereHereToHelp, R.string.hs_beacon_were_here_to_help, "Start a conversation")
  val attachmentErrorText
    get() = resolveLabel(labels.attachmentErrorText, R.string.hs_beacon_sorry_attachment_failed, "There was a problem uploading your attachment. Please try again in a moment.")

  /**
   * Follows the same shape as chatEnded: the defaulted name is applied to the API label and the
   * literal up front, and again to whichever text resolveLabel returns.
   */
  fun chatRatingLabel(name: String?): String {
    val agentName = nameOrDefault(name)
    return resolveLabel(
      labels.chatRatingLabel?.formatName(agentName),
      R.string.hs_beacon_chat_rating_label,
      "How was your chat with {{ name }}?".formatName(agentName)
    ).formatName(agentName)
  }

  val emailLabel get() = resolveLabel(labels.emailLabel, R.string.hs_beacon_email_address, "Email address")

  val whatMethodWorks
    get() = resolveLabel(labels.whatMethodWorks, R.string.hs_beacon_what_method_works, "What channel do you prefer?")
  /**
   * The 10MB in the literal is display text only; no size is checked here.
   */
  val attachmentSizeErrorText
    get() = resolveLabel(labels.attachmentSizeErrorText, R.string.hs_beacon_message_error_attachment_too_large, "Attachments may be no larger than 10MB")

  /**
   * Unlike chatEnded, the name is not defaulted, so a blank name is substituted as it is into the
   * label, literal or resource text.
   */
  fun chatbotAgentDisconnectedMessage(name: String): String =
    resolveLabel(
      labels.chatbotAgentDisconnectedMessage?.formatName(name),
      R.string.hs_beacon_chat_bot_agent_disconnected_message,
      "{{ name }} has disconnected from the chat. It\u2019s possible they lost their internet connection, so I\u2019m looking for someone else to take over. Sorry for the delay!".formatName(name)
    ).formatName(name)

  val emailValidationLabel
    get() = resolveLabel(labels.emailValidationLabel, R.string.hs_beacon_email_not_valid, "Please use a valid email address")

  val you: String get() = resolveLabel(labels.you, R.string.hs_beacon_you, "You")
  val beaconButtonChatMinimize
    get() = resolveLabel(labels.beaconButtonChatMinimize, R.string.hs_beacon_chat_minimize, "Minimize chat")

  /**
   * fieldName reaches the resource through getString's format arguments; this message has no API
   * override.
   */
  fun customFieldsRequired(fieldName: String) =
    resources.getString(R.string.hs_beacon_custom_fields_required, fieldName)

  val endChat get() = resolveLabel(labels.endChat, R.string.hs_beacon_chat_end, "End chat")
  val tooManyFiles get() = resources.getString(R.string.hs_beacon_message_error_too_many_files)

  fun invalidAttachmentExtension(ext: String) =
    resources.getString(R.string.hs_beacon_message_error_invalid_attachment_extension, ext)

  val noPreviousMessagesFound
    get() = resources.getString(R.string.hs_beacon_message_error_no_previous_messages_found)

  val cantFindAnswer get() = resolveLabel(labels.cantFindAnswer, R.string.hs_beacon_cant_find_any_articles, "We couldn't find any articles that match your question. Try searching a broader term or Get in Touch")
  val escalationQuestionFeedback get() = resolveLabel(labels.escalationQuestionFeedback, R.string.hs_beacon_escalation_question_feedback, "Did this answer your question?")
  val chatAgentNameIfMissing get() = resources.getString(R.string.hs_beacon_chat_agent_name_if_missing)

  /**
   * Once isNullOrBlank returns false, the compiler smart-casts name to String, so the else branch
   * returns it without a null check; whitespace-only names also take the default.
   */
  fun nameOrDefault(name: String?): String {
    return if (name.isNullOrBlank()) {
      chatAgentNameIfMissing
    } else {
      name
    }
  }
  val escalationSearchText get() = resolveLabel(labels.escalationSearchText, R.string.hs_beacon_escalation_search_text, "Browse our help docs for an answer to your question")
  val chatDownloadError get() = resources.getString(R.string.hs_beacon_chat_download_error)
  val escalationSearchTitle get() = resolveLabel(labels.escalationSearchTitle, R.string.hs_beacon_escalation_search_title, "Keep searching")

  val chatDownloadingImageFailed
    get() = resources.getString(R.string.hs_beacon_chat_downloading_image_attachment_failed)

  val escalationTalkText get() = resolveLabel(labels.escalationTalkText, R.string.hs_beacon_escalation_talk_text, "Talk with a friendly member of our support team")

  val chatDownloadingImageAttachment
    get() = resources.getString(R.string.hs_beacon_chat_downloading_image_attachment)

  val escalationTalkTitle get() = resolveLabel(labels.escalationTalkTitle, R.string.hs_beacon_escalation_talk_title, "Talk to us")
  val chatTapToRetry get() = resources.getString(R.string.hs_beacon_chat_tap_to_retry)
  val escalationThanksFeedback get() = resolveLabel(labels.escalationThanksFeedback, R.string.hs_beacon_escalation_thanks_feedback, "Thanks for the feedback")
  val chatAttachmentImageDownload
    get() = resources.getString(R.string.hs_beacon_chat_attachment_image_download)

  val escalationWhatNext get() = resolveLabel(labels.escalationWhatNext, R.string.hs_beacon_escalation_whats_next, "What next?")

  val chatAttachmentUploadError
    get() = resources.getString(R.string.hs_beacon_chat_attachment_upload_error)

  val getInTouch get() = resolveLabel(labels.getInTouch, R.string.hs_beacon_get_in_touch, "Get in touch")

  val chatAvailabilityChangeMessage
    get() = resolveLabel(labels.chatAvailabilityChangeMessage, R.string.hs_beacon_chat_availability_change_message, "Our team's availability has changed and there's no longer anyone available to chat. Send us a message instead and we'll get back to you.")
  val howCanWeHelp get() = resolveLabel(labels.howCanWeHelp, R.string.hs_beacon_what_help_with, "How can we help?")

  val chatButtonDescription
    get() = resolveLabel(labels.chatButtonDescription, R.string.hs_beacon_chat_button_description, "Talk to our team in real-time")

  val suggestedForYou get() = resolveLabel(labels.suggestedForYou, R.string.hs_beacon_suggested_for_you, "Instant Answers")
  val chatButtonLabel get() = resolveLabel(labels.chatButtonLabel, R.string.hs_beacon_chat_button, "Chat")
  val invalidLinkTapped get() = resources.getString(R.string.hs_beacon_message_error_invalid_link_tapped)
  val chatEmailHint get() = resources.getString(R.string.hs_beacon_chat_email_hint)
  val justNow get() = resolveLabel(labels.justNow, R.string.hs_beacon_just_now, "Just Now")
  val chatEndDialogHeader get() = resources.getString(R.string.hs_beacon_chat_end_chat_dialog_header)
  /**
   * The literal keeps its trailing space and is returned unchanged, since resolveLabel checks for
   * blankness but never trims the text it picks.
   */
  val lastUpdated get() = resolveLabel(labels.lastUpdated, R.string.hs_beacon_last_updated, "Last updated ")

  val chatEndWaitingCustomerMessage
    get() = resolveLabel(labels.chatEndWaitingCustomerMessage, R.string.hs_beacon_chat_end_waiting_message, "Your question has been added to our email queue and we'll get back to you shortly.")
  val loadingMoreError get() = resources.getString(R.string.hs_beacon_error_loading_more)
  val chatEndCalloutMessage
    get() = resolveLabel(labels.chatEndCalloutMessage, R.string.hs_beacon_chat_end_chat_description_success, "A copy of this conversation will land in your inbox shortly")

  val messageButtonLabel get() = resolveLabel(labels.messageButtonLabel, R.string.hs_beacon_message_button, "Message")
  val chatEndCalloutHeading get() = resolveLabel(labels.chatEndCalloutHeading, R.string.hs_beacon_chat_end_chat_header_success, "All done!")
  val messageConfirmationText
    get() = resolveLabel(labels.messageConfirmationText, R.string.hs_beacon_estimated_usually_response, "You'll receive an email reply within a few hours.")
}
