/*
 * Parcelable chat header state; helpers derive the assigned agent name and waiting status.
 */
package app.chat.state2

import android.os.Parcelable
import app.chat.model.AuthorUi
import kotlinx.android.parcel.Parcelize
import ui.AgentsUi

@Parcelize
data class ChatHeaderViewState(
    val chatHeaderViewStateUpdate: ChatHeaderViewStateUpdate,
    val title: String = "",
    val subtitle1: String = "",
    val agents: AgentsUi? = null,
    val assignedAgent: AuthorUi? = null
) : Parcelable {

    /**
     * Empty string when no agent is assigned.
     */
    fun getAssignedAgentName() = assignedAgent?.displayName.orEmpty()

    /**
     * Waiting means blank title, agents loaded, nobody assigned yet.
     */
    fun isAwaitingAgentAssignment() = title.isEmpty() && agents != null && assignedAgent == null
}
