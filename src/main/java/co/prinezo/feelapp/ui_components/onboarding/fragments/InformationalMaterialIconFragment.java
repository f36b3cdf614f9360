package co.prinezo.feelapp.ui_components.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;

/**
 * Shows a single drawable chosen by resource id.
 */
public class InformationalMaterialIconFragment extends BaseFragment {
    @BindView(R.id.icon_view)
    ImageView iconView;

    public int iconResId;

    public InformationalMaterialIconFragment() { }

    /**
     * The id is kept only in a field. Through the empty constructor it stays 0.
     */
    public InformationalMaterialIconFragment(int resId) {
        this.iconResId = resId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_informational_material_icon, container, false);
        unbinder = ButterKnife.bind(this, view);

        iconView.setImageResource(iconResId);

        return view;
    }
}
