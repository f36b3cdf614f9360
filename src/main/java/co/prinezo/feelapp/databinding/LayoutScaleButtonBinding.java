/*
 * Wraps the views of the scale-button layout so callers can reach them as typed fields instead of
 * looking them up by id. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind finds each required child, and the constructor stores the root and those children as
 * public final fields. Callers get back either a fully populated object or a NullPointerException
 * naming the first id that bind could not find.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

/**
 * Holds one reference per required view, each set once by the constructor and never reassigned.
 * Holding an instance keeps the whole view tree reachable for as long as the instance is kept.
 */
public final class LayoutScaleButtonBinding implements ViewBinding {
    /**
     * The root passed to bind, returned by getRoot; it is the same object as customScaleParent.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final FrameLayout customScaleGradientWrapper;

    /**
     * Not looked up by id: bind casts the root itself into this field, so it always refers to the
     * same CardView as rootView.
     */
    @NonNull
    public final CardView customScaleParent;

    /**
     * The ten numbered label fields are separate members with nothing here grouping them, so code
     * that walks them in order must list them itself.
     */
    @NonNull
    public final TextView customScalePercent1;

    @NonNull
    public final TextView customScalePercent10;

    @NonNull
    public final TextView customScalePercent2;

    @NonNull
    public final TextView customScalePercent3;

    @NonNull
    public final TextView customScalePercent4;

    @NonNull
    public final TextView customScalePercent5;

    @NonNull
    public final TextView customScalePercent6;

    @NonNull
    public final TextView customScalePercent7;

    @NonNull
    public final TextView customScalePercent8;

    @NonNull
    public final TextView customScalePercent9;

    @NonNull
    public final TextView customScaleTitle;

    /**
     * Stores its arguments without checking them. bind is the path that ensures each one was
     * found, so a direct caller must supply non-null views itself.
     */
    public LayoutScaleButtonBinding(@NonNull CardView rootView,
            @NonNull FrameLayout customScaleGradientWrapper, @NonNull CardView customScaleParent,
            @NonNull TextView customScalePercent1, @NonNull TextView customScalePercent10,
            @NonNull TextView customScalePercent2, @NonNull TextView customScalePercent3,
            @NonNull TextView customScalePercent4, @NonNull TextView customScalePercent5,
            @NonNull TextView customScalePercent6, @NonNull TextView customScalePercent7,
            @NonNull TextView customScalePercent8, @NonNull TextView customScalePercent9,
            @NonNull TextView customScaleTitle) {
        this.rootView = rootView;
        this.customScaleGradientWrapper = customScaleGradientWrapper;
        this.customScaleParent = customScaleParent;
        this.customScalePercent1 = customScalePercent1;
        this.customScalePercent10 = customScalePercent10;
        this.customScalePercent2 = customScalePercent2;
        this.customScalePercent3 = customScalePercent3;
        this.customScalePercent4 = customScalePercent4;
        this.customScalePercent5 = customScalePercent5;
        this.customScalePercent6 = customScalePercent6;
        this.customScalePercent7 = customScalePercent7;
        this.customScalePercent8 = customScalePercent8;
        this.customScalePercent9 = customScalePercent9;
        this.customScaleTitle = customScaleTitle;
    }

    /**
     * Satisfies ViewBinding so generic code can reach the top view, while returning the narrower
     * CardView type to callers that know this class.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached;
     * the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static LayoutScaleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScaleButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // that suit that parent. Attaching is then done by hand, so bind can still start from the
        // layout's own root rather than from the parent.
        View root = inflater.inflate(R.layout.layout_scale_button, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if an id is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Accepts any already-inflated copy of this layout. The root must be a CardView, or the cast
     * throws a ClassCastException.
     */
    @NonNull
    public static LayoutScaleButtonBinding bind(@NonNull View rootView) {
        // Views are looked up in turn; the id of the first missing one is reported.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding that view's
        // id. Only a run in which every lookup succeeds reaches the return inside the block.
        missingId: {
            id = R.id.customScale_gradientWrapper;
            FrameLayout customScaleGradientWrapper = ViewBindings.findChildViewById(rootView, id);
            if (customScaleGradientWrapper == null) {
                break missingId;
            }

            // The cast runs after the first lookup. A root of the wrong type that also lacks the
            // gradient wrapper therefore reports a missing id instead of a ClassCastException.
            CardView customScaleParent = (CardView) rootView;

            id = R.id.customScale_percent1;
            TextView customScalePercent1 = ViewBindings.findChildViewById(rootView, id);
            if (customScalePercent1 == null) {
                break missingId;
            }

            // Lookups run percent1, percent10, percent2, and so on. If both percent10 and percent2
            // are absent, id holds customScale_percent10 at the break, and that is the name
            // reported.
            id = R.id.customScale_percent10;
            TextView customScalePercent10 = ViewBindings.findChildViewById(rootView, id);
            if (customScalePercent10 == null) {
                break missingId;
            }

            id = R.id.customScale_percent2;
            TextView customScalePercent2 = ViewBindings.findChildViewById(rootView, id);
            if (customScalePercent2 == null) {
                break missingId;
            }

            id = R.id.customScale_percent3;
            TextView customScalePercent3 = ViewBindings.findChildViewById(rootView, id);
            if (customScalePercent3 == null) {
                break missingId;
            }

            id = R.id.customScale_percent4;
            TextView customScalePercent4 = ViewBindings.findChildViewById(rootView, id);
            if (customScalePercent4 == null) {
                break missingId;
            }

            id = R.id.customScale_percent5;
            TextView customScalePercent5 = ViewBindings.findChildViewById(rootView, id);
            if (customScalePercent5 == null) {
                break missingId;
            }

            id = R.id.customScale_percent6;
            TextView customScalePercent6 = ViewBindings.findChildViewById(rootView, id);
            if (customScalePercent6 == null) {
                break missingId;
            }

            id = R.id.customScale_percent7;
            TextView customScalePercent7 = ViewBindings.findChildViewById(rootView, id);
            if (customScalePercent7 == null) {
                break missingId;
            }

            id = R.id.customScale_percent8;
            TextView customScalePercent8 = ViewBindings.findChildViewById(rootView, id);
            if (customScalePercent8 == null) {
                break missingId;
            }

            id = R.id.customScale_percent9;
            TextView customScalePercent9 = ViewBindings.findChildViewById(rootView, id);
            if (customScalePercent9 == null) {
                break missingId;
            }

            id = R.id.customScale_title;
            TextView customScaleTitle = ViewBindings.findChildViewById(rootView, id);
            if (customScaleTitle == null) {
                break missingId;
            }

            // The root is cast again here and is also passed as customScaleParent, so both fields
            // share one object.
            return new LayoutScaleButtonBinding((CardView) rootView, customScaleGradientWrapper,
                    customScaleParent, customScalePercent1, customScalePercent10,
                    customScalePercent2, customScalePercent3, customScalePercent4,
                    customScalePercent5, customScalePercent6, customScalePercent7,
                    customScalePercent8, customScalePercent9, customScaleTitle);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, so code that wants to handle a
        // malformed layout must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
