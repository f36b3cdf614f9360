/*
 * Applies paired slide animations to an activity's next transition: entering from one side pushes
 * the old screen out the opposite side.
 */
package app.beacon.home

import android.app.Activity
import com.melvinia.beacon.ui.R

object ActivityTransitions {

    fun enterFromRight(activity: Activity) {
        activity.overridePendingTransition(R.anim.hs_beacon_ask_from_right_in, R.anim.hs_beacon_ask_from_left_out)
    }

    fun enterFromLeft(activity: Activity) {
        activity.overridePendingTransition(R.anim.hs_beacon_ask_from_left_in, R.anim.hs_beacon_ask_from_right_out)
    }

}
