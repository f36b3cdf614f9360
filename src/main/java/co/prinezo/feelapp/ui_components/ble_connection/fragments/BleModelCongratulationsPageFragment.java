/*
 * Shows one page of the carousel. onCreateView inflates the page layout, binds tv and icon through
 * ButterKnife, then fills them from the arguments, and onDestroyView releases the binding.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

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

/**
 * One page of the model congratulations carousel: the text and icon that
 * BleModelCongratulationsFragment hands in as the "text" and "icon" arguments.
 */
public class BleModelCongratulationsPageFragment extends Fragment {

    @BindView(R.id.fragment_ble_model_congratulations_page_tv)
    TextView tv;

    @BindView(R.id.fragment_ble_model_congratulations_page_icon)
    ImageView icon;

    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ble_model_congratulations_page, container, false);
        // tv and icon are null until this bind, so it must come before they are used; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Without arguments the views keep their layout defaults. A missing "text" gives null
        // text, and a missing "icon" gives resource 0.
        if (args != null) {
            tv.setText(args.getString("text"));
            icon.setImageResource(args.getInt("icon"));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran; unbind clears the bound fields so the
        // fragment holds no destroyed views.
        if (unbinder != null) unbinder.unbind();
    }
}
