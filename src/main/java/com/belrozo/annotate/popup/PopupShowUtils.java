/*
 * Places a PopupWindow beside an anchor: below it, above it, or to its right. If the popup is
 * already showing it is moved with update. The content view is measured without constraints to get
 * the popup size. x then centres the popup on an anchor rectangle in window coordinates, and y is
 * chosen by whether the popup fits on the preferred side. The view-based overloads turn the view's
 * window location, plus offsets and margin, into that rectangle and delegate to the
 * rectangle-based method, so each direction shares one placement rule. offsetMenuBarRect can shift
 * such a rectangle down below the content top and toolbar.
 */
package com.belrozo.annotate.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.ZmDeviceUtils;
import us.zoom.videomeetings.R;

public class PopupShowUtils {

    @NonNull
    private static final String TAG = "PopupShowUtils";

    /**
     * 计算气泡显示在锚点下面的位置和大小
     * @param popupWindow 气泡
     * @param anchorView  锚点所在view（相对于其位置来显示）
     * @param rect        锚点区域（窗口坐标）
     */
    public static void showBottomPopup(@Nullable PopupWindow popupWindow, @Nullable View anchorView, @Nullable Rect rect) {
        // Any null argument makes this a no-op, so the popup is neither shown nor moved.
        if (popupWindow == null || anchorView == null || rect == null) {
            return;
        }
        // popupWindow的大小
        int width = getViewWidth(popupWindow.getContentView());
        // UNSPECIFIED specs give the content's natural size, and that size is what the placement
        // below is based on.
        int height = getViewHeight(popupWindow.getContentView());

        // 下面开始计算坐标x/y
        // x：水平居中于rect
        int x = rect.left + rect.width() / 2 - width / 2;

        // 底部放不下时改为显示在rect上方
        int parentBottom = getCompatLocationInWindow(anchorView.getRootView(), 0, 0)[1] + anchorView.getRootView().getHeight();
        // parentBottom is the root view's bottom edge in window coordinates. For example, with
        // root bottom 1000, popup height 300 and rect.bottom 750, 750 > 700, so the popup flips
        // above the rect and y = rect.top - 320, which includes a 20px gap.
        int y = rect.bottom > parentBottom - height ? rect.top - height - 20 : rect.bottom;

        // update with -1 for width and height keeps the current size and only moves a showing
        // popup. The first placement needs showAtLocation, because update does nothing while the
        // popup is hidden.
        if (popupWindow.isShowing()) {
            popupWindow.update(x, y, -1, -1);
        } else {
            // With NO_GRAVITY, x and y are offsets from the top-left of the window that holds
            // anchorView.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        }
    }

    public static void showBottomPopup(@Nullable PopupWindow popupWindow, @Nullable Context context, @Nullable View anchorView, int margin, int offsetX, int offsetY) {
        // A context that is not an Activity also returns early, because the decor view used below
        // comes from the Activity's window.
        if (popupWindow == null || context == null || anchorView == null || !(context instanceof Activity)) {
            return;
        }
        int[] location = getCompatLocationInWindow(anchorView, offsetX, offsetY);
        int left = location[0] - margin;
        int top = location[1] - margin;
        // Example: a location of (50,100), a measured size of 40x20 and a margin of 4 give a rect
        // of (46,96,98,128), since right = 50+40+8 and bottom = 100+20+8.
        int right = location[0] + anchorView.getMeasuredWidth() + margin * 2;
        int bottom = location[1] + anchorView.getMeasuredHeight() + margin * 2;

        Rect rect = new Rect(left, top, right, bottom);
        // The decor view is the showAtLocation parent, and the height of its root is what the
        // below-or-above choice is measured against.
        showBottomPopup(popupWindow, ((Activity)context).getWindow().getDecorView(), rect);
    }

    // 获取气泡大小
    public static int getViewHeight(@NonNull View view) {
        // measure overwrites the view's current measured size, and the width and height helpers
        // each run their own measure pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    // 获取气泡大小
    public static int getViewWidth(@NonNull View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    /**
     * 计算气泡显示在锚点上面的位置和大小
     * @param popupWindow 气泡
     * @param anchorView  锚点所在view（相对于其位置来显示）
     * @param rect        锚点区域（窗口坐标）
     * @param margin      顶部额外预留的距离
     */
    public static void showTopPopup(@Nullable PopupWindow popupWindow, @Nullable View anchorView, @Nullable Rect rect, int margin) {
        if (popupWindow == null || anchorView == null || rect == null) {
            return;
        }
        ZMLog.i(TAG, "showTopPopup anchorRect=%s", rect.toString());
        // popupWindow的大小
        int width = getViewWidth(popupWindow.getContentView());
        int height = getViewHeight(popupWindow.getContentView());

        // 下面开始计算坐标x/y
        // x：水平居中于rect
        int x = rect.left + rect.width() / 2 - width / 2;
        // 优先顶端位置，上方放不下时显示在rect下方
        int contentTop = 0;
        // findViewById searches anchorView and its descendants, so contentTop stays 0 unless the
        // content frame sits at or under the anchor.
        View content = anchorView.findViewById(android.R.id.content);
        if (content != null) {
            contentTop = content.getTop();
        }
        // The popup prefers to sit above the rect. It goes 20px below when the popup plus margin
        // would reach above contentTop. For example, with contentTop 80, height 200 and margin 0,
        // rect.top 250 < 280 gives y = rect.bottom + 20, while rect.top 400 gives y = 400 - 220 =
        // 180.
        int y = rect.top < (contentTop + height + margin) ? rect.bottom + 20 : rect.top - height - 20;

        if (popupWindow.isShowing()) {
            popupWindow.update(x, y, -1, -1);
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        }
    }

    // 将rect下移到内容区域顶部及whiteboardTopbar之下
    public static void offsetMenuBarRect(@NonNull Activity activity, @NonNull Rect rect, boolean offset) {
        offsetMenuBarRect(activity, rect);
    }

    // 将rect下移到内容区域顶部及whiteboardTopbar之下
    public static void offsetMenuBarRect(@NonNull Activity activity, @NonNull Rect rect) {
        // 考虑顶部的状态栏 或者 whiteboardTopbar
        View content = activity.findViewById(android.R.id.content);
        int contentTop = 0;
        if (content != null) {
            contentTop = content.getTop();
        }
        // The toolbar's height is added only when that view exists in this activity; before layout
        // its getHeight is 0.
        View topbar = activity.findViewById(R.id.whiteboardTopbar);
        if (topbar != null) {
            contentTop += topbar.getHeight();
        }
        // Example: a content frame top of 60 and a toolbar of 48 move the rect down by 108px,
        // leaving its size unchanged.
        rect.offset(0, contentTop);
    }

    public static void showTopPopup(@Nullable PopupWindow popupWindow, @Nullable Activity activity, @Nullable View anchorView, @Nullable View celerView, int margin, int offsetX, int offsetY) {
        showTopPopup(popupWindow, anchorView, celerView, margin, offsetX, offsetY);
    }

    /**
     * Builds the anchor rectangle the same way the view-based bottom overload does, then places
     * the popup above it with celerView as the show parent, whose content frame sets the top
     * limit. margin only pads the rectangle, and 0 is passed on as the placement margin.
     */
    public static void showTopPopup(@Nullable PopupWindow popupWindow, @Nullable View anchorView, @Nullable View celerView, int margin, int offsetX, int offsetY) {
        if (popupWindow == null || anchorView == null || celerView == null) {
            return;
        }
        int[] location = getCompatLocationInWindow(anchorView, offsetX, offsetY);
        int left = location[0] - margin;
        int top = location[1] - margin;
        int right = location[0] + anchorView.getMeasuredWidth() + margin * 2;
        int bottom = location[1] + anchorView.getMeasuredHeight() + margin * 2;

        Rect rect = new Rect(left, top, right, bottom);
        showTopPopup(popupWindow, celerView, rect, 0);
    }

    // 显示在view右边，垂直居中
    public static void showRightPopup(@Nullable PopupWindow popupWindow, @Nullable View anchorView) {
        if (popupWindow == null || anchorView == null) {
            return;
        }
        int height = getViewHeight(popupWindow.getContentView());

        ZMLog.i(TAG, "showRightPopup height=%s", height);

        int[] location = getCompatLocationInWindow(anchorView, 0, 0);
        // x is the anchor's left edge plus a fixed 40dp, not its measured width.
        int x = location[0] + ZmDeviceUtils.dp2px(anchorView.getContext(), 40.0f);
        // This centres the popup vertically: an anchor at y 300 that is 60px tall, with a 100px
        // popup, gives y = 300 + 30 - 50 = 280.
        int y = location[1] + anchorView.getMeasuredHeight() / 2 - height / 2;

        if (popupWindow.isShowing()) {
            popupWindow.update(x, y, -1, -1);
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        }
    }

    // 显示在view右边，y由调用方指定
    public static void showRightPopup(@Nullable PopupWindow popupWindow, @Nullable View anchorView, int y) {
        if (popupWindow == null || anchorView == null) {
            return;
        }
        // Here the measured height only feeds the log line, and the caller's y is used unchanged
        // as a window coordinate.
        int height = getViewHeight(popupWindow.getContentView());

        ZMLog.i(TAG, "showRightPopup height=%s", height);

        int[] location = getCompatLocationInWindow(anchorView, 0, 0);
        int x = location[0] + ZmDeviceUtils.dp2px(anchorView.getContext(), 40.0f);

        if (popupWindow.isShowing()) {
            popupWindow.update(x, y, -1, -1);
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * Returns a new two-element array holding the view's window position with the offsets added,
     * so callers can adjust it in place.
     */
    @NonNull
    private static int[] getCompatLocationInWindow(@NonNull View v, int offsetX, int offsetY) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        location[0] += offsetX;
        location[1] += offsetY;
        return location;
    }
}
