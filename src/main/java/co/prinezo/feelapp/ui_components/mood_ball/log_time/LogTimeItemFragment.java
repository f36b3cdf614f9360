/*
 * Shows one page of a log-time pager: a title between a left and a right arrow, with arrow taps
 * passed to the host through LogTimeViewPagerItemInterface. newInstance stores the position, page
 * count and title as arguments, onCreate reads them back, and onCreateView binds the views and
 * calls setupView to set the title and the first arrow state. onAttach picks the listener and
 * onDetach clears it, so the click handlers check it for null. setUserVisibleHint sets the arrows
 * again whenever the pager reports a visibility change.
 */
package co.prinezo.feelapp.ui_components.mood_ball.log_time;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;

public class LogTimeItemFragment extends BaseFragment {

    @BindView(R.id.item_log_time_arrow_left) ImageView leftArrow;
    @BindView(R.id.item_log_time_title) TextView titleTv;
    @BindView(R.id.item_log_time_arrow_right) ImageView rightArrow;

    /**
     * Null when the host does not implement the interface, and again after onDetach.
     */
    public LogTimeViewPagerItemInterface listener;
    public String title;
    public int position;
    public int dataSize;

    @NonNull
    public static LogTimeItemFragment newInstance(int position, int numItems, String title) {
        Bundle arguments = new Bundle();
        arguments.putString("_TITLE", title);
        arguments.putInt("_POSITION", position);
        arguments.putInt("_DATA_SIZE", numItems);
        LogTimeItemFragment newFragment = new LogTimeItemFragment();
        newFragment.setArguments(arguments);
        return newFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((FeelApplication) context.getApplicationContext()).getAppComponent().inject(this);

        try {
            // A parent fragment takes priority, so a page nested in a fragment reports to that
            // fragment even if the activity also implements the interface.
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                listener = (LogTimeViewPagerItemInterface) parentFragment;
            } else {
                listener = (LogTimeViewPagerItemInterface) context;
            }

        } catch (ClassCastException e) {
            /* The host does not implement the listener */
            listener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing title becomes an empty string, while position and dataSize keep their default
        // of 0 when their keys are absent.
        if (getArguments() != null && getArguments().containsKey("_TITLE"))
            title = getArguments().getString("_TITLE");
        else
            title = "";

        if (getArguments() != null && getArguments().containsKey("_POSITION"))
            position = getArguments().getInt("_POSITION");

        if (getArguments() != null && getArguments().containsKey("_DATA_SIZE"))
            dataSize = getArguments().getInt("_DATA_SIZE");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_mood_ball_log_time, container, false);
        // setupView reads the bound views, so it has to run after bind.
        unbinder = ButterKnife.bind(this, view);
        setupView();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.item_log_time_arrow_left)
    public void onLeftArrowClicked() {
        if (listener != null) listener.onLeftArrowClicked();
    }

    @OnClick(R.id.item_log_time_arrow_right)
    public void onRightArrowClicked() {
        if (listener != null) listener.onRightArrowClicked();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreateView has bound the arrows or while the fragment is
        // not added, and then nothing is changed.
        if (leftArrow == null || rightArrow == null || !isAdded()) return;

        if (isVisibleToUser) {
            // Example with dataSize 3: page 0 hides left, page 2 hides right, page 1 shows both.
            // With dataSize 1, page 0 takes the first branch and hides the right arrow as well.
            if (position == 0) {
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(dataSize > 1 ? View.VISIBLE : View.INVISIBLE);
            } else if (position == dataSize - 1) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        } else {
            // Pages the pager reports as not visible hide both arrows.
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the arrows only for the first and last pages; with dataSize 3, page 1 matches neither
     * branch and keeps the visibility its layout declares.
     */
    public final void setupView() {
        titleTv.setText(title);
        if (position == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(dataSize > 1 ? View.VISIBLE : View.INVISIBLE);
        } else if (position == dataSize - 1) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        }
    }
}
