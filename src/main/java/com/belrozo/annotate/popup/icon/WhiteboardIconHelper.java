/*
 * Builds toolbar icon drawables that change with view state. fillColorIconDrawable stacks tinted
 * copies of base ring drawables into a colour swatch, and its outer ring appears only when the
 * view is pressed or selected. It uses resource colours in place of two specific dark inputs and
 * two near-white inputs. fillShapeIconDrawable layers a shape icon over a rounded or oval backdrop
 * whose tint follows the pressed and selected states, and it can optionally retint a copy of the
 * icon.
 */
package com.belrozo.annotate.popup.icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

public class WhiteboardIconHelper {

    // 转变：当前+白色填色绘制以及背景
    @NonNull
    public static Drawable fillColorIconDrawable(@NonNull Context context, @ColorInt int showColor) {
        int size = dip2px(context, 32);
        int corner = dip2px(context, 20);
        Resources res = context.getResources();

        // For the two listed dark values, the inner colour is swapped for the resource colour, and
        // that replacement then also tints the middle ring and the selected outer ring.
        boolean isBlack = showColor == -14341584 || showColor == -12301485;
        // Near-white inputs keep their own inner tint, but the middle ring and selected outer ring
        // take resource colours so they stay visible.
        boolean isWhite = showColor == -525830 || showColor == -657931; // #F7F9FA #F5F5F5
        if (isBlack) {
            showColor = res.getColor(R.color.zm_v2_whiteboard_toolbar_icon_black_normal_inner);
        }

        // mutate gives each drawable its own state, so setTint does not change other drawables
        // loaded from the same resource.
        Drawable colorInner = res.getDrawable(R.drawable.zm_ic_whiteboard_colors_base_inner).mutate();
        colorInner.setTint(showColor);
        Drawable colorMid = res.getDrawable(R.drawable.zm_ic_whiteboard_colors_base_middler).mutate();
        if (isWhite) {
            colorMid.setTint(res.getColor(R.color.zm_v2_whiteboard_toolbar_icon_white_normal_middler));
        } else {
            colorMid.setTint(showColor);
        }
        // The outer ring is loaded twice through newDrawable().mutate(), so the pressed copy and
        // the selected copy can hold different tints.
        Drawable colorOutByteStack =   res.getDrawable(R.drawable.zm_ic_whiteboard_colors_base_outter).getConstantState().newDrawable().mutate();
        colorOutByteStack.setTint(res.getColor(R.color.zm_v2_whiteboard_toolbar_icon_color_middler));

        // 当前状态
        LayerDrawable layinner = new LayerDrawable(new Drawable[] { colorInner, colorMid });

        // 按下状态
        LayerDrawable laypress = new LayerDrawable(new Drawable[] { layinner, colorOutByteStack });

        // 选择状态
        Drawable colorOutSelect  = res.getDrawable(R.drawable.zm_ic_whiteboard_colors_base_outter).getConstantState().newDrawable().mutate();
        if (isWhite) {
            colorOutSelect.setTint(res.getColor(R.color.zm_v2_whiteboard_toolbar_icon_white_selected_outer));
        } else {
            colorOutSelect.setTint(showColor);
        }
        LayerDrawable layselect = new LayerDrawable(new Drawable[] { layinner, colorOutSelect });

        StateListDrawable stateList = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. Selected therefore wins over
        // pressed, and the empty state set, which matches anything, has to stay last.
        stateList.addState(new int[]{android.R.attr.state_selected}, layselect);
        stateList.addState(new int[]{android.R.attr.state_pressed}, laypress);
        stateList.addState(new int[]{}, layinner);

        return stateList;
    }

    // 转变：背景和图标叠加（图标不可变色，要加背景）
    @Nullable
    public static Drawable fillShapeIconDrawable(@NonNull Context context, @Nullable Drawable shapeDrawable, boolean isOval, boolean isCustomTint) {
        // A null icon gives a null result, and ShapeIconView applies that as no background.
        if (shapeDrawable == null) {
            return null;
        }
        int size = dip2px(context, 32);
        int corner = dip2px(context, 6);
        Resources res = context.getResources();

        // 复制一份再着色，避免影响原drawable
        if (isCustomTint) {
            shapeDrawable = shapeDrawable.getConstantState().newDrawable().mutate();
            // Entries are matched in order: selected first, then not enabled, and any other state
            // gets the default grey.
            ColorStateList dsl = new ColorStateList(
                    new int[][] {
                            new int[] {android.R.attr.state_selected},
                            new int[] {-android.R.attr.state_enabled},
                            new int[] {}
                    },
                    new int[] {
                            res.getColor(R.color.zm_v2_whiteboard_toolbar_icon_selected_shape),
                            res.getColor(R.color.zm_v2_whiteboard_toolbar_icon_disable_shape),
                            res.getColor(R.color.zm_v2_whiteboard_toolbar_icon_default_gray)
                    }
            );
            shapeDrawable.setTintList(dsl);
        }

        // 背景
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The corner radius only affects the RECTANGLE shape. setSize gives the backdrop a 32dp
        // intrinsic size.
        gradientDrawable.setShape(isOval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        gradientDrawable.setSize(size, size);
        gradientDrawable.setCornerRadius(corner);

        // Match order is pressed and selected, then pressed only, then selected only; an idle icon
        // has no background.
        ColorStateList bsl = new ColorStateList(
                new int[][] {
                        new int[] {android.R.attr.state_pressed, android.R.attr.state_selected},
                        new int[] {android.R.attr.state_pressed, -android.R.attr.state_selected},
                        new int[] {android.R.attr.state_selected},
                        new int[] {}
                },
                new int[] {
                        res.getColor(R.color.zm_v2_whiteboard_toolbar_icon_selected_pressed_background),
                        res.getColor(R.color.zm_v2_whiteboard_toolbar_icon_pressed_background),
                        res.getColor(R.color.zm_v2_whiteboard_toolbar_icon_selected_background),
                        Color.TRANSPARENT
                }
        );
        gradientDrawable.setTintList(bsl);

        // The backdrop is drawn first and the icon on top of it.
        return new LayerDrawable(new Drawable[] { gradientDrawable, shapeDrawable });
    }

    /**
     * Without a context the dp value is returned unscaled. Otherwise the result is rounded half
     * up: 6dp at a density of 2.625 gives 15.75 + 0.5 = 16.25, which becomes 16.
     */
    private static int dip2px(@Nullable Context context, float dpValue) {
        if (context == null) {
            return (int) dpValue;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
