/*
 * Reports typing start and stop to a callback: every text change reports true and restarts a
 * countdown, and only that countdown's finish reports false. lastTyping suppresses repeated
 * values, so the callback sees only changes between true and false.
 */
package app.ui

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher

class TypingWatcher(
    private val isTyping: (Boolean) -> Unit,
    private val secondsToFinish: Long,
) : TextWatcher {

    private var lastTyping: Boolean = false
    private var countDownTimer: CountDownTimer? = null

    private fun updateTyping(value: Boolean) {
        if (lastTyping != value) isTyping(value)
        lastTyping = value
    }

    override fun afterTextChanged(s: Editable?) {
        updateTyping(true)
        // Cancelling the previous timer first means only the newest countdown can report false;
        // edits closer together than its length keep the state true throughout.
        countDownTimer?.cancel()
        countDownTimer = TypingTimer(secondsToFinish).apply {
            start()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    inner class TypingTimer(
        millis: Long,
    ) : CountDownTimer(millis, 1500) {

        override fun onFinish() {
            updateTyping(false)
        }

        override fun onTick(millisUntilFinished: Long) {}
    }
}
