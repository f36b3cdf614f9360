/*
 * Fills a load-more list with article rows and a "can't find an answer" footer, building both on
 * LoadMoreAdapter. Each holder inflates its own layout. Article rows show a title with either a
 * preview body or a link icon, chosen by article subtype, and report taps through itemClick. The
 * footer reads its two labels from a BeaconLabels instance injected through Koin and forwards
 * button taps to footerClick.
 */
package app.beacon.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.beacon.support.BeaconLabels
import app.di.BeaconKoinComponent
import app.list.LoadMoreAdapter
import app.ui.hide
import app.ui.makeVisible
import app.ui.setThrottledClickListener
import com.melvinia.beacon.internal.domain.model.ArticleDocUI
import com.melvinia.beacon.internal.domain.model.ArticleLinkUI
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.presentation.extensions.bindPreviewText
import com.melvinia.beacon.ui.R
import kotlinx.android.extensions.LayoutContainer
import org.koin.core.component.inject

class ArticleListAdapter(
    itemClick: (ArticleUI) -> Unit,
    private val footerClick: () -> Unit
) : LoadMoreAdapter<ArticleUI>(itemClick) {

    override fun getFooterLayout() = R.layout.hs_beacon_item_article_cant_find
    override fun getItemLayout() = R.layout.hs_beacon_item_article

    /**
     * The layout is inflated with attachToRoot false, so parent only supplies layout params and
     * the view is returned unattached.
     */
    override fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder {
        return FooterViewHolder(
            LayoutInflater.from(parent.context).inflate(getFooterLayout(), parent, false),
            footerClick
        )
    }

    override fun createItemViewHolder(parent: ViewGroup): LoadMoreAdapter.ItemViewHolder<ArticleUI> {
        return ArticleViewHolder(
            LayoutInflater.from(parent.context).inflate(getItemLayout(), parent, false)
        )
    }

    class FooterViewHolder(
        view: View,
        footerClick: () -> Unit
    ) : LoadMoreAdapter.FooterViewHolder(view), BeaconKoinComponent {

        /**
         * Koin's inject resolves this lazily on first access, which happens inside bind.
         */
        private val state: BeaconLabels by inject()

        private val cantFindText: TextView = view.findViewById(R.id.cantFindAnswerText)
        private val cantFindButton: Button = view.findViewById(R.id.cantFindAnswerButton)

        /**
         * The listener is set once per holder rather than on every bind, because the footer action
         * does not depend on any bound data.
         */
        init {
            cantFindButton.setOnClickListener {
                footerClick()
            }
        }

        override fun bind() {
            cantFindButton.text = state.getInTouch
            cantFindText.text = state.cantFindAnswer
        }
    }

    class ArticleViewHolder(override val containerView: View) : LoadMoreAdapter.ItemViewHolder<ArticleUI>(containerView),
        LayoutContainer {

        /**
         * Only the ArticleDocUI and ArticleLinkUI subtypes change the title, icon and body; any
         * other subtype only sets the click listener.
         */
        override fun bind(data: ArticleUI, itemClick: (ArticleUI) -> Unit) {
            if (data is ArticleDocUI) {
                bindDocArticle(data.title, data.preview)
            } else if (data is ArticleLinkUI) {
                bindLinkArticle(data.title)
            }

            // The listener is replaced on each bind, so a recycled row reports the article it
            // currently shows.
            containerView.findViewById<ConstraintLayout>(R.id.articleContainer)
                .setThrottledClickListener {
                    itemClick(data)
                }
        }

        /**
         * Link rows show the icon and hide the body, while doc rows do the reverse, so a reused
         * row never keeps the other kind's state.
         */
        private fun bindLinkArticle(title: String) {
            containerView.findViewById<TextView>(R.id.articleTitle).text = title
            containerView.findViewById<ImageView>(R.id.articleLinkIcon).makeVisible()
            containerView.findViewById<TextView>(R.id.articleBody).hide()
        }

        private fun bindDocArticle(title: String, preview: String) {
            containerView.findViewById<TextView>(R.id.articleTitle).text = title
            containerView.findViewById<ImageView>(R.id.articleLinkIcon).hide()

            val articleBody = containerView.findViewById<TextView>(R.id.articleBody)
            preview.bindPreviewText(articleBody)
        }
    }
}
