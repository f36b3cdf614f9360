/*
 * Base for mood-booster fragments: on attach the host activity becomes the MoodBoosterInterface
 * handler, or null if it does not implement it, and detach clears it, so subclasses must
 * null-check the handler.
 */
package co.prinezo.feelapp.ui_components.mood_booster.fragments;

import android.content.Context;

import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.mood_booster.interfaces.MoodBoosterInterface;

public class MoodBoosterBaseFragment extends BaseFragment {

    public MoodBoosterInterface mBoosterHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mBoosterHandler = (MoodBoosterInterface) context;
        } catch (ClassCastException e) {
            mBoosterHandler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mBoosterHandler = null;
    }
}
