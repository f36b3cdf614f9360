// Stand-in for the video-meeting SDK's internal avatar view: only the members the bundled UI parts call.
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** A round badge with the first letter of the name; external users get an orange ring. */
public class AvatarView extends TextView {

    public static class AvatarParams {
        @Nullable
        final String name;

        public AvatarParams(@Nullable String name) {
            this.name = name;
        }
    }

    private final GradientDrawable circle = new GradientDrawable();

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF0E71EB);
        setBackground(circle);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void show(@Nullable AvatarParams params) {
        setAvatar(params);
    }

    public void setAvatar(@Nullable AvatarParams params) {
        String name = params == null ? null : params.name;
        setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
    }

    public void setIsExternalUser(boolean external) {
        circle.setStroke(external ? 4 : 0, 0xFFFF8422);
    }
}
