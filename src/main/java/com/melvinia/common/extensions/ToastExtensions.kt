/*
 * Shows a Toast, long by default, from a Context or a View and returns it so the caller can cancel
 * it. Resource text is resolved first, and the View overloads forward to the view's context.
 */
package com.melvinia.common.extensions

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.toast(@StringRes messageRes: Int, length: Int = Toast.LENGTH_LONG): Toast {
  val text = getString(messageRes)
  val toast = Toast.makeText(this, text, length)
  toast.show()
  return toast
}

fun Context.toast(message: String, length: Int = Toast.LENGTH_LONG): Toast {
  val toast = Toast.makeText(this, message, length)
  toast.show()
  return toast
}

fun View.toast(@StringRes messageRes: Int, length: Int = Toast.LENGTH_LONG): Toast {
  return context.toast(messageRes, length)
}

fun View.toast(message: String, length: Int = Toast.LENGTH_LONG): Toast {
  return context.toast(message, length)
}
