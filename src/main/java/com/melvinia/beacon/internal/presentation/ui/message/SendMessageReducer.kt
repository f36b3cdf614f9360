/*
 * Drives a contact form screen by turning each incoming UI action into a posted view state or a
 * one-shot view event. The loaded form is cached in the form field, and every edit, validation or
 * attachment change copies it, stores the copy back and posts it. Loading, submitting and
 * attachment copying run on ioContext inside coroutines, and their results are handled on
 * uiContext. Every handler that reads form needs a LoadForm or ReloadForm action to have finished
 * first, because reading the lateinit field before that throws
 * UninitializedPropertyAccessException.
 */
package com.melvinia.beacon.internal.presentation.ui.message

import android.net.Uri
import app.beacon.support.AttachmentUploader
import app.contactform.FormAction
import app.contactform.FormEvent
import app.contactform.FormState
import app.errors.AuthAction
import app.util.isValidEmail
import com.melvinia.beacon.BeaconDatastore
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.domain.model.emptyCustomFieldValue
import com.melvinia.beacon.internal.presentation.mvi.legacy.BaseBeaconViewStateReducer
import contactform.domain.ContactFormDraftSaver
import contactform.domain.ContactFormPrefill
import contactform.domain.ContactFormSubmitter
import app.common.BeaconEvent
import app.common.UiAction
import app.common.ViewState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import timber.log.Timber
import ui.Attachment
import ui.MissingFields

internal class SendMessageReducer(
    private val homeIsBackNav: Boolean,
    private val datastore: BeaconDatastore,
    private val loadMessageFormUseCase: ContactFormPrefill,
    private val sendMessageUseCase: ContactFormSubmitter,
    private val attachmentHelper: AttachmentUploader,
    private val saveDraftMessageFormUseCase: ContactFormDraftSaver,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : BaseBeaconViewStateReducer() {

    /**
     * Catches failures that no coroutine handles itself, such as an unexpected error during submit
     * or attachment copy, logs them and posts them as an ErrorState.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(
            throwable,
            "BeaconSendMessageReducer CoroutineExceptionHandler Caught $throwable"
        )
        postViewState(ViewState.ErrorState(throwable))
    }

    /**
     * Every coroutine in this reducer is launched from this scope, so each one has
     * exceptionHandler attached.
     */
    private val scope = GlobalScope + exceptionHandler

    /**
     * Holds the latest form state; each update replaces it with a copy rather than changing it in
     * place, except for customFieldValues.
     */
    private lateinit var form: FormState.Form

    override fun reduce(
        action: UiAction,
        previousState: ViewState
    ) {
        // Any action not listed here is answered with an Idle state.
        when (action) {
            is FormAction.SendMessage -> {
                submitMessage(action)
            }
            is FormAction.ValidateName -> {
                updateName(action.name)
            }
            is FormAction.ValidateSubject -> {
                updateSubject(action.subject)
            }
            is FormAction.ValidateMessage -> {
                updateMessage(action.message)
            }
            is FormAction.ValidateEmail -> {
                updateEmail(action.email)
            }
            is FormAction.ValidateCustomField -> {
                updateCustomField(action.field, action.value)
            }
            is FormAction.ReloadForm -> {
                loadForm()
            }
            is FormAction.RequestAttachment -> {
                requestAttachmentPicker()
            }
            is FormAction.LoadForm -> {
                loadForm()
            }
            is FormAction.AttachmentSelected -> {
                uploadAttachment(action.fileUri)
            }
            is FormAction.Close -> {
                postViewEvent(FormEvent.CloseScreen(homeIsBackNav))
            }
            is FormAction.Exit -> {
                postViewEvent(BeaconEvent.Exit)
            }

            is FormAction.NavigateBack -> {
                navigateBack()
            }
            is AuthAction.Login -> {
                saveEmail(action.email)
            }
            is FormAction.DeleteAttachment -> {
                removeAttachment(action.fileName)
            }
            is FormAction.SaveForm -> {
                saveDraft(action)
            }
            else -> {
                postViewState(ViewState.Idle)
            }
        }
    }

    private fun saveEmail(email: String) {
        // An invalid address is dropped silently, leaving the stored email unchanged.
        if (email.isValidEmail()) datastore.let {
            it.email = email
        }
    }

    private fun addAttachment(attachment: Attachment) {
        // Attachments are keyed by file name, so picking a second file with the same name replaces
        // the first rather than adding to the count.
        val updatedAttachments = form.attachments.toMutableMap()
        updatedAttachments[attachment.fileName()] = attachment
        form = form.copy(attachments = updatedAttachments)
        postViewState(form)
    }

    private fun updateMissingFields(missingFields: MissingFields) {
        // formValid is derived only from the server's list of missing fields, so it is false
        // whenever any field is listed.
        form = form.copy(
            missingFields = missingFields,
            formValid = missingFields.noneMissing()
        )
        postViewState(form)
    }

    private fun uploadAttachment(uri: Uri) {
        scope.launch(ioContext) {
            try {
                val attachment = attachmentHelper.copyToLocal(uri)
                // The copy runs on ioContext, and the form is updated back on uiContext like every
                // other edit. Failures other than AttachmentUploadException fall through to
                // exceptionHandler.
                withContext(uiContext) { addAttachment(attachment) }
            } catch (e: AttachmentUploadException) {
                postViewEvent(FormEvent.AttachmentErrorEvent(e))
            }
        }
    }

    private fun removeAttachment(filename: String) {
        val updatedAttachments = form.attachments.toMutableMap()
        updatedAttachments.remove(filename)
        form = form.copy(attachments = updatedAttachments)
        postViewState(form)
    }

    private fun saveDraft(action: FormAction.SaveForm) {
        // Once the message has been sent, later save requests are ignored so that a sent message
        // is not written back as a draft.
        if (currentViewState !is FormState.MessageSent) {
            saveDraftMessageFormUseCase.saveDraft(action.formFieldValues)
        }
    }

    private fun submitMessage(action: FormAction.SendMessage) {
        scope.launch(uiContext) {
            // Loading is posted before the blocking submit starts on ioContext.
            postViewState(ViewState.Loading)

            val viewState = withContext(ioContext) {
                val sendMessageResponse =
                    sendMessageUseCase.submit(action, form.attachments.values.toList())

                sendMessageResponse
            }

            // A validation error is merged into the cached form so that the existing fields and
            // attachments stay on screen; any other result, such as a sent state, replaces the
            // view state outright.
            when (viewState) {
                is FormState.FormValidationError -> {
                    updateMissingFields(viewState.missingFields)
                }
                else -> {
                    postViewState(viewState)
                }
            }
        }
    }

    private fun updateValidity(
        formValid: Boolean,
        missingFields: MissingFields
    ) {
        form = form.copy(
            missingFields = missingFields,
            formValid = formValid
        )
        postViewState(form)
    }

    private fun isCustomFieldValid(
        customField: CustomField,
        customFieldValue: CustomFieldValue
    ): Boolean {
        // A field passes if it has a non-empty value or is not required. For example, a required
        // field with an empty value fails, while an optional field with an empty value passes.
        return (customFieldValue != emptyCustomFieldValue && customFieldValue.value.isNotEmpty()) || !(customField.required)
    }

    private fun setCustomFieldValue(
        customField: CustomField,
        customFieldValue: CustomFieldValue
    ) {
        // Writes straight into the form's map, keyed by field id, without making a copy first.
        form.customFieldValues[customField.id] = customFieldValue.value
    }

    private fun updateCustomField(
        customField: CustomField,
        customFieldValue: CustomFieldValue
    ) {
        setCustomFieldValue(customField, customFieldValue)
        val isCustomFieldValid = isCustomFieldValid(customField, customFieldValue)
        val isCustomFieldMissing =
            form.missingFields.missingRequiredCustomFields.find { it.id == customField.id }
        // The missing list only changes when validity and listing disagree. A valid field that is
        // listed is removed, and an invalid field that is not listed is added. In every other case
        // the result is null and the current list is kept, so repeated edits never add duplicates.
        val missingFields = when {
            isCustomFieldValid && isCustomFieldMissing != null -> {
                val customFields =
                    form.missingFields.missingRequiredCustomFields.toMutableList()
                customFields.remove(isCustomFieldMissing)
                form.missingFields.copy(missingRequiredCustomFields = customFields)
            }
            !isCustomFieldValid && isCustomFieldMissing == null -> {
                val customFields =
                    form.missingFields.missingRequiredCustomFields.toMutableList()
                customFields.add(customField)
                form.missingFields.copy(missingRequiredCustomFields = customFields)
            }
            else -> null
        }

        updateValidity(
            formValid = (missingFields ?: form.missingFields).noneMissing(),
            missingFields = missingFields ?: form.missingFields
        )
    }

    private fun navigateBack() {
        // With home acting as back navigation the screen closes; otherwise the form is reset in
        // place.
        if (homeIsBackNav) {
            postViewEvent(FormEvent.CloseScreen(homeIsBackNav))
        } else {
            postViewEvent(FormEvent.FormReset)
        }
    }

    private fun requestAttachmentPicker() {
        // a different event once the attachment limit is reached
        if (loadedFormHasMaxAttachments()) {
            postViewEvent(FormEvent.TooManyAttachments)
        } else {
            postViewEvent(FormEvent.OpenAttachmentPicker)
        }
    }

    private fun loadForm() {
        // A form that is already cached is reposted without another fetch.
        if (this::form.isInitialized) {
            postViewState(form)
        } else {
            scope.launch(uiContext) {
                try {
                    postViewState(ViewState.Loading)
                    // The form is assigned only after buildState returns, so a failed load leaves
                    // form uninitialized and a later LoadForm tries again.
                    form = withContext(ioContext) {
                        loadMessageFormUseCase.buildState()
                    }
                    postViewState(form)
                } catch (e: Throwable) {
                    postViewState(FormState.LoadError(e))
                }
            }
        }
    }

    private fun updateName(name: String) {
        val nameConfig = form.contactFormConfigApi.showName
        // The name counts as missing only when the config shows the field and the input is blank.
        // With showName false, even an empty name is not missing.
        val missingFields = form.missingFields.copy(
            nameMissing = nameConfig && name.isBlank()
        )
        updateValidity(missingFields.noneMissing(), missingFields)
    }

    private fun updateSubject(subject: String) {
        val subjectConfig = form.contactFormConfigApi.showSubject
        val missingFields = form.missingFields.copy(
            subjectMissing = subjectConfig && subject.isBlank()
        )
        updateValidity(missingFields.noneMissing(), missingFields)
    }

    private fun updateEmail(email: String) {
        // A user whose email is already stored never has this field marked missing, whatever was
        // typed.
        val emailMissing = if (datastore.userHasEmail()) {
            false
        } else {
            !email.isValidEmail()
        }
        val missingFields = form.missingFields.copy(
            emailMissing = emailMissing
        )
        updateValidity(missingFields.noneMissing(), missingFields)
    }

    private fun updateMessage(message: String) {
        // The message has no config switch, so a blank message is always marked missing.
        val missingFields = form.missingFields.copy(
            messageMissing = message.isBlank()
        )
        updateValidity(missingFields.noneMissing(), missingFields)
    }

    private fun loadedFormHasMaxAttachments() =
        form.attachments.size == 3
}
