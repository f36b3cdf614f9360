/*
 * Bottom-sheet dialog that shows one exercise's title and description, with a close button and a
 * start button. newInstance stores the exercise in the arguments, onCreate reads it back, and
 * onViewCreated fills the views from it. The start button shows only when the exercise has a link
 * action type other than "NO_ACTION". A tap on it goes to the host, if the host implements
 * ExerciseMenuDialogListener, and then dismisses the sheet. After layout, onStart posts a step
 * that sets the sheet's peek height to the window height and gives it a white background.
 */
package co.prinezo.feelapp.ui_components.exercises;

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
import co.prinezo.feelapp.retrofit.responses.exercise.ExerciseModel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ExercisesMenuDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set in onAttach only when the host context implements the interface. Otherwise it stays
     * null, and start taps only dismiss.
     */
    public ExerciseMenuDialogListener listener;
    public ExerciseModel exercise;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (ExerciseMenuDialogListener) context;
        } catch (ClassCastException e) {
            listener = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exercise_menu_dialog, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            exercise = null;
        } else {
            // The key must match the one written in newInstance.
            exercise = getArguments().getParcelable("exerciseModel");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView titleView = view.findViewById(R.id.fragment_exercise_menu_dialog_title);
        TextView descriptionView = view.findViewById(R.id.fragment_exercise_menu_dialog_text);
        ImageView closeButton = view.findViewById(R.id.fragment_exercise_menu_dialog_close_btn);
        TextView startExerciseButton = view.findViewById(R.id.fragment_exercise_menu_start);
        // exercise is null when no arguments were supplied, so the fragment must be built with the
        // "exerciseModel" argument, as newInstance does.
        titleView.setText(exercise.getTitle());
        descriptionView.setText(exercise.getDescription());
        // A null or empty action type, or "NO_ACTION", hides the start button.
        if (TextUtils.isEmpty(exercise.getLinkActionType()) || "NO_ACTION".equals(exercise.getLinkActionType())) {
            startExerciseButton.setVisibility(View.GONE);
        } else {
            startExerciseButton.setVisibility(View.VISIBLE);
        }
        startExerciseButton.setOnClickListener(this::startExercise);
        closeButton.setOnClickListener(this::dismissDialog);
    }

    private void dismissDialog(View view) {
        getDialog().dismiss();
    }

    private void styleBottomSheet(View contentView) {
        // The content view's parent is the sheet container whose CoordinatorLayout params carry
        // the BottomSheetBehavior. The casts assume that structure.
        View parent = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
        if (behavior != null && getActivity() != null) {
            // Peeking at the full root-view height opens the sheet fully rather than half
            // expanded. The measured height is only valid after layout, which is why this runs
            // from a posted task.
            behavior.setPeekHeight(getActivity().getWindow().getDecorView().getRootView().getMeasuredHeight());
        }
        parent.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onStart() {
        super.onStart();
        View contentView = getView();
        if (contentView != null) {
            // post defers the styling until the view has been laid out and attached inside the
            // sheet container.
            contentView.post(() -> styleBottomSheet(contentView));
        }
    }

    private void startExercise(View view) {
        if (listener != null) {
            listener.onStartExerciseActionClicked(exercise);
        }
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * The exercise goes into the arguments bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static ExercisesMenuDialogFragment newInstance(ExerciseModel exercise) {
        ExercisesMenuDialogFragment fragment = new ExercisesMenuDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("exerciseModel", exercise);
        fragment.setArguments(bundle);
        return fragment;
    }


    public interface ExerciseMenuDialogListener {
        void onStartExerciseActionClicked(ExerciseModel exercise);
    }
}
