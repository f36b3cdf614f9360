/*
 * Base RecyclerView adapter that keeps a mutable item list plus at most one trailing row, either a
 * progress row while loading or a subclass footer. Row kinds are told apart by view type, which is
 * the layout resource id itself: getItemViewType picks it, and onCreateViewHolder and
 * onBindViewHolder switch on it. Callers page in data with addLoadingFooter, then appendResults,
 * then setFooterVisible to turn the trailing row into a footer or drop it; clear resets the list
 * and both flags. Colours come from Koin-injected BeaconColors.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.beacon.support.BeaconColors
import app.di.BeaconKoinComponent
import app.ui.applyBeaconColors
import com.melvinia.beacon.ui.R
import org.koin.core.component.inject

abstract class LoadMoreAdapter<T>(
  val itemClick: (T) -> Unit = {},
  private val reverseMode: Boolean = false
) :
    RecyclerView.Adapter<ViewHolder>(),
    BeaconKoinComponent {

  val items: MutableList<T> = mutableListOf()
  private val beaconColors: BeaconColors by inject()
  private var footerVisible = false
  var loading = false

  abstract class ItemViewHolder<U>internal constructor(view: View) : ViewHolder(view) {
    abstract fun bind(item: U, itemClick: (U) -> Unit)
  }

  open class FooterViewHolder internal constructor(view: View) : ViewHolder(view) {
    open fun bind() = Unit
  }

  abstract fun createItemViewHolder(parent: ViewGroup): ItemViewHolder<T>

  @LayoutRes
  abstract fun getItemLayout(): Int

  @LayoutRes
  abstract fun getFooterLayout(): Int

  abstract fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder

  fun getItem(position: Int): T = items[position]

  fun getLastPosition() = itemCount - 1

  fun clear() {
    items.clear()
    footerVisible = false
    loading = false
    notifyDataSetChanged()
  }

  fun isLoading() = loading

  // The notification assumes the row is new: with 3 items and no trailing row, itemCount becomes 4
  // and position 3 is reported inserted.
  fun addFooter() {
    footerVisible = true
    notifyItemInserted(getLastPosition())
  }

  fun addLoadingFooter() {
    loading = true
    notifyItemInserted(getLastPosition())
  }

  fun appendResults(moreResults: List<T>) {
    // Read before adding, so any trailing row is included. For example, 5 items plus a loading row
    // gives 5, and the insert starts at 5, before that row.
    val currentLastIndex = getLastPosition()

    items.addAll(moreResults)

    // Zero or one rows before the add (last index -1 or 0) trigger a full refresh instead of a
    // ranged insert.
    if (currentLastIndex < 1) {
      notifyDataSetChanged()
    } else {
      notifyItemRangeInserted(items.size - moreResults.size, moreResults.size)
    }
  }

  fun setFooterVisible(showFooter: Boolean) {
    // Read before the flags change, so it addresses the current trailing row: with true that row
    // is rebound in place, so a loading row turns into the footer; with false it is reported
    // removed.
    val lastPosition = getLastPosition()

    if (showFooter) {
      footerVisible = true
      loading = false
      notifyItemChanged(lastPosition)
    } else {
      loading = false
      footerVisible = false
      notifyItemRemoved(lastPosition)
    }
  }

  internal fun getBeaconColors() = beaconColors

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)

    return when (viewType) {
      // Any view type other than the item or footer layout is treated as the loading row, whose
      // type is the loading layout id.
      getItemLayout() -> createItemViewHolder(parent)
      getFooterLayout() -> createFooterViewHolder(parent)
      else -> {
        val view = layoutInflater.inflate(R.layout.hs_beacon_item_list_loading_more, parent, false)

        LoadingViewHolder(view, getBeaconColors())
      }
    }
  }

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) {
    val viewType = getItemViewType(
        position
    )

    when (viewType) {
      getItemLayout() -> {
        val item = getItem(position)
        @Suppress("UNCHECKED_CAST")
        val viewHolder = holder as ItemViewHolder<T>
        viewHolder.bind(
            item = item,
            itemClick = itemClick
        )
      }
      getFooterLayout() -> (holder as FooterViewHolder).bind()
      else -> (holder as LoadingViewHolder).bind()
    }
  }

  override fun getItemCount(): Int {
    // A loading row takes precedence over the footer row.
    return items.size + (if (isLoading()) 1 else if (footerVisible) 1 else 0)
  }

  override fun getItemViewType(position: Int): Int {
    return when {
      isLoading() &&
          position == getLastPosition() -> R.layout.hs_beacon_item_list_loading_more
      footerVisible &&
          position == getLastPosition() &&
          getFooterLayout() != 0 -> getFooterLayout()
      else -> getItemLayout()
    }
  }

  // Shows an indeterminate progress bar tinted by BeaconColors; the inflated layout must contain
  // beacon_list_loading.
  class LoadingViewHolder(
    view: View,
    internal val beaconColors: BeaconColors
  ) : ViewHolder(view) {

    internal val progressBar: ProgressBar = view.findViewById(R.id.beacon_list_loading)

    fun bind() {
      progressBar.isIndeterminate = true
      progressBar.applyBeaconColors(beaconColors)
    }
  }
}
