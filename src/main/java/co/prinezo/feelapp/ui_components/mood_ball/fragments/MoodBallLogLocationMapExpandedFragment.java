/*
 * Shows a full-screen map where the user pans to pick a location for a mood entry, then passes
 * that pick back through the parent fragment manager. The camera centres on selectedLocation once
 * both the map and a location exist. Each time the camera stops, its target becomes
 * selectedLocation and is reverse-geocoded into the two address lines. A confirm button appears
 * when the pick differs from momentLocation, or when it came from search or from a saved temporary
 * location; tapping it posts the pick under "NEW_LOCATION" and goes back. The address-search
 * screen can be opened by tap or at creation, and its pick returns through the "SEARCH_LOCATION"
 * listener.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.res.Resources;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import java.io.IOException;
import java.util.List;

public class MoodBallLogLocationMapExpandedFragment extends MoodBallLogLocationFragment {

    @BindView(R.id.fragment_mood_ball_7c_address_line_1)
    TextView addressLine1;
    @BindView(R.id.fragment_mood_ball_7c_address_line_2)
    TextView addressLine2;
    @BindView(R.id.fragment_mood_ball_7c_address_confirm)
    ImageView addressConfirm;
    @BindView(R.id.fragment_mood_ball_7c_marker_icon)
    ImageView markerIcon;

    /**
     * Current pick: set from arguments, from search results or on each camera stop, and read by
     * centerCamera and the confirm click.
     */
    public LatLng selectedLocation;
    /**
     * Null until onMapReady; centerCamera does nothing while it is null.
     */
    public GoogleMap googleMap3;
    /**
     * Holds a colour resource id, not a colour value, and stays 0 when fragmentTag matches none of
     * the switch cases in setupView.
     */
    public int accentColor;

    /**
     * Result callback for "SEARCH_LOCATION": shows confirm and moves the camera to the searched
     * point at zoom 16, and the camera stop that follows runs onCameraIdle, which refreshes the
     * address lines.
     */
    private void onNewLocationResult(String requestKey, Bundle bundle) {
        selectedLocation = bundle.getParcelable("SEARCH_LOCATION");
        addressConfirm.setVisibility(View.VISIBLE);
        centerCamera(false);
    }

    /**
     * Runs whenever the camera stops, including after centerCamera's moves. The confirm button is
     * only ever shown, never hidden, so once a pan leaves momentLocation it stays visible even if
     * the user pans back.
     */
    private void onCameraIdle(GoogleMap mMap) {
        selectedLocation = mMap.getCameraPosition().target;
        updateAddress(selectedLocation);

        if (!selectedLocation.equals(momentLocation)) {
            addressConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first geocoder match is used. With no match or an IOException, both lines keep
     * their previous text. The lookup may go to the network, so it runs on a worker thread; the
     * lines are set on the main thread, and only for the location still selected.
     */
    @Override
    public void updateAddress(LatLng latLng) {

        new Thread(() -> {
            try {
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    addressLine1.post(() -> {
                        // isAdded stops the update once the fragment is detached, since getString
                        // needs an attached context.
                        if (!isAdded() || !latLng.equals(selectedLocation)) return;
                        addressLine1.setText(
                                getString(R.string.address_line_1, address.getThoroughfare(), address.getSubThoroughfare()));
                        addressLine2.setText(
                                getString(R.string.address_line_2, address.getLocality(), address.getPostalCode()));
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The tag is stored under "FRAGMENT_TAG_ARG", the same key this class passes on to the search
     * screen.
     */
    public static MoodBallLogLocationMapExpandedFragment newInstance(String fragmentTagArg) {

        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG_ARG", fragmentTagArg);

        MoodBallLogLocationMapExpandedFragment fragment = new MoodBallLogLocationMapExpandedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void centerCamera(boolean keepZoom) {
        // The map and the location can arrive in either order; this is called from onMapReady,
        // from the search result and from the TEMP_LOCATION branch, so whichever of them comes
        // last performs the move.
        if (googleMap3 != null && selectedLocation != null) {

            // With keepZoom false the camera snaps to zoom 16; with true the user's current zoom
            // is kept, so a zoom of 12.5 stays 12.5.
            float zoomLevel = 16f;
            if (keepZoom) zoomLevel = googleMap3.getCameraPosition().zoom;

            googleMap3.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation, zoomLevel));
        }
    }

    @OnClick(R.id.fragment_mood_ball_7c_address_confirm)
    public void onAddressConfirmClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("NEW_LOCATION", selectedLocation);
        // Sets the result before going back, so whoever listens for "NEW_LOCATION" gets the pick
        // as this screen closes.
        getParentFragmentManager().setFragmentResult("NEW_LOCATION", bundle);

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.fragment_mood_ball_7c_address_edit)
    @Override
    public void onAddressEditClick(View view) {
        // Search starts from momentLocation, not the panned selectedLocation; its pick comes back
        // through the "SEARCH_LOCATION" listener registered in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putParcelable("CURRENT_LOCATION", momentLocation);
        bundle.putString("FRAGMENT_TAG_ARG", fragmentTag);
        mGeneralHandler.openFragment(R.id.mood_ball_activity_root,
                "MOOD_BALL_EMOTION_LOCATION_ADDRESS_SEARCH", true, bundle);
    }

    @OnClick(R.id.fragment_mood_ball_7c_map_contract)
    public void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to the arguments, so a "GO_TO_SEARCH" key given at creation opens the search
        // screen at once; after recreation the saved state is read instead.
        if (savedInstanceState == null) savedInstanceState = getArguments();

        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey("GO_TO_SEARCH")) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("CURRENT_LOCATION", momentLocation);
                bundle.putString("FRAGMENT_TAG_ARG", fragmentTag);
                mGeneralHandler.openFragment(R.id.mood_ball_activity_root,
                        "MOOD_BALL_EMOTION_LOCATION_ADDRESS_SEARCH", true, bundle);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mood_ball_7c_log_location_map_expanded, container, false);
        unbinder = ButterKnife.bind(this, view);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_mood_ball_7c_map);
        mapFragment.getMapAsync(this);

        // "CURRENT_LOCATION" seeds the pick. "TEMP_LOCATION" is checked second, so it overrides
        // that pick, and it shows confirm because it has not been confirmed yet.
        if (savedInstanceState == null) savedInstanceState = getArguments();

        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey("CURRENT_LOCATION")) {
                selectedLocation = savedInstanceState.getParcelable("CURRENT_LOCATION");

            }
            if (savedInstanceState.containsKey("TEMP_LOCATION")) {
                selectedLocation = savedInstanceState.getParcelable("TEMP_LOCATION");
                addressConfirm.setVisibility(View.VISIBLE);
                // Usually has no effect here because getMapAsync has not delivered the map yet;
                // onMapReady repeats the move.
                centerCamera(false);

            }
        }

        // This fragment is the lifecycle owner, so a result set while the search screen is on top
        // is delivered once this fragment is started again.
        getParentFragmentManager().setFragmentResultListener("SEARCH_LOCATION", this, this::onNewLocationResult);

        setupView();
        logMixPanelPageLoaded("Location full screen");
        return view;
    }

    @Override
    public void onMapReady(@NonNull GoogleMap mMap) {
        // Stored first so that the centerCamera call at the end can run.
        this.googleMap3 = mMap;
        this.googleMap3.getUiSettings().setMapToolbarEnabled(false);
        try {
            googleMap3.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.ultra_light_map_style));
        } catch (Resources.NotFoundException e) {
            // keep the default map style
        }

        // Each camera stop re-reads the target and geocodes it again.
        this.googleMap3.setOnCameraIdleListener(() -> onCameraIdle(mMap));

        centerCamera(false);
    }

    public void setupView() {

        // A tag matching no case leaves the layout's marker image unchanged.
        switch (fragmentTag) {
            case "MOOD_BALL_EMOTION_LOCATION_SAD":
                markerIcon.setImageResource(R.drawable.ic_marker_sad);
                accentColor = R.color.colorMoodSadAccent;

                break;
            case "MOOD_BALL_EMOTION_LOCATION_TENSE":
                markerIcon.setImageResource(R.drawable.ic_marker_tense);
                accentColor = R.color.colorMoodTenseAccent;

                break;
            case "MOOD_BALL_EMOTION_LOCATION_HAPPY":
                markerIcon.setImageResource(R.drawable.ic_marker_happy);
                accentColor = R.color.colorMoodHappyAccent;

                break;
            case "MOOD_BALL_EMOTION_LOCATION_CALM":
                markerIcon.setImageResource(R.drawable.ic_marker_calm);
                accentColor = R.color.colorMoodCalmAccent;

                break;
        }

        if (getContext() != null) {
            addressConfirm.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), accentColor));
        }
    }
}
