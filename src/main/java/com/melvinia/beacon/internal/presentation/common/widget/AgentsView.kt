package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.melvinia.common.view.AvatarView
import ui.AgentsUi

/**
 * A row of agent avatars, each a little over the one before it.
 */
internal class AgentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    sealed class Config {
        abstract val avatarSizePx: (Context) -> Int
        abstract val overlap: Float

        /** Sizes that suit where the row is shown. */
        enum class AdaptiveMode(private val sizeDp: Int) {
            HEADER(40), LIST(24);

            fun toConfig() = SimpleModeDp(sizeDp, DEFAULT_OVERLAP)
        }

        /** A fixed avatar size from a dimension, and the part of each avatar the next one covers. */
        data class SimpleMode(@DimenRes val sizeRes: Int, override val overlap: Float) : Config() {
            override val avatarSizePx: (Context) -> Int = { it.resources.getDimensionPixelSize(sizeRes) }
        }

        data class SimpleModeDp(val sizeDp: Int, override val overlap: Float) : Config() {
            override val avatarSizePx: (Context) -> Int = { (sizeDp * it.resources.displayMetrics.density).toInt() }
        }
    }

    private var currentConfig: Config = Config.AdaptiveMode.LIST.toConfig()

    var config: Any
        get() = currentConfig
        set(value) {
            currentConfig = when (value) {
                is Config -> value
                is Config.AdaptiveMode -> value.toConfig()
                else -> throw IllegalArgumentException("Unknown config $value")
            }
        }

    init {
        orientation = HORIZONTAL
    }

    /**
     * Shows the agents that have a photo or initials; showLastResponder keeps only the first one.
     */
    fun renderAgents(agents: AgentsUi, showLastResponder: Boolean = false, circular: Boolean = true) {
        removeAllViews()
        val size = currentConfig.avatarSizePx(context)
        val shown = if (showLastResponder) agents.items.take(1) else agents.items
        shown.forEachIndexed { index, agent ->
            val avatar = AvatarView(context)
            avatar.render(imageUrl = agent.image, initials = agent.initials)
            val params = LayoutParams(size, size)
            if (index > 0) params.marginStart = -(size * currentConfig.overlap).toInt()
            addView(avatar, params)
            avatar.clipToOutline = circular
        }
    }

    private companion object {
        const val DEFAULT_OVERLAP = .2f
    }
}
