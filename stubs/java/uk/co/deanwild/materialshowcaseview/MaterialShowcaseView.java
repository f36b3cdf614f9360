// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview): a tip drawn over the activity, a mask with its target cut out, a title, a text and a dismiss button.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

public class MaterialShowcaseView extends FrameLayout {

    static final String PREFS_NAME = "material_showcaseview_prefs";

    private final Activity activity;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView dismissView;
    private Target target;
    private Shape shape;
    private int shapePadding;
    private int maskColor = new ShowcaseConfig().maskColor;
    private Long delay;
    private IShowcaseListener listener;
    Runnable onDismissed;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        titleView = new TextView(activity);
        titleView.setTextSize(20);
        contentView = new TextView(activity);
        dismissView = new TextView(activity);
        dismissView.setTextSize(18);
        dismissView.setPadding(0, pad / 2, 0, 0);
        dismissView.setOnClickListener(v -> dismiss());
        box.addView(titleView);
        box.addView(contentView);
        box.addView(dismissView);
        // The text box is always pinned to the bottom of the screen, whereas the library places
        // the content above or below the target depending on where the target sits.
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        titleView.setVisibility(GONE);
        contentView.setVisibility(GONE);
        dismissView.setVisibility(GONE);
    }

    /**
     * Forgets which single-use tips and sequences were already shown.
     */
    public static void resetAll(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    void applyConfig(ShowcaseConfig config) {
        maskColor = config.maskColor;
        titleView.setTextColor(config.contentTextColor);
        contentView.setTextColor(config.contentTextColor);
        dismissView.setTextColor(config.dismissTextColor);
        if (config.dismissTextStyle != null) {
            dismissView.setTypeface(config.dismissTextStyle);
        }
        if (delay == null) {
            delay = config.delay;
        }
    }

    long getDelay() {
        return delay == null ? 0 : delay;
    }

    /**
     * Adds the view at once, and dismiss() removes it at once, with no fade; the library fades
     * tips in and out by default.
     */
    void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShowcaseDisplayed(this);
        }
    }

    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onShowcaseDismissed(this);
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(maskColor);
        // With no shape set, only the mask is drawn and nothing is cut out; the library's builder
        // falls back to a circle unless withoutShape() is called.
        if (shape != null && target != null) {
            shape.setPadding(shapePadding);
            shape.updateTarget(target);
            Rect bounds = target.getBounds();
            int[] origin = new int[2];
            getLocationInWindow(origin);
            Paint erase = new Paint(Paint.ANTI_ALIAS_FLAG);
            erase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            shape.draw(canvas, erase, bounds.centerX() - origin[0], bounds.centerY() - origin[1]);
        }
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = new ViewTarget(target);
            return this;
        }

        public Builder setTitleText(CharSequence text) {
            view.titleView.setText(text);
            view.titleView.setVisibility(VISIBLE);
            return this;
        }

        public Builder setTitleText(int textRes) {
            return setTitleText(view.activity.getString(textRes));
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            view.contentView.setVisibility(VISIBLE);
            return this;
        }

        public Builder setContentText(int textRes) {
            return setContentText(view.activity.getString(textRes));
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissView.setText(text);
            view.dismissView.setVisibility(VISIBLE);
            return this;
        }

        public Builder setDismissText(int textRes) {
            return setDismissText(view.activity.getString(textRes));
        }

        public Builder setShape(Shape shape) {
            view.shape = shape;
            return this;
        }

        public Builder withoutShape() {
            view.shape = null;
            return this;
        }

        public Builder setShapePadding(int padding) {
            view.shapePadding = padding;
            return this;
        }

        public Builder setDelay(int delayMillis) {
            view.delay = (long) delayMillis;
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            view.listener = listener;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
