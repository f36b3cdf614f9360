package app.escalation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.beacon.support.BeaconColors
import app.beacon.support.BeaconLabels
import app.di.BeaconKoinComponent
import app.ui.applyBeaconColors
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melvinia.beacon.ui.R
import org.koin.core.component.inject

/**
 * The escalation bottom sheet
 *
 * Appears when the user taps the negative button after the article feedback is given.
 * It gives the user two options: search more articles or talk with the team.
 */
internal class EscalationBottomSheet(context: Context) : BottomSheetDialog(context, R.style.hs_beacon_BottomSheetDialog), BeaconKoinComponent {

    private val texts: BeaconLabels by inject()
    private val icons: BeaconColors by inject()

    /**
     * @param onSearchClick listener when the user taps the "search" button
     * @param onTalkClick listener when the user taps the "talk with the team" button
     * @param onCancelListener listener shared between events that counts as a "cancel" interaction (i.e: back button, tap outside).
     */
    fun showEscalation(
        onSearchClick: (View?) -> Unit,
        onTalkClick: (View?) -> Unit,
        onCancelListener: (() -> Unit)?
    ) {
        // Only a cancel (back or tap outside) runs onCancelListener; dismiss() after an option's
        // click listener does not.
        setOnDismissListener(null)
        setOnCancelListener { onCancelListener?.invoke() }
        // These views exist already because the content view is set in init.
        findViewById<CardView>(R.id.escalationCardSearch)!!.setOnClickListener { onOptionClicked(it, onSearchClick) }
        findViewById<CardView>(R.id.escalationCardTalk)!!.setOnClickListener { onOptionClicked(it, onTalkClick) }
        show()
    }

    private fun bindTexts() {
        var texts = texts
        findViewById<TextView>(R.id.escalationTitle)!!.text = texts.escalationWhatNext
        findViewById<TextView>(R.id.escalationCardSearchTitle)!!.text = texts.escalationSearchTitle
        findViewById<TextView>(R.id.escalationCardSearchMessage)!!.text = texts.escalationSearchText
        findViewById<TextView>(R.id.escalationCardTalkTitle)!!.text = texts.escalationTalkTitle
        findViewById<TextView>(R.id.escalationCardTalkMessage)!!.text = texts.escalationTalkText
        findViewById<Button>(R.id.hs_beacon_feedbackText)!!.text = texts.escalationThanksFeedback
    }

    private fun bindIcons() {
        val icons = icons
        findViewById<ImageView>(R.id.escalationSearchIcon)!!.applyBeaconColors(icons)
        findViewById<ImageView>(R.id.escalationTalkIcon)!!.applyBeaconColors(icons)
    }

    init {
        // The layout is inflated here, before onCreate and showEscalation look up their views.
        setContentView(View.inflate(context, R.layout.hs_beacon_view_article_rating_bar_negative, null))
    }

    /**
     * Runs on the first show(), so texts and icons are bound only when the sheet first appears.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindTexts()
        bindIcons()
    }

    /**
     * Called when the user taps an escalation action.
     * It can be "search" or "talk with the team".
     */
    private fun onOptionClicked(view: View, clickListener: ((View?) -> Unit)?) {
        // The option's listener runs before dismiss().
        clickListener?.invoke(view)
        dismiss()
    }
}
