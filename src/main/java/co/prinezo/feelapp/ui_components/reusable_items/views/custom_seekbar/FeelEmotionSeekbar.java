/*
 * Compound view that inflates a seekbar with a value bubble and two end labels, showing callers a
 * 1-based value while the inner seekbar stays 0-based. The constructors inflate the child views,
 * then apply labels, progress, color theme and maximum, either from defaults or from XML
 * attributes. Progress changes from the setters or from dragging go through setMarginForBubble,
 * which rewrites the bubble's text and re-anchors it above the thumb through a ConstraintSet. Each
 * theme method swaps the track drawable, bubble tint, bubble text color and thumb together.
 */
package co.prinezo.feelapp.ui_components.reusable_items.views.custom_seekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import co.prinezo.feelapp.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FeelEmotionSeekbar extends ConstraintLayout {

    public TextView bubble;
    public MySeekBar seekBar;
    public TextView minLabel, maxLabel;

    /**
     * Order matters: the seekbarEmotionColor attribute is used as an index into values(), so 0 is
     * GREEN and 3 is PURPLE.
     */
    public enum EmotionColor {
        GREEN, CYAN, BLUE, PURPLE
    }
    /**
     * Int counterpart of EmotionColor for _setEmotionColorTheme, kept only in source, with each
     * constant equal to the matching enum ordinal.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmotionTheme {
        int GREEN = 0;
        int CYAN = 1;
        int BLUE = 2;
        int PURPLE = 3;
    }

    /**
     * Code-only construction leaves labels and theme as the layout defines them; progress 0
     * displays as 1, and max 9 gives displayed values 1 to 10.
     */
    public FeelEmotionSeekbar(Context context) {
        super(context);
        initViews(context);
        setProgress(0);
        _setSeekbarMaxValue(9);
    }

    public FeelEmotionSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeelEmotionSeekbar);
        String maxLbl = typedArray.getString(R.styleable.FeelEmotionSeekbar_seekbarMaxLabel);
        String minLbl = typedArray.getString(R.styleable.FeelEmotionSeekbar_seekbarMinLabel);
        // Attribute progress is a raw 0-based seekbar position, unlike the 1-based value taken by
        // _setProgress.
        int progressValue = typedArray.getInt(R.styleable.FeelEmotionSeekbar_seekbarProgress, 0);
        int chosenEmotionColorIndex = typedArray.getInt(R.styleable.FeelEmotionSeekbar_seekbarEmotionColor, 0);
        int maxValue = typedArray.getInt(R.styleable.FeelEmotionSeekbar_seekbarMaxValue, 9);
        setMinLabel(minLbl);
        setMaxLabel(maxLbl);
        setProgress(progressValue);
        setEmotionColor(EmotionColor.values()[chosenEmotionColorIndex]);
        _setSeekbarMaxValue(maxValue);
        // Recycled after the last read; the TypedArray must not be touched afterwards.
        typedArray.recycle();
    }

    /**
     * Calls setMarginForBubble directly because the change listener is not notified when the new
     * value equals the current one.
     */
    private void setProgress(int progress) {
        this.seekBar.setProgress(progress);
        this.setMarginForBubble(progress);
    }

    /**
     * Converts to the 1-based scale: internal progress 4 returns 5.
     */
    public int _getProgress() {
        return this.seekBar.getProgress()+1;
    }

    /**
     * Values outside 0 to 3 fall back to the green theme.
     */
    public void _setEmotionColorTheme(@IntRange(from = 0, to = 3) int colorTheme) {
        switch (colorTheme) {
            case EmotionTheme.GREEN : this.applyGreenTheme(); break;
            case EmotionTheme.CYAN : this.applyCyanTheme(); break;
            case EmotionTheme.BLUE : this.applyBlueTheme(); break;
            case EmotionTheme.PURPLE : this.applyPurpleTheme(); break;
            default: this.applyGreenTheme();
        }
    }

    public void _setSeekbarMaxValue(int maxValue){
        this.seekBar.setMax(maxValue);
    }

    public void _setMinAndMaxLabelValues(String minLabelValue, String maxLabelValue){
        this.setMinLabel(minLabelValue);
        this.setMaxLabel(maxLabelValue);
    }

    /**
     * Takes a 1-based value: 5 sets internal progress 4, and the bubble then shows 5 again.
     */
    public void _setProgress(int value){
        this.seekBar.setProgress(value-1);
        this.setMarginForBubble(value-1);
    }

    /**
     * Takes the 0-based progress and shows it plus one in the bubble.
     */
    public void setMarginForBubble(int progress) {
        if (seekBar != null && bubble != null) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ConstraintSet set = new ConstraintSet();
            // Clones the parent's current constraints so that only the bubble's two connections
            // change when the set is applied back.
            set.clone((ConstraintLayout) seekBar.getParent());
            // centerX minus half the width is the thumb's left edge within the seekbar, read from
            // the drawable that MySeekBar.setThumb recorded.
            int halfThumb = seekBar.getSeekBarThumb().getBounds().centerX() - seekBar.getSeekBarThumb().getBounds().width() / 2;
            bubble.setLayoutParams(params);
            bubble.setText(String.valueOf(progress+1));
            // Keeps the bubble 8 px above the seekbar.
            set.connect(R.id.bubble, ConstraintSet.BOTTOM, R.id.seekbar, ConstraintSet.TOP, 8);
            // Start margin is the thumb's left edge plus 19dp: with the edge at x=100 on a 480 dpi
            // screen, 100 + 57 = 157 px.
            set.connect(R.id.bubble, ConstraintSet.START, R.id.seekbar, ConstraintSet.START, halfThumb + (int) dpToPx(19, getContext()));
            set.applyTo((ConstraintLayout) seekBar.getParent());
        }
    }

    public static float dpToPx(float input, Context context) {
        // Scales by densityDpi/160, so 19dp at 480 dpi is 19 × 3 = 57 px.
        return input * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public final void initViews(Context context) {

        View view = View.inflate(context, R.layout.feel_emotion_custom_seekbar, this);

        seekBar = view.findViewById(R.id.seekbar);
        bubble = view.findViewById(R.id.bubble);
        minLabel = view.findViewById(R.id.labelForMinValue);
        maxLabel = view.findViewById(R.id.labelForMaxValue);

        seekBar.incrementProgressBy(1);

        // Keeps the bubble following the thumb on every change, programmatic ones included.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                setMarginForBubble(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Shows the bubble once a drag ends.
                if (bubble != null) {
                    bubble.setVisibility(VISIBLE);
                }
            }
        });

    }

    public final void setEmotionColor(EmotionColor color) {
        switch (color) {
            case GREEN: this.applyGreenTheme(); break;
            case CYAN: this.applyCyanTheme(); break;
            case BLUE: this.applyBlueTheme(); break;
            case PURPLE: this.applyPurpleTheme(); break;
            default: this.applyGreenTheme();
        }
    }

    public final void applyGreenTheme() {
        this.applyThemeResources(R.drawable.green_emotion_seekbar,
                R.color.green_bubble_tint, R.color.green_bubble_text, R.drawable.ic_thumb_green);
    }

    public final void applyCyanTheme() {
        this.applyThemeResources(R.drawable.cyan_emotion_seekbar,
                R.color.cyan_bubble_tint, R.color.cyan_bubble_text, R.drawable.ic_thumb_cyan);
    }

    public final void applyBlueTheme() {
        this.applyThemeResources(R.drawable.blue_emotion_seekbar,
                R.color.blue_bubble_tint, R.color.blue_bubble_text, R.drawable.ic_thumb_blue);
    }

    public final void applyPurpleTheme() {
        this.applyThemeResources(R.drawable.purple_emotion_seekbar,
                R.color.purple_bubble_tint, R.color.purple_bubble_text, R.drawable.ic_thumb_purple);
    }

    public final void applyThemeResources(@DrawableRes int seekbarProgressDrawableId,
                                           @ColorRes int bubbleBackgroundDrawableId, @ColorRes int bubbleTextColorId ,
                                           @DrawableRes int seekbarTumbDrawable) {
        // Unless both children exist, nothing is applied and the previous look stays.
        if (this.seekBar != null && this.bubble != null) {
            this.seekBar.setProgressDrawable(this.getResources().getDrawable(seekbarProgressDrawableId));
            this.bubble.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(bubbleBackgroundDrawableId)));
            this.bubble.setTextColor(this.getResources().getColor(bubbleTextColorId));
            // Goes through MySeekBar.setThumb, which stores the drawable that setMarginForBubble
            // measures.
            this.seekBar.setThumb(this.getResources().getDrawable(seekbarTumbDrawable));
            // Thumb offset in pixels.
            this.seekBar.setThumbOffset(8);
        }
    }

    public final void setMaxLabel(String maxLabel) {
        // A null label, as when the XML attribute is absent, falls back to a string resource;
        // setMinLabel does the same.
        this.maxLabel.setText(maxLabel != null ? maxLabel : getContext().getString(R.string.mood_ball_scale_extremely));
    }

    public final void setMinLabel(String minLabel) {
        this.minLabel.setText(minLabel != null ? minLabel : getContext().getString(R.string.mood_ball_scale_not_at_all));
    }

}
