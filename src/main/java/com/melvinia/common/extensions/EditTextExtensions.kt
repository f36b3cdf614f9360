/*
 * Runs a block on the EditText with one TextWatcher detached, so changes made inside the block do
 * not notify it.
 */
package com.melvinia.common.extensions

import android.text.TextWatcher
import android.widget.EditText

fun EditText.applyWithDisabledTextWatcher(textWatcher: TextWatcher, codeBlock: EditText.() -> Unit) {
  removeTextChangedListener(textWatcher)
  codeBlock(this)
  addTextChangedListener(textWatcher)
}
