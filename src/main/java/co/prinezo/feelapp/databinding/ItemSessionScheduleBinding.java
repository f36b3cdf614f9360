/*
 * Binds the item_session_schedule layout, whose root is itself the only view, a TextView. bind
 * casts that root once and stores it in both fields, so rootView and itemSessionScheduleText are
 * always the same object when built through bind.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.prinezo.feelapp.R;

public final class ItemSessionScheduleBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView itemSessionScheduleText;

    public ItemSessionScheduleBinding(@NonNull TextView rootView,
            @NonNull TextView itemSessionScheduleText) {
        this.rootView = rootView;
        this.itemSessionScheduleText = itemSessionScheduleText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSessionScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSessionScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_session_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSessionScheduleBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what stops a null root from reaching the
        // fields; it fails at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as the named text field; a root that is not a TextView throws
        // ClassCastException here.
        TextView itemSessionScheduleText = (TextView) rootView;
        return new ItemSessionScheduleBinding((TextView) rootView, itemSessionScheduleText);
    }
}
