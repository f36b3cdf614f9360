/*
 * Bottom sheet showing one weekly task's title and description, with a close button and, when the
 * task has a link action other than "NO_ACTION", a start button. newInstance puts the model into
 * arguments as a Parcelable, onCreate reads it back, and onViewCreated fills the views. The
 * listener is the hosting context when it implements WeeklyTaskMenuDialogListener; start reports
 * the model to it and dismisses the sheet. onStart raises the peek height to the full window
 * height once layout has run.
 */
package co.prinezo.feelapp.ui_components.weekly_tasks;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.weekly_task.WeeklyTaskModel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WeeklyTasksMenuDialogFragment extends BottomSheetDialogFragment {

    public WeeklyTaskModel model;
    public WeeklyTaskMenuDialogListener listener;

    private void setupBottomSheet(View mainLayoutView) {
        // The inflated layout's parent is the sheet container, whose CoordinatorLayout params
        // carry the BottomSheetBehavior.
        View parentView = (View) mainLayoutView.getParent();
        final CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
        final BottomSheetBehavior bottomSheetBehavior =
                (BottomSheetBehavior) layoutParams.getBehavior();
        if (bottomSheetBehavior != null && getActivity() != null) {
            View view = getActivity().getWindow().getDecorView();
            // Using the root view's full measured height as peek height makes the sheet open fully
            // without a drag.
            int peekHeight = view.getRootView().getMeasuredHeight();
            bottomSheetBehavior.setPeekHeight(peekHeight);
        }
        parentView.setBackgroundColor(Color.WHITE);
    }

    /**
     * The listener is called before dismissing, so it gets the model while the dialog is still
     * showing.
     */
    private void handleStartAction(View view) {
        if (listener != null) {
            this.listener.onStartWeeklyTaskActionClicked(model);
        }

        if (this.getDialog() != null) {
            this.getDialog().dismiss();
        }
    }

    /**
     * Passing the model through arguments lets it be restored when the fragment is recreated from
     * those arguments.
     */
    public static WeeklyTasksMenuDialogFragment newInstance(WeeklyTaskModel model) {
        WeeklyTasksMenuDialogFragment fragment = new WeeklyTasksMenuDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("weeklyTaskModel", model);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // A context that does not implement the interface leaves listener null, and start then
            // only dismisses.
            this.listener = (WeeklyTaskMenuDialogListener) context;
        } catch (ClassCastException e) {
            listener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = getArguments() == null ? null : (WeeklyTaskModel) getArguments().getParcelable("weeklyTaskModel");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weekly_task_menu_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        View view = getView();
        if (view != null) {
            // Posted so it runs after layout, when the decor view's height has been measured; in
            // onStart itself that height can still be zero.
            view.post(() -> setupBottomSheet(view));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView titleView = view.findViewById(R.id.fragment_weekly_task_menu_dialog_title);
        TextView textView = view.findViewById(R.id.fragment_weekly_task_menu_dialog_text);
        ImageView closeBtn = view.findViewById(R.id.fragment_weekly_task_menu_dialog_close_btn);
        TextView actionBtn = view.findViewById(R.id.fragment_weekly_task_menu_start);

        titleView.setText(this.model.getTitle());
        textView.setText(this.model.getDescription());

        // Shown only for an action type that is neither empty nor null (TextUtils.isEmpty covers
        // both) nor "NO_ACTION".
        boolean actionAllowedVisibility = !TextUtils.isEmpty(this.model.getLinkActionType()) && !"NO_ACTION".equals(this.model.getLinkActionType());
        actionBtn.setVisibility(actionAllowedVisibility ? View.VISIBLE : View.GONE);

        actionBtn.setOnClickListener(this::handleStartAction);
        closeBtn.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        this.getDialog().dismiss();
    }

    public interface WeeklyTaskMenuDialogListener {
        void onStartWeeklyTaskActionClicked(WeeklyTaskModel model);
    }
}
