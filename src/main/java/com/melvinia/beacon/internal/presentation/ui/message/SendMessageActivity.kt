/*
 * Shows the contact form and hands every user step to a reducer, then renders the states and
 * events it publishes. A Form state builds the custom field views once, copies the prefill into
 * the fields once, and shows validation errors and attachments. Field values are read back from
 * the views through their tags when the form is sent or saved. A MessageSent state swaps the form
 * for the confirmation, and events close the screen, open the picker or show an error line.
 */
package com.melvinia.beacon.internal.presentation.ui.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import app.beacon.support.BaseBeaconActivity
import app.common.BeaconEvent
import app.common.ViewState
import app.contactform.FormAction
import app.contactform.FormEvent
import app.contactform.FormState
import app.ui.openDocumentPicker
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.domain.model.emptyCustomFieldValue
import com.melvinia.beacon.ui.R
import kotlinx.android.synthetic.main.hs_beacon_activity_send_message.*
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import ui.FormFieldValues

/**
 * The contact form: filled from the draft or the prefilled form, with the service's custom fields
 * and up to three attachments, sent through SendMessageReducer; once sent, the confirmation shows
 * in its place.
 */
class SendMessageActivity : BaseBeaconActivity() {

    /**
     * Holds the form's state; this activity only sends it actions and renders what it publishes.
     */
    private lateinit var reducer: SendMessageReducer
    /**
     * Last Form state rendered; customFieldValues reads its field list and prefill, so it yields
     * an empty map until the first Form arrives.
     */
    private var form: FormState.Form? = null
    /**
     * Guards the one-time copy of the prefill into the text fields.
     */
    private var prefilled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_send_message)
        // The extra, false when missing, is passed to the reducer as a Koin parameter;
        // createIntent itself defaults it to true.
        reducer = get { parametersOf(intent.getBooleanExtra(EXTRA_HOME_IS_BACK_NAV, false)) }
        reducer.subscribeToViewStates().observe(this) { render(it) }
        // Events are passed on through contentIfNotHandled, so only an event whose content comes
        // back non-null is acted on, while states are rendered every time.
        reducer.subscribeToEvents().event.observe(this) { event ->
            event?.contentIfNotHandled?.let { onFormEvent(it) }
        }
        setupActionBarWithUp()
        // the reducer loads the form (or reposts the loaded one) on LoadForm; RequestAttachment reads a loaded form
        if (savedInstanceState == null) reducer.reduce(FormAction.LoadForm, reducer.currentViewState)
    }

    override fun initContent() {
        title = configStore.sendAMessage
        sendMessageName.hint = configStore.nameLabel
        sendMessageEmail.hint = configStore.emailLabel
        sendMessageSubject.hint = configStore.subjectLabel
        sendMessageText.hint = configStore.messageLabel
        sendMessageButton.text = configStore.sendAMessage
        sendMessageAttach.text = configStore.attachAFile
        // the reducer answers RequestAttachment with OpenAttachmentPicker, or TooManyAttachments once three files are attached
        sendMessageAttach.setOnClickListener { reducer.reduce(FormAction.RequestAttachment, reducer.currentViewState) }
        sendMessageButton.setOnClickListener {
            // The values typed right now travel with the action; the reducer's answer comes back
            // through render or onFormEvent.
            reducer.reduce(FormAction.SendMessage(formFieldValues()), reducer.currentViewState)
        }
    }

    private fun formFieldValues() = FormFieldValues(
        name = sendMessageName.text.toString(),
        subject = sendMessageSubject.text.toString(),
        message = sendMessageText.text.toString(),
        email = sendMessageEmail.text.toString(),
        fields = customFieldValues(),
        attachments = emptyList()
    )

    /**
     * Each custom field's value: what its view holds, or for a hidden field its prefilled value.
     */
    private fun customFieldValues(): Map<CustomField, CustomFieldValue> = form?.customFields.orEmpty().associateWith { field ->
        val view = sendMessageCustomFields.findViewWithTag<View>(field.id)
        // Spinner position 0 is the select-option placeholder, so an option sits at position - 1:
        // position 0 gives getOrNull(-1), which is null and so an empty string, and position 2
        // gives the second option's id. Hidden fields have no view and fall through to their
        // prefilled value.
        val value = when (view) {
            is EditText -> view.text.toString()
            is Spinner -> field.options.getOrNull(view.selectedItemPosition - 1)?.id?.toString().orEmpty()
            else -> form?.prefill?.customFieldValues?.get(field.id).orEmpty()
        }
        // An empty value, from a blank field, the placeholder or a missing prefill, maps to
        // emptyCustomFieldValue.
        if (value.isEmpty()) emptyCustomFieldValue else CustomFieldValue(field.id, value)
    }

    private fun showCustomFields(state: FormState.Form) {
        // Views are built once; without this check, each later Form render would add a second set
        // of fields and drop what was typed.
        if (sendMessageCustomFields.childCount > 0) return
        // Hidden fields get no view, so customFieldValues sends their prefilled value instead.
        state.customFields.filterNot { it.isHidden }.forEach { field ->
            val value = state.prefill.customFieldValues[field.id].orEmpty()
            val view = if (field.type == CustomField.TYPE_DROPDOWN) {
                Spinner(this).apply {
                    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
                        listOf(configStore.customFieldSelectOption) + field.options.map { it.label })
                    // The first option whose id matches the prefill is selected one row below the
                    // placeholder; with no match indexOfFirst gives -1, so the selection lands on
                    // the placeholder at 0.
                    setSelection(field.options.indexOfFirst { it.id.toString() == value } + 1)
                }
            } else {
                EditText(this).apply {
                    hint = field.name
                    setText(value)
                }
            }
            // The field id set as the tag is how customFieldValues and showErrors find this view
            // again.
            view.tag = field.id
            sendMessageCustomFields.addView(view)
        }
    }

    private fun showErrors(state: FormState.Form) {
        val missing = state.missingFields
        // Each field's error is set or cleared on every render, so a corrected field loses its
        // message on the next Form.
        sendMessageName.error = if (missing.nameMissing) configStore.customFieldsRequired(configStore.nameLabel) else null
        sendMessageEmail.error = if (missing.emailMissing) configStore.emailValidationLabel else null
        sendMessageSubject.error = if (missing.subjectMissing) configStore.customFieldsRequired(configStore.subjectLabel) else null
        sendMessageText.error = if (missing.messageMissing) configStore.customFieldsRequired(configStore.messageLabel) else null
        // Only text custom fields can show a required message; a dropdown's view is not an
        // EditText and is skipped.
        missing.missingRequiredCustomFields.forEach {
            (sendMessageCustomFields.findViewWithTag<View>(it.id) as? EditText)?.error = configStore.customFieldsRequired(it.name)
        }
    }

    private fun showError(text: String?) {
        sendMessageError.text = text
        // Null or empty text hides the line; render passes null for each Form, which clears an
        // earlier error.
        sendMessageError.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful result for this request code that carries a uri reaches the reducer; a
        // cancelled picker does nothing.
        if (requestCode == REQUEST_ATTACHMENT && resultCode == Activity.RESULT_OK && uri != null) {
            reducer.reduce(FormAction.AttachmentSelected(uri), reducer.currentViewState)
        }
    }

    private fun render(state: ViewState) {
        when (state) {
            is FormState.Form -> {
                form = state
                showCustomFields(state)
                showErrors(state)
                showError(null)
                // Attachments are listed by their map keys, one per line.
                sendMessageAttachments.text = state.attachments.keys.joinToString("\n")
                sendMessageAttachments.visibility = if (state.attachments.isEmpty()) View.GONE else View.VISIBLE
                sendMessageName.visibility = if (state.contactFormConfigApi.showName) View.VISIBLE else View.GONE
                sendMessageSubject.visibility = if (state.contactFormConfigApi.showSubject) View.VISIBLE else View.GONE
                // The email field shows only for a visitor.
                sendMessageEmail.visibility = if (state.isVisitor) View.VISIBLE else View.GONE
                // once: a form posted again (after a validation) keeps what was typed
                if (!prefilled) {
                    prefilled = true
                    sendMessageName.setText(state.prefill.name)
                    sendMessageSubject.setText(state.prefill.subject)
                    sendMessageText.setText(state.prefill.message)
                    sendMessageEmail.setText(state.prefill.email)
                }
            }
            is FormState.MessageSent -> {
                // Hiding the form also stops onPause from saving the form again.
                sendMessageForm.visibility = View.GONE
                sendMessageConfirmation.visibility = View.VISIBLE
                sendMessageConfirmation.text = configStore.messageConfirmationText
            }
            is FormState.AttachmentPending -> showError(configStore.uploadAttachmentError(state.attachmentFileName))
            is ViewState.ErrorState -> showError(configStore.errorMessageFor(state.exception))
            else -> Unit
        }
    }

    private fun onFormEvent(event: BeaconEvent) {
        when (event) {
            is FormEvent.CloseScreen, BeaconEvent.Exit -> finish()
            FormEvent.OpenAttachmentPicker -> openDocumentPicker()
            FormEvent.TooManyAttachments -> showError(configStore.tooManyFiles)
            is FormEvent.AttachmentErrorEvent -> showError(event.exception.message)
            else -> Unit
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves what is typed each time the screen leaves the foreground, but only while the form
        // is still shown.
        if (sendMessageForm.visibility == View.VISIBLE) {
            reducer.reduce(FormAction.SaveForm(formFieldValues()), reducer.currentViewState)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.hs_beacon_menu_close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun navigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val REQUEST_ATTACHMENT = 1009
        private const val EXTRA_HOME_IS_BACK_NAV = "com.melvinia.beacon.HOME_IS_BACK_NAV"

        /**
         * homeIsBackNav defaults to true; the entry activity passes false when it opens this
         * screen directly.
         */
        fun createIntent(context: Context, homeIsBackNav: Boolean = true): Intent =
            Intent(context, SendMessageActivity::class.java).putExtra(EXTRA_HOME_IS_BACK_NAV, homeIsBackNav)
    }
}
