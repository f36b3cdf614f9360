/*
 * Extension functions that route an EditText's text, editor-action and focus events into lambdas,
 * and move its cursor. The lambda-based addTextWatcher wraps up to three optional callbacks in one
 * TextWatcher, registers it, and returns it so the caller can detach it later.
 * setEditorActionHandler and setFocusChangeHandler pass each listener event through a private
 * helper that decides whether the caller's action runs.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

/**
 * Only the after-change callback is wired; keep the returned watcher to pass to
 * removeTextChangedListener.
 */
fun EditText.addTextWatcher(action: (Editable?) -> Unit): TextWatcher {
    return addTextWatcher(afterChanged = action)
}

fun EditText.addTextWatcher(
    beforeChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null,
    changed: ((CharSequence?, Int, Int, Int) -> Unit)? = null,
    afterChanged: ((Editable?) -> Unit)? = null,
): TextWatcher {
    // A callback left null is skipped, so that phase of the change does nothing.
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            beforeChanged?.invoke(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            changed?.invoke(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            afterChanged?.invoke(s)
        }
    }

    addTextChangedListener(textWatcher)

    return textWatcher
}

fun EditText.moveCursorToEnd() {
    // Puts the caret after the last character, at index text.length; on empty text that is index
    // 0.
    setSelection(text.length)
}

fun EditText.setEditorActionHandler(
    action: Int = EditorInfo.IME_ACTION_DONE,
    includeEnterKey: Boolean = false,
    runAction: () -> Unit,
) {
    // The handler returns true only when runAction ran, which consumes the event; false leaves the
    // default IME handling in place.
    setOnEditorActionListener { v, actionId, event ->
        handleEditorAction(action, includeEnterKey, runAction, v, actionId, event)
    }
}

/**
 * Every call registers another TypingWatcher, so calling it twice reports typing to two callbacks
 * with two separate timers.
 */
fun EditText.addTypingListener(secondsToFinish: Long, isTyping: (Boolean) -> Unit) {
    addTextChangedListener(TypingWatcher(isTyping, secondsToFinish))
}

fun EditText.setTextAndMoveCursorToEnd(text: String) {
    setText(text)
    setSelection(text.length)
}

fun EditText.moveCursorToStart() {
    setSelection(0)
}

fun EditText.setFocusChangeHandler(runAction: (focused: Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus ->
        notifyFocusChanged(runAction, v, hasFocus)
    }
}

/**
 * Gives focus to the EditText and shows up the IME keyboard. It is equivalent to:
 * editText.requestFocus()
 * editText.showKeyboard()
 */
fun EditText.focusAndShowKeyboard() {
    requestFocus()
    showKeyboard()
}

private fun notifyFocusChanged(runAction: (focused: Boolean) -> Unit, v: View?, hasFocus: Boolean) {
    runAction.invoke(hasFocus)
}

private fun handleEditorAction(
    action: Int,
    includeEnterKey: Boolean,
    runAction: () -> Unit,
    v: TextView?,
    actionId: Int,
    event: KeyEvent,
): Boolean {
    // A hardware Enter key arrives as IME_NULL with a KeyEvent, and only its ACTION_DOWN counts,
    // so one press runs the action once rather than also on ACTION_UP.
    return if (actionId == action ||
        (includeEnterKey && actionId == EditorInfo.IME_NULL && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
    ) {
        runAction.invoke()
        true
    } else {
        false
    }
}
