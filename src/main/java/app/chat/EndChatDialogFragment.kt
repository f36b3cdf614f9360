/*
 * Shows a bottom sheet that lets the user either end or hide the current chat. The host activity
 * must implement EndChatDialogListener, which onAttach checks. onViewCreated then fills the three
 * text labels from BeaconLabels and wires both rows, and each row calls its listener method before
 * dismissing the sheet. onStart opens the sheet fully expanded.
 */
package app.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.beacon.support.BeaconLabels
import app.di.BeaconKoinComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvinia.beacon.ui.R
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import org.koin.core.component.get

internal class EndChatDialogFragment : BottomSheetDialogFragment(), BeaconKoinComponent {

    private lateinit var endChatDialogListener: EndChatDialogListener

    /**
     * Resolved from Koin on first use, which happens in bindLabels during onViewCreated.
     */
    private val viewModel: BeaconLabels by lazy(SYNCHRONIZED) {
        get<BeaconLabels>()
    }

    interface EndChatDialogListener {
        fun onEndChat()
        fun onHideChat()
    }

    companion object {
        fun newInstance(): EndChatDialogFragment {
            return EndChatDialogFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the activity is checked, not a parent fragment; any other host makes attaching fail
        // with ClassCastException, so the listener is set before any click can arrive.
        endChatDialogListener = if (activity is EndChatDialogListener) {
            activity as EndChatDialogListener
        } else {
            throw ClassCastException(
                "$activity must implement EndChatDialogListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hs_beacon_view_bottom_end_chat_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onEndChatClicked(v: View) {
        endChatDialogListener.onEndChat()
        dismiss()
    }

    private fun onHideChatClicked(v: View) {
        endChatDialogListener.onHideChat()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        (requireView().parent as View).apply {
            // The fragment's view sits inside the bottom-sheet container, so the behavior is taken
            // from its parent; setting STATE_EXPANDED here shows the sheet at full height instead
            // of its peek height.
            BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLabels()
        view.findViewById<RelativeLayout>(R.id.endChat).setOnClickListener { v ->
            onEndChatClicked(v)
        }
        view.findViewById<RelativeLayout>(R.id.hideChat).setOnClickListener { v ->
            onHideChatClicked(v)
        }
    }

    private fun bindLabels() {
        // requireView succeeds here because bindLabels runs from onViewCreated, after the view
        // exists.
        requireView().findViewById<TextView>(R.id.endChatDialogEndButtonLabel).text = viewModel.endChat
        requireView().findViewById<TextView>(R.id.endChatDialogHideButtonLabel).text = viewModel.beaconButtonChatMinimize
        requireView().findViewById<TextView>(R.id.endChatDialogHeader).text = viewModel.chatEndDialogHeader
    }
}
