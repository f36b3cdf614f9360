/*
 * Binds the item_tag layout, which is just a TextView root. bind casts the root once and stores it
 * in both fields, so rootView and itemTag are the same view when built through bind or inflate.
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

public final class ItemTagBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView itemTag;

    public ItemTagBinding(@NonNull TextView rootView, @NonNull TextView itemTag) {
        this.rootView = rootView;
        this.itemTag = itemTag;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View rootView) {
        // Casting null does not fail in Java, so without this check a null root would end up in
        // both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is needed because the root is the tag view itself; a root of another type
        // throws ClassCastException.
        TextView itemTag = (TextView) rootView;
        return new ItemTagBinding((TextView) rootView, itemTag);
    }
}
