/*
 * Inflates the session screen layout and gathers its thirteen required child views, plus the root,
 * into one immutable holder reached through public fields. Both inflate overloads pass the
 * inflated root to bind. bind looks up each child id in a fixed order and either builds the holder
 * or throws a NullPointerException naming the first id it could not find. The root
 * ConstraintLayout is cast midway through the lookups and stored twice, as rootView and as
 * sessionActivityRoot.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySessionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView activitySessionBackBtn;

    @NonNull
    public final TextView activitySessionFooterBtn;

    @NonNull
    public final ImageView activitySessionImgAvatar;

    @NonNull
    public final ScrollView activitySessionLayoutScroll;

    @NonNull
    public final SwipeRefreshLayout activitySessionLayoutSwipe;

    @NonNull
    public final TextView activitySessionPopupBtn;

    @NonNull
    public final CardView activitySessionPopupContainer;

    @NonNull
    public final TextView activitySessionPopupMsg;

    @NonNull
    public final NestedScrollView activitySessionPopupNestedscroll;

    @NonNull
    public final TextView activitySessionTxtCompletedSessions;

    @NonNull
    public final TextView activitySessionTxtSessionsHeader;

    @NonNull
    public final TextView activitySessionTxtUsername;

    /**
     * Not found by id: bind assigns the cast root here, so it is the same object as rootView and
     * the value getRoot returns.
     */
    @NonNull
    public final ConstraintLayout sessionActivityRoot;

    @NonNull
    public final FloatingActionButton therapistInfo;

    /**
     * Assigns the fifteen references as passed, without checks; bind is what ensures each is
     * non-null before calling this.
     */
    public ActivitySessionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView activitySessionBackBtn, @NonNull TextView activitySessionFooterBtn,
            @NonNull ImageView activitySessionImgAvatar,
            @NonNull ScrollView activitySessionLayoutScroll,
            @NonNull SwipeRefreshLayout activitySessionLayoutSwipe,
            @NonNull TextView activitySessionPopupBtn,
            @NonNull CardView activitySessionPopupContainer,
            @NonNull TextView activitySessionPopupMsg,
            @NonNull NestedScrollView activitySessionPopupNestedscroll,
            @NonNull TextView activitySessionTxtCompletedSessions,
            @NonNull TextView activitySessionTxtSessionsHeader,
            @NonNull TextView activitySessionTxtUsername,
            @NonNull ConstraintLayout sessionActivityRoot,
            @NonNull FloatingActionButton therapistInfo) {
        this.rootView = rootView;
        this.activitySessionBackBtn = activitySessionBackBtn;
        this.activitySessionFooterBtn = activitySessionFooterBtn;
        this.activitySessionImgAvatar = activitySessionImgAvatar;
        this.activitySessionLayoutScroll = activitySessionLayoutScroll;
        this.activitySessionLayoutSwipe = activitySessionLayoutSwipe;
        this.activitySessionPopupBtn = activitySessionPopupBtn;
        this.activitySessionPopupContainer = activitySessionPopupContainer;
        this.activitySessionPopupMsg = activitySessionPopupMsg;
        this.activitySessionPopupNestedscroll = activitySessionPopupNestedscroll;
        this.activitySessionTxtCompletedSessions = activitySessionTxtCompletedSessions;
        this.activitySessionTxtSessionsHeader = activitySessionTxtSessionsHeader;
        this.activitySessionTxtUsername = activitySessionTxtUsername;
        this.sessionActivityRoot = sessionActivityRoot;
        this.therapistInfo = therapistInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns rootView, the same object as sessionActivityRoot.
        return rootView;
    }

    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout params. attachToRoot false makes the inflater return the
        // inflated view, which is what bind must receive rather than the parent.
        View root = inflater.inflate(R.layout.activity_session, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent ends in NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySessionBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow this fixed order: if both the popup message and the username text are
            // missing, the exception names activity_session_popup_msg because it is checked first.
            id = R.id.activity_session_back_btn;
            ImageView activitySessionBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionBackBtn == null) {
                break missingId;
            }

            id = R.id.activity_session_footer_btn;
            TextView activitySessionFooterBtn = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionFooterBtn == null) {
                break missingId;
            }

            id = R.id.activity_session_img_avatar;
            ImageView activitySessionImgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionImgAvatar == null) {
                break missingId;
            }

            id = R.id.activity_session_layout_scroll;
            ScrollView activitySessionLayoutScroll = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionLayoutScroll == null) {
                break missingId;
            }

            id = R.id.activity_session_layout_swipe;
            SwipeRefreshLayout activitySessionLayoutSwipe = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionLayoutSwipe == null) {
                break missingId;
            }

            // The popup views are required like every other id here; bind has no optional lookups,
            // so omitting any popup view from the layout makes bind throw.
            id = R.id.activity_session_popup_btn;
            TextView activitySessionPopupBtn = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionPopupBtn == null) {
                break missingId;
            }

            id = R.id.activity_session_popup_container;
            CardView activitySessionPopupContainer = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionPopupContainer == null) {
                break missingId;
            }

            id = R.id.activity_session_popup_msg;
            TextView activitySessionPopupMsg = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionPopupMsg == null) {
                break missingId;
            }

            id = R.id.activity_session_popup_nestedscroll;
            NestedScrollView activitySessionPopupNestedscroll = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionPopupNestedscroll == null) {
                break missingId;
            }

            id = R.id.activity_session_txt_completed_sessions;
            TextView activitySessionTxtCompletedSessions = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionTxtCompletedSessions == null) {
                break missingId;
            }

            id = R.id.activity_session_txt_sessions_header;
            TextView activitySessionTxtSessionsHeader = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionTxtSessionsHeader == null) {
                break missingId;
            }

            id = R.id.activity_session_txt_username;
            TextView activitySessionTxtUsername = ViewBindings.findChildViewById(rootView, id);
            if (activitySessionTxtUsername == null) {
                break missingId;
            }

            // The cast sits between the username and therapist_info lookups. A root that is not a
            // ConstraintLayout throws ClassCastException once the first twelve ids are found, so a
            // wrong-type root reports the cast failure even when therapist_info is also missing.
            ConstraintLayout sessionActivityRoot = (ConstraintLayout) rootView;

            // This is the last lookup, so it is reported only when all twelve earlier ids exist
            // and the root cast has succeeded.
            id = R.id.therapist_info;
            FloatingActionButton therapistInfo = ViewBindings.findChildViewById(rootView, id);
            if (therapistInfo == null) {
                break missingId;
            }

            // Passes the cast root twice, once as rootView and once as sessionActivityRoot,
            // matching the constructor's parameter order.
            return new ActivitySessionBinding((ConstraintLayout) rootView, activitySessionBackBtn,
                    activitySessionFooterBtn, activitySessionImgAvatar, activitySessionLayoutScroll,
                    activitySessionLayoutSwipe, activitySessionPopupBtn,
                    activitySessionPopupContainer, activitySessionPopupMsg,
                    activitySessionPopupNestedscroll, activitySessionTxtCompletedSessions,
                    activitySessionTxtSessionsHeader, activitySessionTxtUsername, sessionActivityRoot,
                    therapistInfo);
        }
        // Resolves the id into a package:id/entry name, e.g. ending in id/therapist_info when only
        // the floating action button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never get a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
