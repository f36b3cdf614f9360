/*
 * Base ListAdapter whose items are diffed by the supplied DiffUtil callback, plus at most one
 * trailing row, either a loading row or a footer, tracked by two flags outside the submitted list.
 * appendResults copies currentList, adds the new page and resubmits it, while the trailing row is
 * announced separately by notify calls in addFooter and hideLoadingMore. View types are resolved
 * in getItemViewType and switched on in onCreateViewHolder and onBindViewHolder; negative
 * constants mark the default footer and item types.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.beacon.support.BeaconColors
import app.di.BeaconKoinComponent
import app.ui.applyBeaconColors
import com.melvinia.beacon.ui.R
import org.koin.core.component.inject

abstract class PagingListAdapter<T>(
  diffCallback: DiffUtil.ItemCallback<T>,
  val itemClick: (T) -> Unit = {}
) :
    ListAdapter<T, ViewHolder>(diffCallback),
    BeaconKoinComponent {

  private val beaconColors: BeaconColors by inject()
  private var footerVisible = false
  var loading = false

  abstract class ItemViewHolder<U> internal constructor(view: View) :
      ViewHolder(view) {
    abstract fun bind(
      item: U,
      itemClick: (U) -> Unit
    )
  }

  // Range-checks against currentList, so the trailing row's position or anything beyond returns
  // null instead of throwing.
  fun getItemOrNull(position: Int): T? {
    return if (position in 0 until currentList.size) {
      currentList[position]
    } else {
      null
    }
  }

  abstract fun createItemViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ItemViewHolder<T>

  open class FooterViewHolder internal constructor(view: View) :
      ViewHolder(view) {
    open fun bind() = Unit
  }

  open fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)

    return FooterViewHolder(
        view = layoutInflater.inflate(getFooterLayout(), parent, false)
    )
  }

  open fun clear() {
    submitList(null)
    loading = false
    footerVisible = false
  }

  fun appendResults(moreResults: List<T>) {
    // Copied because ListAdapter ignores resubmission of the same list instance, so adding to
    // currentList in place would dispatch no change.
    val newList = currentList.toMutableList()
    newList.addAll(moreResults)
    submitList(newList)
  }

  fun hideLoadingMore(showFooter: Boolean = false) {
    // Taken while the trailing row still counts, e.g. 10 items plus a loading row gives 10; that
    // row is then rebound as the footer or reported removed.
    val lastPosition = getLastPosition()

    if (showFooter) {
      footerVisible = true
      loading = false
      notifyItemChanged(lastPosition)
    } else {
      footerVisible = false
      loading = false
      notifyItemRemoved(lastPosition)
    }
  }

  internal fun getBeaconColors() = beaconColors

  @LayoutRes
  open fun getLoadingLayout() = R.layout.hs_beacon_item_list_loading_more

  @LayoutRes
  open fun getFooterLayout() = -100

  fun getLastPosition() = itemCount - 1

  fun getCurrentItems(): List<T> = currentList

  // This sets loading, so the row at the end is the loading row.
  fun addFooter() {
    val replacesFooter = footerVisible
    loading = true
    // With a footer already at the end, itemCount stays the same and that row is rebound as
    // loading; otherwise a row is added, e.g. 10 items report position 10 inserted.
    if (replacesFooter) notifyItemChanged(getLastPosition()) else notifyItemInserted(getLastPosition())
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    return when (viewType) {
      // The footer type is matched before loading, and any other type, including custom ones from
      // getExtraViewType, goes to createItemViewHolder with the type passed through.
      getFooterLayout() -> createFooterViewHolder(parent)
      getLoadingLayout() -> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)

        LoadingViewHolder(view, getBeaconColors())
      }
      else -> createItemViewHolder(parent, viewType)
    }
  }

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) {
    val viewType = getItemViewType(position)

    when (viewType) {
      getFooterLayout() -> (holder as FooterViewHolder).bind()
      getLoadingLayout() -> (holder as LoadingViewHolder).bind()
      else -> {
        val item = getItem(position)
        @Suppress("UNCHECKED_CAST")
        val viewHolder = holder as ItemViewHolder<T>
        viewHolder.bind(
            item = item,
            itemClick = itemClick
        )
      }
    }
  }

  // Loading and footer rows share the trailing position, giving at most one extra row.
  override fun getItemCount(): Int {
    return currentList.size +
        (if (loading || footerVisible) 1 else 0)
  }

  override fun getItemViewType(position: Int): Int {
    return when {
      loading && position == getLastPosition() -> getLoadingLayout()
      footerVisible && position == getLastPosition() && getFooterLayout() != PAGING_FOOTER_TYPE -> getFooterLayout()
      else -> getExtraViewType(position)
    }
  }

  @Suppress("MemberVisibilityCanBePrivate")
  open fun getExtraViewType(position: Int) = PAGING_CUSTOM_VT

  class LoadingViewHolder(
    view: View,
    internal val beaconColors: BeaconColors
  ) :
      ViewHolder(view) {

    internal val progressBar: ProgressBar = view.findViewById(R.id.beacon_list_loading)

    fun bind() {
      progressBar.isIndeterminate = true
      progressBar.applyBeaconColors(beaconColors)
    }
  }

  companion object {
    private const val PAGING_CUSTOM_VT = -200
    private const val PAGING_FOOTER_TYPE = -100
  }
}
