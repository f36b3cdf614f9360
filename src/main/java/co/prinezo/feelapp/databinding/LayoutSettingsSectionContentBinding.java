/*
 * Binds the general settings-section row layout, whose root is a ConstraintLayout holding a
 * shadow, a button, an icon with its description, a switch and a text. inflate builds the layout
 * and hands the root to bind. bind resolves each child by id in a fixed order and either returns
 * the populated binding or throws a NullPointerException naming the first absent id.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class LayoutSettingsSectionContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class under this id passes the lookup without a type
     * check.
     */
    @NonNull
    public final View contentBottomShadow;

    @NonNull
    public final AppCompatButton contentButton;

    @NonNull
    public final ImageView contentIcon;

    @NonNull
    public final TextView contentIconDescription;

    /**
     * Assigning the lookup result to SwitchCompat inserts a cast, so a different widget under
     * content_switch throws a ClassCastException instead of being reported as missing.
     */
    @NonNull
    public final SwitchCompat contentSwitch;

    @NonNull
    public final TextView contentText;

    /**
     * Copies the references as given. bind is the only path that guarantees they were found under
     * the same root.
     */
    public LayoutSettingsSectionContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull View contentBottomShadow, @NonNull AppCompatButton contentButton,
            @NonNull ImageView contentIcon, @NonNull TextView contentIconDescription,
            @NonNull SwitchCompat contentSwitch, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.contentBottomShadow = contentBottomShadow;
        this.contentButton = contentButton;
        this.contentIcon = contentIcon;
        this.contentIconDescription = contentIconDescription;
        this.contentSwitch = contentSwitch;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds an unattached root with no parent layout params; the caller attaches getRoot() later.
     */
    @NonNull
    public static LayoutSettingsSectionContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingsSectionContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attach set to false so layout params match the parent while the
        // attach stays explicit below.
        View root = inflater.inflate(R.layout.layout_settings_section_content, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a ConstraintLayout root, checked only by the cast after all six children are found.
     */
    @NonNull
    public static LayoutSettingsSectionContentBinding bind(@NonNull View rootView) {
        // Views are looked up in turn; the id of the first missing one is reported.
        int id;
        // Lookups run shadow, button, icon, icon description, switch, text. For example, if only
        // content_switch is absent, id equals R.id.content_switch at the break.
        missingId: {
            id = R.id.content_bottom_shadow;
            View contentBottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (contentBottomShadow == null) {
                break missingId;
            }

            id = R.id.content_button;
            AppCompatButton contentButton = ViewBindings.findChildViewById(rootView, id);
            if (contentButton == null) {
                break missingId;
            }

            id = R.id.content_icon;
            ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
            if (contentIcon == null) {
                break missingId;
            }

            id = R.id.content_icon_description;
            TextView contentIconDescription = ViewBindings.findChildViewById(rootView, id);
            if (contentIconDescription == null) {
                break missingId;
            }

            id = R.id.content_switch;
            SwitchCompat contentSwitch = ViewBindings.findChildViewById(rootView, id);
            if (contentSwitch == null) {
                break missingId;
            }

            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            return new LayoutSettingsSectionContentBinding((ConstraintLayout) rootView,
                    contentBottomShadow, contentButton, contentIcon, contentIconDescription,
                    contentSwitch, contentText);
        }
        // The id still holds the value assigned just before the failed lookup, which is resolved
        // to its resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
