/*
 * Shows a fixed explanation of the participant id, with a confirm control that returns to the
 * previous screen through the host activity's back handling.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseLoginFragment;

/**
 * Fragment that explains where the participant id comes from.
 */
public class ParticipantIdInfoFragment extends BaseLoginFragment {

    // declare ui items
    @BindView(R.id.fragment_participant_id_confirm) TextView confirm;
    @BindView(R.id.fragment_participant_id_info) TextView info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_participant_id_info, container, false);
        // The unbinder goes into the inherited field; the bound info field and the findViewById
        // below refer to the same view.
        unbinder = ButterKnife.bind(this, view);

        // set info text
        TextView textView = view.findViewById(R.id.fragment_participant_id_info);
        // The text is set in code from the string resource, so it replaces whatever the layout
        // itself holds.
        textView.setText(R.string.please_enter_the_participant_id_you_received_from_your_provider);

        return view;
    }

    @OnClick(R.id.fragment_participant_id_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fragment_participant_id_confirm) {
            // A detached fragment has no activity, so the click is ignored then.
            if (getActivity() == null) return;
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
