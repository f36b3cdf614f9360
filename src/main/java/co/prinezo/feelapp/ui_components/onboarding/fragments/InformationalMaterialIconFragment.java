/*
 * Displays a single drawable in a bound image view. The resource id comes from the one-argument
 * constructor or, after the system recreates the fragment, from the "ICON_RES_ID" argument.
 */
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

public class InformationalMaterialIconFragment extends BaseFragment {
    @BindView(R.id.icon_view)
    ImageView iconView;

    /**
     * Defaults to 0 for a fragment created through the empty constructor without arguments.
     */
    public int iconResId;

    public InformationalMaterialIconFragment() { }

    /**
     * The id is also kept in the arguments bundle, so a fragment that the system recreates through
     * the empty constructor gets it back in onCreate.
     */
    public InformationalMaterialIconFragment(int resId) {
        this.iconResId = resId;
        Bundle args = new Bundle();
        args.putInt("ICON_RES_ID", resId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the current value as the default leaves iconResId unchanged when the key is
        // absent.
        if (getArguments() != null) iconResId = getArguments().getInt("ICON_RES_ID", iconResId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_informational_material_icon, container, false);
        // Binding assigns iconView, so it must run before the image resource is set.
        unbinder = ButterKnife.bind(this, view);

        iconView.setImageResource(iconResId);

        return view;
    }
}
