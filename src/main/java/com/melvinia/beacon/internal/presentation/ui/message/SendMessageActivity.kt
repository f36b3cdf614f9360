package com.melvinia.beacon.internal.presentation.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import app.beacon.support.BaseBeaconActivity
import app.common.BeaconEvent
import app.common.ViewState
import app.contactform.FormAction
import app.contactform.FormEvent
import app.contactform.FormState
import com.melvinia.beacon.ui.R
import kotlinx.android.synthetic.main.hs_beacon_activity_send_message.*
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import ui.FormFieldValues

/**
 * The contact form: filled from the prefilled form, sent through SendMessageReducer; once sent,
 * the confirmation shows in its place.
 */
class SendMessageActivity : BaseBeaconActivity() {

    private lateinit var reducer: SendMessageReducer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_beacon_activity_send_message)
        reducer = get { parametersOf(intent.getBooleanExtra(EXTRA_HOME_IS_BACK_NAV, false)) }
        reducer.subscribeToViewStates().observe(this) { render(it) }
        reducer.subscribeToEvents().event.observe(this) { event ->
            event?.contentIfNotHandled?.let { onFormEvent(it) }
        }
        setupActionBarWithUp()
        // the reducer loads the form (or reposts the loaded one) on DismissAttachment; ReloadForm reads a loaded form
        if (savedInstanceState == null) reducer.reduce(FormAction.DismissAttachment, reducer.currentViewState)
    }

    override fun initContent() {
        title = configStore.sendAMessage
        sendMessageName.hint = configStore.nameLabel
        sendMessageEmail.hint = configStore.emailLabel
        sendMessageSubject.hint = configStore.subjectLabel
        sendMessageText.hint = configStore.messageLabel
        sendMessageButton.text = configStore.sendAMessage
        sendMessageButton.setOnClickListener {
            reducer.reduce(FormAction.SendMessage(formFieldValues()), reducer.currentViewState)
        }
    }

    private fun formFieldValues() = FormFieldValues(
        name = sendMessageName.text.toString(),
        subject = sendMessageSubject.text.toString(),
        message = sendMessageText.text.toString(),
        email = sendMessageEmail.text.toString(),
        fields = emptyMap(),
        attachments = emptyList()
    )

    private fun render(state: ViewState) {
        when (state) {
            is FormState.Form -> {
                sendMessageName.visibility = if (state.contactFormConfigApi.showName) View.VISIBLE else View.GONE
                sendMessageSubject.visibility = if (state.contactFormConfigApi.showSubject) View.VISIBLE else View.GONE
                sendMessageEmail.visibility = if (state.isVisitor) View.VISIBLE else View.GONE
                if (sendMessageText.text.isEmpty()) {
                    sendMessageName.setText(state.prefill.name)
                    sendMessageSubject.setText(state.prefill.subject)
                    sendMessageText.setText(state.prefill.message)
                    sendMessageEmail.setText(state.prefill.email)
                }
            }
            is FormState.MessageSent -> {
                sendMessageForm.visibility = View.GONE
                sendMessageConfirmation.visibility = View.VISIBLE
                sendMessageConfirmation.text = configStore.messageConfirmationText
            }
            else -> Unit
        }
    }

    private fun onFormEvent(event: BeaconEvent) {
        if (event is FormEvent.CloseScreen || event == BeaconEvent.Exit) finish()
    }

    override fun onPause() {
        super.onPause()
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
        private const val EXTRA_HOME_IS_BACK_NAV = "com.melvinia.beacon.HOME_IS_BACK_NAV"

        fun createIntent(context: Context, homeIsBackNav: Boolean = true): Intent =
            Intent(context, SendMessageActivity::class.java).putExtra(EXTRA_HOME_IS_BACK_NAV, homeIsBackNav)
    }
}
