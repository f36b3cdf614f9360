/*
 * Sealed UI action whose only case requests a beacon by signature and screen selector.
 */
package app.errors

import app.common.UiAction
import com.melvinia.beacon.internal.core.model.BeaconScreenSelector

sealed class BeaconAction : UiAction {
  data class GetBeacon(
    val signature: String,
    val screenSelector: BeaconScreenSelector
  ) : BeaconAction()
}
