/*
 * Binds a layout whose root is a RadioGroup containing three RadioButtons with ids radioButton,
 * radioButton2 and radioButton3. inflate loads R.layout.dialog_with_radio_buttons, and bind
 * resolves the buttons by id and then builds the binding. The root is stored twice, as rootView
 * for getRoot and as radioGroup, and both refer to the same RadioGroup.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class DialogWithRadioButtonsBinding implements ViewBinding {
    @NonNull
    public final RadioGroup rootView;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioButton radioButton3;

    /**
     * Same object as rootView: bind casts the root into this field instead of searching for a
     * child.
     */
    @NonNull
    public final RadioGroup radioGroup;

    public DialogWithRadioButtonsBinding(@NonNull RadioGroup rootView,
            @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2,
            @NonNull RadioButton radioButton3, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWithRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWithRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView rather than by the inflater, so bind always
        // receives the RadioGroup root and not the parent.
        View root = inflater.inflate(R.layout.dialog_with_radio_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWithRadioButtonsBinding bind(@NonNull View rootView) {
        int id;
        // The three buttons are resolved in numeric order. If radioButton2 is absent, id holds its
        // value when the break fires and radioButton3 is never searched.
        missingId: {
            id = R.id.radioButton;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.radioButton2;
            RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            id = R.id.radioButton3;
            RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton3 == null) {
                break missingId;
            }

            // The cast needs the root to really be a RadioGroup. Because it runs after the button
            // lookups, a missing button is reported before a wrong root type.
            RadioGroup radioGroup = (RadioGroup) rootView;

            return new DialogWithRadioButtonsBinding((RadioGroup) rootView, radioButton,
                    radioButton2, radioButton3, radioGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
