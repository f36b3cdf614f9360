/*
 * Gives typed access to a layout rooted in a ScrollView that holds ImageViews, TextViews, two
 * SwitchCompat toggles inside ConstraintLayout containers, and an AppCompatButton inside a
 * LinearLayout. inflate produces the tree and delegates to bind, which resolves eleven children by
 * ID in a fixed order and throws on the first one absent. The root is reachable through getRoot
 * and the rootView field; no other field holds it. The binding holds references only, reading or
 * changing no view state.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class FragmentReferredPoliciesBinding implements ViewBinding {
    /**
     * The inflated root held as a ScrollView; bind casts to this type, so the layout's top element
     * must be one.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final AppCompatButton fragmentReferredPoliciesContinue;

    @NonNull
    public final LinearLayout fragmentReferredPoliciesContinueBtnContainer;

    @NonNull
    public final ConstraintLayout fragmentReferredPoliciesGdprContainer;

    /**
     * Both SwitchCompat fields are bound only as views; this class neither reads nor sets their
     * checked state, leaving that to whoever holds the binding.
     */
    @NonNull
    public final SwitchCompat fragmentReferredPoliciesGdprSwitch;

    @NonNull
    public final TextView fragmentReferredPoliciesGdprTxt;

    @NonNull
    public final ImageView fragmentReferredPoliciesLogo;

    @NonNull
    public final ConstraintLayout fragmentReferredPoliciesTermsContainer;

    @NonNull
    public final SwitchCompat fragmentReferredPoliciesTermsSwitch;

    @NonNull
    public final TextView fragmentReferredPoliciesTermsTv;

    @NonNull
    public final TextView fragmentReferredPoliciesTermsTxt;

    /**
     * Takes every view already resolved and makes no checks, so the non-null annotations rely on
     * bind or on a direct caller honouring them.
     */
    public FragmentReferredPoliciesBinding(@NonNull ScrollView rootView,
            @NonNull ImageView backBtn, @NonNull AppCompatButton fragmentReferredPoliciesContinue,
            @NonNull LinearLayout fragmentReferredPoliciesContinueBtnContainer,
            @NonNull ConstraintLayout fragmentReferredPoliciesGdprContainer,
            @NonNull SwitchCompat fragmentReferredPoliciesGdprSwitch,
            @NonNull TextView fragmentReferredPoliciesGdprTxt,
            @NonNull ImageView fragmentReferredPoliciesLogo,
            @NonNull ConstraintLayout fragmentReferredPoliciesTermsContainer,
            @NonNull SwitchCompat fragmentReferredPoliciesTermsSwitch,
            @NonNull TextView fragmentReferredPoliciesTermsTv,
            @NonNull TextView fragmentReferredPoliciesTermsTxt) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.fragmentReferredPoliciesContinue = fragmentReferredPoliciesContinue;
        this.fragmentReferredPoliciesContinueBtnContainer = fragmentReferredPoliciesContinueBtnContainer;
        this.fragmentReferredPoliciesGdprContainer = fragmentReferredPoliciesGdprContainer;
        this.fragmentReferredPoliciesGdprSwitch = fragmentReferredPoliciesGdprSwitch;
        this.fragmentReferredPoliciesGdprTxt = fragmentReferredPoliciesGdprTxt;
        this.fragmentReferredPoliciesLogo = fragmentReferredPoliciesLogo;
        this.fragmentReferredPoliciesTermsContainer = fragmentReferredPoliciesTermsContainer;
        this.fragmentReferredPoliciesTermsSwitch = fragmentReferredPoliciesTermsSwitch;
        this.fragmentReferredPoliciesTermsTv = fragmentReferredPoliciesTermsTv;
        this.fragmentReferredPoliciesTermsTxt = fragmentReferredPoliciesTermsTxt;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReferredPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching the result anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReferredPoliciesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the ScrollView itself rather than the
        // parent; attaching, if requested, is done by addView next.
        View root = inflater.inflate(R.layout.fragment_referred_policies, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is invoked on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReferredPoliciesBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so its last value, the ID of the failed lookup, is
        // still readable after break.
        int id;
        // Every lookup below assigns id first and then breaks on null, so at the break id names
        // the first view not found.
        missingId: {
            // findChildViewById searches the descendants of rootView and gives null when none
            // carries this ID, which triggers the break.
            id = R.id.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.fragment_referred_policies_continue;
            AppCompatButton fragmentReferredPoliciesContinue = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReferredPoliciesContinue == null) {
                break missingId;
            }

            id = R.id.fragment_referred_policies_continue_btn_container;
            LinearLayout fragmentReferredPoliciesContinueBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReferredPoliciesContinueBtnContainer == null) {
                break missingId;
            }

            id = R.id.fragment_referred_policies_gdpr_container;
            ConstraintLayout fragmentReferredPoliciesGdprContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReferredPoliciesGdprContainer == null) {
                break missingId;
            }

            id = R.id.fragment_referred_policies_gdpr_switch;
            SwitchCompat fragmentReferredPoliciesGdprSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReferredPoliciesGdprSwitch == null) {
                break missingId;
            }

            id = R.id.fragment_referred_policies_gdpr_txt;
            TextView fragmentReferredPoliciesGdprTxt = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReferredPoliciesGdprTxt == null) {
                break missingId;
            }

            id = R.id.fragment_referred_policies_logo;
            ImageView fragmentReferredPoliciesLogo = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReferredPoliciesLogo == null) {
                break missingId;
            }

            id = R.id.fragment_referred_policies_terms_container;
            ConstraintLayout fragmentReferredPoliciesTermsContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReferredPoliciesTermsContainer == null) {
                break missingId;
            }

            id = R.id.fragment_referred_policies_terms_switch;
            SwitchCompat fragmentReferredPoliciesTermsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReferredPoliciesTermsSwitch == null) {
                break missingId;
            }

            id = R.id.fragment_referred_policies_terms_tv;
            TextView fragmentReferredPoliciesTermsTv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReferredPoliciesTermsTv == null) {
                break missingId;
            }

            id = R.id.fragment_referred_policies_terms_txt;
            TextView fragmentReferredPoliciesTermsTxt = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReferredPoliciesTermsTxt == null) {
                break missingId;
            }

            // The ScrollView cast happens only after all eleven lookups succeed, so a wrong root
            // type surfaces as a ClassCastException rather than the missing-ID error.
            return new FragmentReferredPoliciesBinding((ScrollView) rootView, backBtn,
                    fragmentReferredPoliciesContinue, fragmentReferredPoliciesContinueBtnContainer,
                    fragmentReferredPoliciesGdprContainer, fragmentReferredPoliciesGdprSwitch,
                    fragmentReferredPoliciesGdprTxt, fragmentReferredPoliciesLogo,
                    fragmentReferredPoliciesTermsContainer, fragmentReferredPoliciesTermsSwitch,
                    fragmentReferredPoliciesTermsTv, fragmentReferredPoliciesTermsTxt);
        }
        // Example: if the terms switch is absent, the block exits with id equal to
        // R.id.fragment_referred_policies_terms_switch, every view checked before it having been
        // found, and the thrown message appends that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is the failure type here, so a caller that wants to recover from
        // a missing view must catch that exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
