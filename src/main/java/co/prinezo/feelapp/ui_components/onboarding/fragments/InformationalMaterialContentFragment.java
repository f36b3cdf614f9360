/*
 * Shows a title, a subtitle and an HTML body in three bound text views. The values come either
 * from the three-argument constructor or, after the system recreates the fragment, from the
 * "CONTENT" array in its arguments.
 */
package co.prinezo.feelapp.ui_components.onboarding.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;

public class InformationalMaterialContentFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.subtitle)
    TextView subTitleTv;
    @BindView(R.id.content)
    TextView contentTv;

    /**
     * These three fields are filled before onCreateView runs, either by the constructor or by
     * onCreate.
     */
    public String titleText;
    public String subTitleText;
    public String contentHtml;

    public InformationalMaterialContentFragment() { }

    /**
     * The values are also kept in the arguments bundle, so a fragment that the system recreates
     * through the empty constructor gets them back in onCreate.
     */
    public InformationalMaterialContentFragment(String titleText, String subTitleText, String contentHtml) {
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.contentHtml = contentHtml;
        Bundle args = new Bundle();
        // The array order is title, subtitle, body, and onCreate reads it back by index in that
        // same order.
        args.putStringArray("CONTENT", new String[] {titleText, subTitleText, contentHtml});
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the empty constructor and no arguments keeps its current field
        // values.
        String[] content = getArguments() != null ? getArguments().getStringArray("CONTENT") : null;
        if (content != null) {
            titleText = content[0];
            subTitleText = content[1];
            contentHtml = content[2];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_informational_material_content, container, false);
        // Binding must happen before the setText calls, because it assigns the three text views;
        // the returned unbinder is kept so the views can be released later.
        unbinder = ButterKnife.bind(this, view);

        titleTv.setText(titleText);
        subTitleTv.setText(subTitleText);
        // Parses the body as HTML, so tags in the text become formatting instead of literal
        // characters.
        contentTv.setText(Html.fromHtml(contentHtml));

        return view;
    }
}
