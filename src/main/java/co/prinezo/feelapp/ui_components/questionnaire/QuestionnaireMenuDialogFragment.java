/*
 * Shows a bottom sheet that describes a questionnaire and lets the user either close it or open
 * the questionnaire in a web view. The bundle given to newInstance supplies the description text.
 * That same bundle is forwarded whole to the web view activity, so it must also carry whatever
 * that activity and the analytics call read, such as "Module name". onStart posts the sheet setup
 * so that it runs after layout, once the sheet's container and the window height have been
 * measured.
 */
package co.prinezo.feelapp.ui_components.questionnaire;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class QuestionnaireMenuDialogFragment extends BottomSheetDialogFragment {

    /**
     * Sets the sheet's peek height to the measured height of the host window's root view, so the
     * collapsed sheet already shows at full height. The parent's layout params must be
     * CoordinatorLayout params, or the cast throws.
     */
    private void setupBottomSheet(View parentView) {
        View parent = (View) parentView.getParent();
        BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams())
                .getBehavior();
        if (behavior != null && getActivity() != null) {
            behavior.setPeekHeight(getActivity().getWindow().getDecorView().getRootView().getMeasuredHeight());
        }
        parent.setBackgroundColor(Color.WHITE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_questionnaire_menu_dialog, container, false);
    }

    /**
     * The bundle must hold "QUESTIONNAIRE_DESCRIPTION" for the body text. It is also passed on
     * unchanged to the web view when the questionnaire is opened.
     */
    public static QuestionnaireMenuDialogFragment newInstance(Bundle bundle) {
        QuestionnaireMenuDialogFragment fragment = new QuestionnaireMenuDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        if (view != null) {
            // Posting defers the setup until after layout. Run directly here, the root view's
            // measured height could still be zero.
            view.post(() -> setupBottomSheet(view));
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        TextView bodyText = view.findViewById(R.id.fragment_questionnaire_menu_dialog_text);
        ImageView closeBtn = view.findViewById(R.id.fragment_questionnaire_menu_dialog_close_btn);
        TextView startBtn = view.findViewById(R.id.fragment_questionnaire_menu_start);
        // Requires non-null arguments, which means the fragment must be created through
        // newInstance with a bundle.
        bodyText.setText(getArguments().getString("QUESTIONNAIRE_DESCRIPTION"));
        closeBtn.setOnClickListener(this::dismissDialog);
        startBtn.setOnClickListener(this::openQuestionnaire);
    }

    private void dismissDialog(View view) {
        getDialog().dismiss();
    }

    /**
     * The host activity must be a HomeScreenActivity for the analytics call, or the cast throws.
     */
    private void openQuestionnaire(View view){
        Intent inet = new Intent(getActivity(), WebviewActivity.class);
        inet.putExtras(getArguments());
        ActivityOptionsCompat opt = ActivityOptionsCompat.makeCustomAnimation(requireActivity(),R.anim.enter,R.anim.exit);
        // Request code 2 is used, and the result goes to the host activity's onActivityResult,
        // because the launch is made on the activity rather than on this fragment.
        requireActivity().startActivityForResult(inet,2,opt.toBundle());
        ((HomeScreenActivity)requireActivity()).logQuestionnaireActionToMixPanel("View questionnaire", getArguments().getString("Module name"));
        // The sheet is dismissed only after the launch and the analytics call, so both still run
        // against an attached fragment.
        getDialog().dismiss();
    }
}
