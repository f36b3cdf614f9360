/*
 * Shows a round avatar as either a Coil-loaded image or initials over a background drawable. Each
 * styling property pushes its value straight into the inflated binding views, and init reads the
 * XML attributes through those setters in a set order. render picks image or initials, falls back
 * from a failed image load to initials, and calls onError only when neither can be shown.
 */
package com.melvinia.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.melvinia.common.R
import com.melvinia.common.databinding.HsCommonViewAvatarBinding
import com.melvinia.common.extensions.getThemeAttr
import com.melvinia.common.utils.Name

@SuppressLint("CustomViewStyleable")
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Autosize step in pixels, and also the smallest gap the min and max setters keep between
         * the two sizes.
         */
        @Deprecated("To be removed. If required publicly, it should be specified in the constructor and encapsulate the autosize logic.")
        private const val AUTO_SIZE_GRANULARITY = 1

        @Deprecated("To be removed. Prefer passing this value to the AvatarView constructor if required publicly.")
        private const val DEFAULT_BORDER_COLOR = Color.WHITE

        @Deprecated("To be removed. Prefer passing this value to the AvatarView constructor if required publicly.")
        private const val DEFAULT_BORDER_WIDTH = 0

        @Deprecated("To be removed. Prefer passing this value to the AvatarView constructor if required publicly.")
        private const val DEFAULT_INITIALS_TEXT_COLOR = Color.WHITE

        @Deprecated("To be removed. Prefer passing this value to the AvatarView constructor if required publicly.")
        private val DEFAULT_INITIALS_TEXT_SIZE = 20

        @Deprecated("To be removed. Prefer passing this value to the AvatarView constructor if required publicly.")
        private val DEFAULT_INITIALS_MIN_TEXT_SIZE = 8

        @Deprecated("To be removed. Prefer passing this value to the AvatarView constructor if required publicly.")
        const val DEFAULT_ELEVATION = 0
    }

    /**
     * Declared before the properties so binding exists when init runs their setters; property
     * initializers set only backing fields and touch no view.
     */
    private val binding = HsCommonViewAvatarBinding.inflate(LayoutInflater.from(context), this)

    @ColorInt
    var borderColor: Int = DEFAULT_BORDER_COLOR
        set(value) {
            field = value
            binding.avatarImage.strokeColor = ColorStateList.valueOf(value)
        }

    var borderWidth: Int = DEFAULT_BORDER_WIDTH
        set(value) {
            field = value
            binding.avatarImage.strokeWidth = value.toFloat()
        }

    var avatarElevation: Int = DEFAULT_ELEVATION
        set(value) {
            field = value
            // Both children get the same elevation, so elevation alone never lifts one above the
            // other.
            val floatValue = value.toFloat()
            binding.avatarImage.elevation = floatValue
            binding.avatarInitials.elevation = floatValue
        }

    /**
     * Also the drawable shown behind initials and after a failed image load; setting it replaces
     * whatever the image view currently shows.
     */
    var avatarBackground: Drawable = ColorDrawable(Color.LTGRAY)
        set(value) {
            field = value
            binding.avatarImage.setImageDrawable(value)
        }

    @ColorInt
    var initialsTextColor: Int = DEFAULT_INITIALS_TEXT_COLOR
        set(value) {
            field = value
            binding.avatarInitials.setTextColor(value)
        }

    var initialsTextSize: Int = DEFAULT_INITIALS_TEXT_SIZE
        set(value) {
            field = value
            binding.avatarInitials.setTextSize(value.toFloat())
        }

    /**
     * Raises the configured max when needed so it stays above min; e.g. min 30 with max 20
     * configures 30..31 while initialsMaxTextSize keeps 20.
     */
    var initialsMinTextSize: Int = DEFAULT_INITIALS_MIN_TEXT_SIZE
        set(value) {
            field = value
            applyInitialsAutoSize(
                minTextSize = value,
                maxTextSize = initialsMaxTextSize.coerceAtLeast(value + AUTO_SIZE_GRANULARITY)
            )
        }

    /**
     * Lowers the configured min to value - 1 when needed; e.g. max 20 with min 20 configures
     * 19..20.
     */
    var initialsMaxTextSize: Int = DEFAULT_INITIALS_TEXT_SIZE

        set(value) {
            field = value
            applyInitialsAutoSize(
                minTextSize = initialsMinTextSize.coerceAtMost(value - AUTO_SIZE_GRANULARITY),
                maxTextSize = value
            )
        }

    /**
     * initialsTextSize is read first because it is the fallback for both bounds; with no size
     * attributes, setting max 20 configures 8..20, then min 20 lifts it to 20..21.
     */
    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.hs_common_AvatarView, defStyleAttr, 0
        ).apply {
            borderColor = getColor(R.styleable.hs_common_AvatarView_hs_common_borderColor, DEFAULT_BORDER_COLOR)
            borderWidth =
                getDimensionPixelSize(R.styleable.hs_common_AvatarView_hs_common_strokeWidth, DEFAULT_BORDER_WIDTH)
            avatarElevation =
                getDimensionPixelSize(R.styleable.hs_common_AvatarView_hs_common_avatarElevation, DEFAULT_ELEVATION)

            // When the attribute is absent, getDrawable returns null and getColor returns its
            // default, so the background becomes the theme's colorPrimary.
            avatarBackground = getDrawable(R.styleable.hs_common_AvatarView_hs_common_avatarBackground)
                ?: ColorDrawable(
                    getColor(
                        R.styleable.hs_common_AvatarView_hs_common_avatarBackground,
                        context.getThemeAttr(R.attr.colorPrimary).data
                    )
                )

            initialsTextSize =
                getDimensionPixelSize(R.styleable.hs_common_AvatarView_hs_common_initialsTextSize, DEFAULT_INITIALS_TEXT_SIZE)
            initialsMaxTextSize = getDimensionPixelSize(
                R.styleable.hs_common_AvatarView_hs_common_initialsMaxTextSize,
                initialsTextSize
            )
            initialsMinTextSize = getDimensionPixelSize(
                R.styleable.hs_common_AvatarView_hs_common_initialsMinTextSize,
                initialsTextSize
            )
        }.recycle()
    }

    /**
     * TextViewCompat rejects a range whose max is not larger than min, which is why both size
     * setters keep a gap.
     */
    private fun applyInitialsAutoSize(minTextSize: Int, maxTextSize: Int) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.avatarInitials,
            minTextSize,
            maxTextSize,
            AUTO_SIZE_GRANULARITY,
            TypedValue.COMPLEX_UNIT_PX
        )
    }

    /**
     * Turning off clipping lets children and their elevation shadows draw beyond their bounds and
     * this view's padding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        clipToPadding = false
        clipChildren = false
        foregroundGravity = Gravity.CENTER
    }

    /**
     * Both blank calls only onError; a blank URL shows initials, which the first branch proves
     * non-blank, so requireNotNull cannot throw; blank initials try only the image; with both, a
     * failed load shows initials and onError is not reached because they are non-blank.
     */
    fun render(imageUrl: String? = null, initials: String? = null, onError: (() -> Unit)? = null) {
        when {
            imageUrl.isNullOrBlank() && initials.isNullOrBlank() -> onError?.invoke()
            imageUrl.isNullOrBlank() -> renderInitials(requireNotNull(initials))
            initials.isNullOrBlank() -> renderImageAvatar(imageUrl, onError)
            else -> renderImageAvatar(imageUrl) { renderInitials(initials, onError) }
        }
    }

    /**
     * A null name acts like blank initials; otherwise Name.initials may build letters from first
     * and last names.
     */
    fun render(imageUrl: String? = null, name: Name? = null, onError: (() -> Unit)? = null) {
        render(imageUrl, name?.initials, onError)
    }

    /**
     * Initials are hidden first so earlier text never stays over the image; a blank URL skips
     * loading and leaves the image view as it was.
     */
    fun renderImageAvatar(imageUrl: String, onError: (() -> Unit)? = null) {
        binding.avatarInitials.visibility = GONE

        if (imageUrl.isBlank()) {
            onError?.invoke()

            return
        }

        // Coil loads asynchronously and sets the circle-cropped result on avatarImage; on failure
        // the background is put back before onError runs.
        binding.avatarImage.let { view ->
            view.context.imageLoader.enqueue(
                ImageRequest.Builder(view.context)
                    .data(imageUrl)
                    .target(view)
                    .listener(
                        onError = { _, _ ->
                            binding.avatarImage.setImageDrawable(avatarBackground)
                            onError?.invoke()
                        },
                    )
                    .transformations(CircleCropTransformation())
                    .build()

            )
        }
    }

    /**
     * Rendered when a user has no avatar.
     * */
    fun renderInitials(initials: String, onError: (() -> Unit)? = null) {
        // Resetting first clears an earlier image or text even when initials are blank and onError
        // is the only other effect.
        binding.avatarInitials.visibility = GONE
        binding.avatarImage.setImageDrawable(avatarBackground)

        if (initials.isBlank()) onError?.invoke()
        else binding.avatarInitials.apply {
            text = initials
            visibility = VISIBLE
        }
    }

    fun renderInitials(name: Name, onError: (() -> Unit)? = null) =
        renderInitials(name.initials, onError)
}
