/*
 * Gives typed access to the views of the record-audio layout. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by resource ID and packs them,
 * together with the root, into one immutable holder. bind stops at the first child it cannot find
 * and throws, so a returned binding has every field set. getRoot returns the same ConstraintLayout
 * that is also exposed as fragmentRecordRoot.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.recording.VisualizerView;

public final class FragmentRecordAudioBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind stores this same object in
     * fragmentRecordRoot as well.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout fragmentRecordRoot;

    @NonNull
    public final ImageView fragmentRecordBackBtn;

    @NonNull
    public final ImageView fragmentRecordCloseBtn;

    @NonNull
    public final TextView fragmentRecordHeaderTime;

    @NonNull
    public final TextView fragmentRecordHeaderTxt;

    @NonNull
    public final ImageView fragmentRecordRecordBtn;

    @NonNull
    public final ConstraintLayout fragmentRecordRecordContainer;

    @NonNull
    public final TextView fragmentRecordRecordHelpTxt;

    @NonNull
    public final VisualizerView fragmentRecordRecordVisualizer;

    /**
     * Stores the views as given without any checks; the root comes first and fragmentRecordRoot
     * comes last, so bind passes its one root object at both positions.
     */
    public FragmentRecordAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView fragmentRecordBackBtn,
            @NonNull ImageView fragmentRecordCloseBtn, @NonNull TextView fragmentRecordHeaderTime,
            @NonNull TextView fragmentRecordHeaderTxt, @NonNull ImageView fragmentRecordRecordBtn,
            @NonNull ConstraintLayout fragmentRecordRecordContainer,
            @NonNull TextView fragmentRecordRecordHelpTxt,
            @NonNull VisualizerView fragmentRecordRecordVisualizer,
            @NonNull ConstraintLayout fragmentRecordRoot) {
        this.rootView = rootView;
        this.fragmentRecordRoot = fragmentRecordRoot;
        this.fragmentRecordBackBtn = fragmentRecordBackBtn;
        this.fragmentRecordCloseBtn = fragmentRecordCloseBtn;
        this.fragmentRecordHeaderTime = fragmentRecordHeaderTime;
        this.fragmentRecordHeaderTxt = fragmentRecordHeaderTxt;
        this.fragmentRecordRecordBtn = fragmentRecordRecordBtn;
        this.fragmentRecordRecordContainer = fragmentRecordRecordContainer;
        this.fragmentRecordRecordHelpTxt = fragmentRecordRecordHelpTxt;
        this.fragmentRecordRecordVisualizer = fragmentRecordRecordVisualizer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given, so inflate returns the layout's
        // own root rather than the parent; the parent only supplies layout params here, and
        // attaching is done by addView below.
        View root = inflater.inflate(R.layout.fragment_record_audio, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordAudioBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID of the
        // lookup that failed and the message below can name it.
        int id;
        // Lookups run in this fixed order and each result is checked at once; the first null
        // leaves the block with break, skipping the remaining lookups and the return.
        missingId: {
            id = R.id.fragment_record_back_btn;
            ImageView fragmentRecordBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordBackBtn == null) {
                break missingId;
            }

            id = R.id.fragment_record_close_btn;
            ImageView fragmentRecordCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordCloseBtn == null) {
                break missingId;
            }

            id = R.id.fragment_record_header_time;
            TextView fragmentRecordHeaderTime = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordHeaderTime == null) {
                break missingId;
            }

            id = R.id.fragment_record_header_txt;
            TextView fragmentRecordHeaderTxt = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordHeaderTxt == null) {
                break missingId;
            }

            id = R.id.fragment_record_record_btn;
            ImageView fragmentRecordRecordBtn = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordRecordBtn == null) {
                break missingId;
            }

            id = R.id.fragment_record_record_container;
            ConstraintLayout fragmentRecordRecordContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordRecordContainer == null) {
                break missingId;
            }

            id = R.id.fragment_record_record_help_txt;
            TextView fragmentRecordRecordHelpTxt = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordRecordHelpTxt == null) {
                break missingId;
            }

            id = R.id.fragment_record_record_visualizer;
            VisualizerView fragmentRecordRecordVisualizer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordRecordVisualizer == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so a layout whose top element is not
            // a ConstraintLayout fails here with a ClassCastException, and only after all eight
            // children were found.
            ConstraintLayout fragmentRecordRoot = (ConstraintLayout) rootView;

            return new FragmentRecordAudioBinding(fragmentRecordRoot,
                    fragmentRecordBackBtn, fragmentRecordCloseBtn, fragmentRecordHeaderTime,
                    fragmentRecordHeaderTxt, fragmentRecordRecordBtn, fragmentRecordRecordContainer,
                    fragmentRecordRecordHelpTxt, fragmentRecordRecordVisualizer, fragmentRecordRoot);
        }
        // Reached only through a break; for example, if the close button is absent, id holds
        // R.id.fragment_record_close_btn and getResourceName turns it into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
