/*
 * Wires three buttons in a calibration fragment's view to the fragment's single onViewClicked
 * handler and detaches them again. The constructor finds each button by id in the inflated source
 * view, keeps a reference to it, and installs a listener that passes the clicked view to the
 * handler, so the handler has to tell the buttons apart by the view it receives. unbind may be
 * called only once after construction.
 */
package co.prinezo.feelapp.ui_components.calibration.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prinezo.feelapp.R;

public class CalibrationTellOrReadFragment_ViewBinding implements Unbinder {
    public CalibrationTellOrReadFragment target;

    public View tellButton;

    public View demoButton;

    public View skipButton;

    @UiThread
    public CalibrationTellOrReadFragment_ViewBinding(final CalibrationTellOrReadFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming onViewClicked if the id is absent from
        // source, so the layout must contain all three buttons.
        view = Utils.findRequiredView(source, R.id.fragment_calibration_select_story_source_tell_btn, "method 'onViewClicked'");
        tellButton = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_calibration_select_story_source_demo_btn, "method 'onViewClicked'");
        demoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_calibration_select_story_source_skip, "method 'onViewClicked'");
        skipButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each anonymous listener captures the fragment, so clearing the listeners is what stops
        // the buttons from calling into the fragment after its view goes away.
        tellButton.setOnClickListener(null);
        tellButton = null;
        demoButton.setOnClickListener(null);
        demoButton = null;
        skipButton.setOnClickListener(null);
        skipButton = null;
    }
}
