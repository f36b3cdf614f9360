/*
 * A LinearLayout that shows an error screen with a title, description, image and optional action
 * button. The layout is inflated once at construction. setErrorType then maps each sealed
 * ErrorType case to those four values, taking some strings from the injected labels, and writes
 * them into the inflated child views. It returns the view so a caller can chain it.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melvinia.beacon.ui.R
import app.di.BeaconKoinComponent
import app.ui.hide
import app.ui.makeVisible
import app.ui.showOrHide
import org.koin.core.component.inject
import app.beacon.support.BeaconLabels

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BeaconKoinComponent {

    /**
     * Injected lazily through Koin, so the labels are resolved only when a branch or the button
     * fallback first reads them.
     */
    private val stringResolver: BeaconLabels by inject()

    init {
        // Passing this as root attaches the layout's children here, and every findViewById in
        // setErrorType depends on that.
        View.inflate(context, R.layout.hs_beacon_view_error, this)
    }

    /**
     * Each call rewrites the text, visibility, image and button, so a later call fully replaces
     * the state set by an earlier one.
     */
    internal fun setErrorType(errorType: ErrorType): ErrorView {
        val title: String
        val description: String
        val errorAction: ErrorAction?
        val image: Int

        // The when is exhaustive over the sealed class, so every branch must assign all four vals,
        // and a new ErrorType case fails to compile until it gets a branch here.
        when (errorType) {
            is ErrorType.NoResults -> {
                title = errorType.title
                description = errorType.description
                errorAction = errorType.errorAction
                image = R.drawable.hs_beacon_ic_search_empty
            }
            is ErrorType.MisconfigurationError -> {
                // This case carries no data, so both strings come from labels and no button is
                // ever offered.
                title = stringResolver.configErrorTitle
                description = stringResolver.configError
                errorAction = null
                image = R.drawable.hs_beacon_ic_config_error
            }
            is ErrorType.ArticleDetailError -> {
                title = stringResolver.articleErrorTitle
                description = errorType.description
                errorAction = errorType.errorAction
                image = R.drawable.hs_beacon_ic_article_error
            }
            is ErrorType.GeneralError -> {
                // A missing title becomes empty, so the blank check below hides the title view.
                title = errorType.title ?: ""
                description = errorType.description
                errorAction = errorType.errorAction
                image = R.drawable.hs_beacon_error_blocks
            }
            is ErrorType.BeaconViewStateError -> {
                title = ""
                // The message is chosen by the labels from the throwable, while the empty title
                // hides the title view.
                description = stringResolver.errorMessageFor(errorType.throwable)
                errorAction = errorType.errorAction
                image = R.drawable.hs_beacon_error_blocks
            }
        }

        val errorTitle = findViewById<TextView>(R.id.errorTitle)
        errorTitle.text = title
        // A whitespace-only title such as " " is also hidden.
        errorTitle.showOrHide(title.isNotBlank())

        val errorDescription = findViewById<TextView>(R.id.errorDescription)
        errorDescription.text = description
        // The description is shown even when empty, unlike the title.
        errorDescription.makeVisible()

        findViewById<ImageView>(R.id.errorImage).setImageResource(image)

        val errorActionButton = findViewById<Button>(R.id.errorActionButton)
        if (errorAction == null) {
            // Hiding leaves any listener from an earlier call attached, but the hidden button
            // cannot be clicked.
            errorActionButton.hide()
        } else {
            // An empty or missing button text falls back to the default label
            errorActionButton.text = errorAction.buttonText?.takeIf { it.isNotEmpty() } ?: stringResolver.tryAgain
            errorActionButton.setOnClickListener { errorAction.onButtonClick() }
            errorActionButton.makeVisible()
        }

        return this
    }

    sealed class ErrorType {
        object MisconfigurationError : ErrorType()
        data class ArticleDetailError(val description: String, val errorAction: ErrorAction? = null) : ErrorType()
        data class NoResults(val title: String, val description: String, val errorAction: ErrorAction? = null) : ErrorType()
        data class GeneralError(val title: String? = null, val description: String, val errorAction: ErrorAction? = null) : ErrorType()
        data class BeaconViewStateError(val throwable: Throwable, val errorAction: ErrorAction? = null) : ErrorType()
    }

    /**
     * Pairs an optional label with the callback run on each click of the action button.
     */
    data class ErrorAction(
        val buttonText: String? = null,
        val onButtonClick: () -> Unit
    )
}
