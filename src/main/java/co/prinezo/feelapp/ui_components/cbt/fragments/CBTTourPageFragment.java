/*
 * Displays one tour page made of a header, a body text and an image. newInstance packs the three
 * values into the arguments, onCreate reads them back from the saved state or the arguments, and
 * onCreateView pushes them into the views bound by ButterKnife. onSaveInstanceState writes the
 * same keys, so a recreated fragment restores the page without its arguments.
 */
package co.prinezo.feelapp.ui_components.cbt.fragments;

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
import butterknife.Unbinder;

import co.prinezo.feelapp.R;

public class CBTTourPageFragment extends Fragment {

    @BindView(R.id.item_cbt_tour_header)
    TextView headerTv;

    @BindView(R.id.item_cbt_tour_text)
    TextView textTv;

    @BindView(R.id.item_cbt_tour_graph)
    ImageView graphImgView;

    public Unbinder unbinder;

    /**
     * The three keys serve both the arguments bundle and the saved state.
     */
    private static final String LAYOUT_DRAWABLE_IMG_ARG = "LAYOUT_DRAWABLE_IMG_ARG";

    private static final String LAYOUT_HEADER_TXT_ARG = "LAYOUT_HEADER_TXT_ARG";

    private static final String LAYOUT_CONTENT_TXT_ARG = "LAYOUT_CONTENT_TXT_ARG";


    /**
     * Stays 0 if no bundle supplied an id.
     */
    public int drawableResId;

    public String headerText;

    public String contentText;

    public static CBTTourPageFragment newInstance(String header, String content, int graphResId) {
        final Bundle args = new Bundle();
        args.putString(LAYOUT_HEADER_TXT_ARG, header);
        args.putString(LAYOUT_CONTENT_TXT_ARG, content);
        args.putInt(LAYOUT_DRAWABLE_IMG_ARG, graphResId);
        final CBTTourPageFragment fragment = new CBTTourPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins, and the arguments are used only on first creation.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        // With no bundle at all, the fields keep their defaults: null texts and a drawable id of
        // 0.
        if (savedInstanceState == null) {
            return;
        }

        // The empty-string default covers both a missing key and a stored null.
        headerText = savedInstanceState.getString(LAYOUT_HEADER_TXT_ARG, "");
        contentText = savedInstanceState.getString(LAYOUT_CONTENT_TXT_ARG, "");
        // A missing key reads as 0.
        drawableResId = savedInstanceState.getInt(LAYOUT_DRAWABLE_IMG_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_cbt_tour, container, false);
        unbinder = ButterKnife.bind(this, v);

        // When the fragment is not attached to an activity, no view is returned, although the
        // binding above has already been made.
        if (getActivity() == null) {
            return null;
        }

        headerTv.setText(headerText);
        textTv.setText(contentText);
        graphImgView.setImageDrawable(getActivity().getDrawable(drawableResId));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView harmless, since a second unbind
        // on the binding would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys match the ones onCreate reads, so restoration works the same way as reading
        // the arguments.
        outState.putString(LAYOUT_HEADER_TXT_ARG, headerText);
        outState.putString(LAYOUT_CONTENT_TXT_ARG, contentText);
        outState.putInt(LAYOUT_DRAWABLE_IMG_ARG, drawableResId);
    }
}
