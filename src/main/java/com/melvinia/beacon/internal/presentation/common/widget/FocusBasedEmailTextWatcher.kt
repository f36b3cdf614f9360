/*
 * Validates an email field only while the field has focus. After each edit it runs the caller's
 * validationEvent and then, if the text is a valid email, resets the parent TextInputLayout to
 * normal colors. It never applies error colors itself. Edits made while the field is unfocused,
 * such as programmatic text changes, are ignored.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.melvinia.common.extensions.isValidEmail
import app.di.BeaconKoinComponent
import app.ui.applyErrorOrNormalColors
import org.koin.core.component.inject
import app.beacon.support.BeaconColors

class FocusBasedEmailTextWatcher(
    private val editText: EditText,
    private val parentInputLayout: TextInputLayout,
    private val validationEvent: () -> Unit
) : TextWatcher, BeaconKoinComponent {

    private val colors: BeaconColors by inject()

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(text: Editable) {
        // Skips validation for changes that arrive while the field has no focus.
        if (editText.hasFocus()) {
            validate(text)
        }
    }

    private fun resetIfValid(textValue: Editable, colors: BeaconColors) {
        // Invalid text leaves the current colors as they are.
        if (textValue.toString().isValidEmail()) {
            parentInputLayout.applyErrorOrNormalColors(false, colors)
        }
    }

    private fun validate(text: Editable) {
        // The callback runs first, so for a valid address the reset to normal colors comes last
        // and overrides any colors the callback set.
        validationEvent()
        resetIfValid(text, colors)
    }
}
