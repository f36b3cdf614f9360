/*
 * Binds the playback layout's views into one immutable holder. inflate creates the view tree and
 * bind resolves eight required children by ID, failing fast on the first one that is missing, then
 * wraps them and the root together. The root is exposed twice, as rootView and as
 * fragmentAfterRecordRoot, both pointing at the same ConstraintLayout. Callers use getRoot for the
 * view to display and the typed fields for the player, buttons, container and labels.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomAudioPlayer;

public final class FragmentRecordPlaybackAudioBinding implements ViewBinding {
    /**
     * Same object as fragmentAfterRecordRoot; both come from casting the single root view passed
     * to bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout fragmentAfterRecordRoot;

    @NonNull
    public final ImageView fragmentRecordPlaybackBackBtn;

    @NonNull
    public final LinearLayout fragmentRecordPlaybackButtonsContainer;

    @NonNull
    public final ImageView fragmentRecordPlaybackCloseBtn;

    @NonNull
    public final AppCompatButton fragmentRecordPlaybackDoneBtn;

    @NonNull
    public final TextView fragmentRecordPlaybackHeaderRecorded;

    @NonNull
    public final CustomAudioPlayer fragmentRecordPlaybackPlayer;

    @NonNull
    public final TextView fragmentRecordPlaybackPlayerTv;

    @NonNull
    public final AppCompatButton fragmentRecordPlaybackStartOverBtn;

    /**
     * Only stores its arguments; parameter order matches field order, and bind passes the root as
     * both the first and second argument.
     */
    public FragmentRecordPlaybackAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout fragmentAfterRecordRoot,
            @NonNull ImageView fragmentRecordPlaybackBackBtn,
            @NonNull LinearLayout fragmentRecordPlaybackButtonsContainer,
            @NonNull ImageView fragmentRecordPlaybackCloseBtn,
            @NonNull AppCompatButton fragmentRecordPlaybackDoneBtn,
            @NonNull TextView fragmentRecordPlaybackHeaderRecorded,
            @NonNull CustomAudioPlayer fragmentRecordPlaybackPlayer,
            @NonNull TextView fragmentRecordPlaybackPlayerTv,
            @NonNull AppCompatButton fragmentRecordPlaybackStartOverBtn) {
        this.rootView = rootView;
        this.fragmentAfterRecordRoot = fragmentAfterRecordRoot;
        this.fragmentRecordPlaybackBackBtn = fragmentRecordPlaybackBackBtn;
        this.fragmentRecordPlaybackButtonsContainer = fragmentRecordPlaybackButtonsContainer;
        this.fragmentRecordPlaybackCloseBtn = fragmentRecordPlaybackCloseBtn;
        this.fragmentRecordPlaybackDoneBtn = fragmentRecordPlaybackDoneBtn;
        this.fragmentRecordPlaybackHeaderRecorded = fragmentRecordPlaybackHeaderRecorded;
        this.fragmentRecordPlaybackPlayer = fragmentRecordPlaybackPlayer;
        this.fragmentRecordPlaybackPlayerTv = fragmentRecordPlaybackPlayerTv;
        this.fragmentRecordPlaybackStartOverBtn = fragmentRecordPlaybackStartOverBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordPlaybackAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordPlaybackAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root; with true it would return
        // parent, and bind would then search and cast the wrong view. The parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_record_playback_audio, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordPlaybackAudioBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the failing ID survives the break and can be reported
        // below.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of the wrong type fails with a
            // ClassCastException before any missing-child check happens.
            ConstraintLayout fragmentAfterRecordRoot = (ConstraintLayout) rootView;

            // Lookups run in this fixed order and the first null ends the block, so views after a
            // miss are never searched.
            id = R.id.fragment_record_playback_back_btn;
            ImageView fragmentRecordPlaybackBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordPlaybackBackBtn == null) {
                break missingId;
            }

            id = R.id.fragment_record_playback_buttons_container;
            LinearLayout fragmentRecordPlaybackButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordPlaybackButtonsContainer == null) {
                break missingId;
            }

            id = R.id.fragment_record_playback_close_btn;
            ImageView fragmentRecordPlaybackCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordPlaybackCloseBtn == null) {
                break missingId;
            }

            id = R.id.fragment_record_playback_done_btn;
            AppCompatButton fragmentRecordPlaybackDoneBtn = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordPlaybackDoneBtn == null) {
                break missingId;
            }

            id = R.id.fragment_record_playback_header_recorded;
            TextView fragmentRecordPlaybackHeaderRecorded = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordPlaybackHeaderRecorded == null) {
                break missingId;
            }

            id = R.id.fragment_record_playback_player;
            CustomAudioPlayer fragmentRecordPlaybackPlayer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordPlaybackPlayer == null) {
                break missingId;
            }

            id = R.id.fragment_record_playback_player_tv;
            TextView fragmentRecordPlaybackPlayerTv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordPlaybackPlayerTv == null) {
                break missingId;
            }

            id = R.id.fragment_record_playback_start_over_btn;
            AppCompatButton fragmentRecordPlaybackStartOverBtn = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecordPlaybackStartOverBtn == null) {
                break missingId;
            }

            // Casts the root again for the rootView argument; this yields the same object already
            // held in fragmentAfterRecordRoot.
            return new FragmentRecordPlaybackAudioBinding((ConstraintLayout) rootView,
                    fragmentAfterRecordRoot, fragmentRecordPlaybackBackBtn,
                    fragmentRecordPlaybackButtonsContainer, fragmentRecordPlaybackCloseBtn,
                    fragmentRecordPlaybackDoneBtn, fragmentRecordPlaybackHeaderRecorded,
                    fragmentRecordPlaybackPlayer, fragmentRecordPlaybackPlayerTv,
                    fragmentRecordPlaybackStartOverBtn);
        }
        // Only reached after a break: id names the first missing child, for example a missing Done
        // button leaves id at R.id.fragment_record_playback_done_btn and the message ends with
        // that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
