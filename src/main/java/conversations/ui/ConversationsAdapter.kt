/*
 * Shows conversation previews as paged list rows: the adapter inflates one row layout per item and
 * each holder's bind runs a fixed chain of helpers that set text and toggle visibility from the
 * preview's subject, first thread, last thread, thread count and agents. Several helpers touch the
 * same views, so call order decides the final state. For example, bindInfoLayout hides
 * itemReceived whenever a last thread exists, and bindFirstThreadStatus, running later, makes the
 * final call on it. The unread indicator is likewise settled last by bindUnreadIndicator.
 */
package conversations.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.beacon.support.BeaconLabels
import app.list.PagingListAdapter
import app.ui.hide
import app.ui.makeVisible
import app.ui.setThrottledClickListener
import app.ui.showOrHide
import com.melvinia.beacon.internal.data.extensions.relativeTime
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi
import com.melvinia.beacon.internal.domain.model.ConversationThreadPreviewApi
import com.melvinia.beacon.internal.domain.model.PreviousMessageCreatedBy
import com.melvinia.beacon.internal.presentation.common.widget.AgentsView
import com.melvinia.beacon.internal.presentation.extensions.fromHtml
import com.melvinia.beacon.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.hs_beacon_item_conversations.*
import kotlinx.android.synthetic.main.hs_beacon_item_conversations.view.*
import ui.AgentsUi
import ui.toAgentUi

class ConversationsAdapter(
    itemClick: (ConversationPreviewApi) -> Unit,
    private val stringResolver: BeaconLabels
) : PagingListAdapter<ConversationPreviewApi>(ConversationsDiff.create(), itemClick) {

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<ConversationPreviewApi> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hs_beacon_item_conversations, parent, false)
        return ConversationViewHolder(view, stringResolver)
    }

    class ConversationViewHolder(
        override val containerView: View,
        private val stringResolver: BeaconLabels
    ) : ItemViewHolder<ConversationPreviewApi>(containerView),
        LayoutContainer {
        init {
            // Set once per holder rather than in bind, because the config does not depend on the
            // item.
            participants.config = AgentsView.Config.SimpleMode(
                R.dimen.hs_beacon_conversations_participants_size, .2f
            )
        }

        override fun bind(item: ConversationPreviewApi, itemClick: (ConversationPreviewApi) -> Unit) {
            bindHeaderLabels()
            bindFirstThread(item)
            bindInfoLayout(item)
            bindThreadCount(item)
            bindParticipants(item)
            bindFirstThreadStatus(item)
            bindUnreadIndicator(item)

            // The listener is replaced on every bind so that a recycled holder reports the item it
            // currently shows, not an earlier one.
            containerView.itemRoot.setThrottledClickListener {
                itemClick(item)
            }
        }

        fun bindParticipants(message: ConversationPreviewApi) = with(message) {
            val agentsUi = AgentsUi(agents.map { it.toAgentUi() })
            participants.renderAgents(
                agentsUi, showLastResponder = false, circular = true
            )
        }

        fun bindFirstThread(message: ConversationPreviewApi) {
            // A subject that is null or blank, such as " ", falls through to the first thread's
            // preview converted from HTML; if that is also missing, the row shows an empty string.
            firstThread.text = message.subject.takeUnless {
                it.isNullOrBlank()
            } ?: message.firstThread?.let { it.preview?.fromHtml() } ?: ""
        }

        @SuppressLint("SetTextI18n")
        fun bindInfoLayout(message: ConversationPreviewApi) {
            // With a last thread, the info block and the last-thread preview are shown, though
            // bindLastThread may hide the preview again. The timestamp gets a leading space to sit
            // after its label. Without a last thread, both are hidden.
            message.lastThread
                ?.apply {
                    itemReceived.hide()
                    // The qualifier makes this refer to the row's view and not to anything on the
                    // apply receiver.
                    this@ConversationViewHolder.lastThread.makeVisible()
                    infoLayout.makeVisible()

                    bindLastThread(this)

                    lastUpdated.text =
                        " " + createdAt.relativeTime(justNow = stringResolver.justNow)
                }
                ?: run {
                    infoLayout.hide()
                    lastThread.hide()
                }
        }

        fun bindLastThread(message: ConversationThreadPreviewApi) {
            // The preview is shown only when the creator is known and is not the user; a null
            // createdBy hides it.
            if (message.createdBy?.isSelf() == false) {
                lastThread.text = message.preview
                lastThread.makeVisible()
            } else {
                lastThread.hide()
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindHeaderLabels() {
            itemReceived.text = "${stringResolver.received}. ${stringResolver.waitingForAnswer}"
            lastUpdatedLabel.text = stringResolver.lastUpdated
        }

        fun bindFirstThreadStatus(message: ConversationPreviewApi) {
            val firstThread = message.firstThread
            val createdBy = firstThread?.createdBy

            if (firstThread != null && createdBy != null) {
                bindReceivedStatus(createdBy, message)
            } else {
                itemReceived.hide()
            }
        }

        fun bindReceivedStatus(
            createdBy: PreviousMessageCreatedBy,
            message: ConversationPreviewApi
        ) {
            // If the user wrote the first thread and nothing followed, it is shown. If the user
            // wrote it and there is a last thread, the last thread's author decides. Otherwise it
            // is hidden.
            if (createdBy.isSelf() && message.lastThread == null) {
                itemReceived.makeVisible()
            } else if (createdBy.isSelf()) {
                bindReceivedIndicator(message)
            } else {
                itemReceived.hide()
            }
        }

        fun bindReceivedIndicator(message: ConversationPreviewApi) {
            // A last thread with an unknown creator counts as the user's, so the indicator stays
            // visible.
            val shouldShow = message.lastThread?.createdBy?.isSelf() ?: true
            itemReceived.showOrHide(shouldShow)
        }

        fun bindUnreadIndicator(message: ConversationPreviewApi) {
            val thread = message.lastThread

            // The indicator appears only for a last thread by someone other than the user with
            // customerViewed exactly false; a null customerViewed hides it. The early return skips
            // the hide below.
            thread?.createdBy?.let {
                if (!it.isSelf()) {
                    unreadIndicator.showOrHide(
                        thread.customerViewed == false
                    )
                    return
                }
            }

            unreadIndicator.hide()
        }

        fun bindThreadCount(message: ConversationPreviewApi) {
            if (message.lastThread != null) {
                totalThreads.text = message.threadCount.toString()
                totalThreads.makeVisible()
            } else {
                totalThreads.hide()
                unreadIndicator.hide()
            }
        }
    }
}
