/*
 * Lets the user attach a location to a logged emotion, then hands that location to the host
 * activity and opens a thanks screen. The emotion tag read in onCreate sets the background, marker
 * icon and thanks tag. The device's current location is fetched, after a permission popup if
 * needed, and shown on a small map whose camera target is reverse-geocoded into two address lines.
 * The static momentLocation holds the chosen point: it is set by the device fix, by camera idle
 * events and by NEW_LOCATION results from the expanded map screen, and cleared on done, skip and
 * close. centerCamera needs both the map and a location, so it runs from both the location
 * callback and onMapReady, whichever comes second taking effect.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.utilities.MyPermissionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class MoodBallLogLocationFragment extends MoodBallBaseFragment implements OnMapReadyCallback {

    protected final static String TEMP_LOCATION_TAG_ARG = "TEMP_LOCATION";
    protected final static String CURRENT_LOCATION_TAG_ARG = "CURRENT_LOCATION";
    protected final static String FRAGMENT_TAG_ARG = "FRAGMENT_TAG_ARG";
    protected final static String NEW_LOCATION_TAG_ARG = "NEW_LOCATION";
    protected final static String GO_TO_SEARCH_TAG_ARG = "GO_TO_SEARCH";
    protected final static String SEARCH_LOCATION_TAG_ARG = "SEARCH_LOCATION";
    /**
     * Static, so the chosen point outlives this fragment instance; null means nothing chosen yet,
     * and onCreateView then asks for the device location.
     */
    protected static LatLng momentLocation;

    @BindView(R.id.fragment_mood_ball_7c_root)
    ConstraintLayout rootView;
    /**
     * Optional binding: when the layout lacks either address line, updateAddress writes nothing.
     */
    @BindView(R.id.fragment_mood_ball_7c_address_line_1) @Nullable
    TextView addressLine1;
    @BindView(R.id.fragment_mood_ball_7c_address_line_2) @Nullable
    TextView addressLine2;
    @BindView(R.id.fragment_mood_ball_7c_marker_icon)
    ImageView markerIcon;

    @BindDrawable(R.drawable.style_mood_happy_background_gradient)
    Drawable happyDrawable;
    @BindDrawable(R.drawable.style_mood_calm_background_gradient)
    Drawable calmDrawable;
    @BindDrawable(R.drawable.style_mood_sad_background_gradient)
    Drawable sadDrawable;
    @BindDrawable(R.drawable.style_mood_tense_background_gradient)
    Drawable tenseDrawable;

    protected Geocoder geocoder;
    protected String fragmentTag;
    /**
     * Set only by setupView; stays null when the emotion tag matches none of its cases.
     */
    public String thanksMessageTag;
    /**
     * The device fix, kept so onDoneClicked can tell whether the user moved away from it.
     */
    public LatLng initialLocation;

    // Map related
    public GoogleMap googleMap;

    /**
     * A null location (no fix available) leaves all state unchanged; otherwise the camera snaps to
     * zoom 16.
     */
    private void onLocationReceived(Location location) {
        if (location != null) {
            initialLocation = new LatLng(location.getLatitude(), location.getLongitude());
            momentLocation = initialLocation;
            centerCamera(false);
        }
    }

    /**
     * Sent by the expanded map screen; the current zoom is kept. A bundle without the key sets
     * momentLocation to null, and centerCamera then does nothing.
     */
    private void onNewLocationResult(String requestKey, Bundle bundle) {
        momentLocation = bundle.getParcelable(NEW_LOCATION_TAG_ARG);
        centerCamera(true);
    }

    /**
     * Fires after every camera stop, including moves made by centerCamera, so the address always
     * follows the map centre.
     */
    private void onCameraIdle(GoogleMap map) {
        momentLocation = map.getCameraPosition().target;
        updateAddress(momentLocation);
    }

    /**
     * One granted permission is enough, for example coarse without fine; the break keeps
     * getCurrentLocation to a single call.
     */
    private void onPermissionsResult(Map<String, Boolean> map) {
        for (Map.Entry<String, Boolean> v : map.entrySet()) {
            if (v.getValue()) {
                getCurrentLocation();
                break;
            }
        }
    }

    /**
     * Shaped as a dialog click listener (dialog, button) so the popup can call it; both of those
     * arguments are unused. Fine and coarse are requested together.
     */
    public static void launchPermissionRequest(
            ActivityResultLauncher<String[]> launcher,
            DialogInterface dialogInterface,
            int l) {
        launcher.launch(new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        });
    }

    /**
     * The tag goes into the arguments so onCreate can read it back after recreation as well.
     */
    public static MoodBallLogLocationFragment newInstance(String emotionTag) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TAG_ARG, emotionTag);

        MoodBallLogLocationFragment fragment = new MoodBallLogLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A tag matching no case, including the "" fallback from onCreate, keeps the layout's
     * background and marker and leaves thanksMessageTag null.
     */
    private void setupView() {
        switch (fragmentTag) {
            case "MOOD_BALL_EMOTION_LOCATION_HAPPY":
                rootView.setBackground(happyDrawable);
                thanksMessageTag = "MOOD_BALL_THANKS_FOR_LOGGING_HAPPY";
                markerIcon.setImageResource(R.drawable.ic_marker_happy);
                break;
            case "MOOD_BALL_EMOTION_LOCATION_CALM":
                rootView.setBackground(calmDrawable);
                thanksMessageTag = "MOOD_BALL_THANKS_FOR_LOGGING_CALM";
                markerIcon.setImageResource(R.drawable.ic_marker_calm);
                break;
            case "MOOD_BALL_EMOTION_LOCATION_SAD":
                rootView.setBackground(sadDrawable);
                thanksMessageTag = "MOOD_BALL_THANKS_FOR_LOGGING_SAD";
                markerIcon.setImageResource(R.drawable.ic_marker_sad);
                break;
            case "MOOD_BALL_EMOTION_LOCATION_TENSE":
                rootView.setBackground(tenseDrawable);
                thanksMessageTag = "MOOD_BALL_THANKS_FOR_LOGGING_TENSE";
                markerIcon.setImageResource(R.drawable.ic_marker_tense);
                break;
        }
    }

    /**
     * Asks for at most one result. If nothing is found, or the address views are absent from the
     * layout, the old text stays. An IOException from the geocoder service is logged and also
     * leaves the text unchanged. The lookup may go to the network, so it runs on a worker thread;
     * the lines are set on the main thread, and only for the location still shown.
     */
    public void updateAddress(LatLng location) {
        new Thread(() -> {
            try {
                List<Address> addressList = geocoder.getFromLocation(location.latitude, location.longitude, 1);
                if (addressList == null || addressList.size() <= 0 || addressLine1 == null || addressLine2 == null)
                    return;
                Address address = addressList.get(0);
                addressLine1.post(() -> {
                    // isAdded guards getString, which throws once the fragment is detached; the
                    // equals check drops a slow answer for an earlier camera position.
                    if (!isAdded() || !location.equals(momentLocation)) return;
                    addressLine1.setText(getString(R.string.address_line_1, address.getThoroughfare(), address.getSubThoroughfare()));
                    addressLine2.setText(getString(R.string.address_line_2, address.getLocality(), address.getPostalCode()));
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Renders a vector drawable at its intrinsic size into a bitmap the map can use as a marker; a
     * 48×48 drawable gives a 48×48 ARGB bitmap. setBounds is needed because a drawable draws only
     * inside its bounds, which start out empty.
     */
    public BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorDrawableId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Does nothing until both the map and a location exist; false means a fixed zoom of 16.
     */
    public void centerCamera(boolean keepCurrentZoom) {
        if (googleMap != null && momentLocation != null) {
            float zoom = keepCurrentZoom? googleMap.getCameraPosition().zoom : 16f;
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(momentLocation, zoom));
        }
    }

    /**
     * Callers reach this only after a permission check (requestCurrentLocation) or a grant
     * (onPermissionsResult). Failures have no listener, so they leave the map where it is.
     */
    @SuppressLint("MissingPermission")
    public void getCurrentLocation() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext());
        Task<Location> locationTask = fusedLocationProviderClient.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, null);
        locationTask.addOnSuccessListener(this::onLocationReceived);
    }

    /**
     * Opens the expanded map with search requested, passing the current point and tag; the new
     * point comes back through the NEW_LOCATION result listener.
     */
    @OnClick(R.id.fragment_mood_ball_7c_address_edit)
    @Optional
    public void onAddressEditClick(View v) {
        Bundle args = new Bundle();
        args.putParcelable(CURRENT_LOCATION_TAG_ARG, momentLocation);
        args.putString(FRAGMENT_TAG_ARG, fragmentTag);
        args.putBoolean(GO_TO_SEARCH_TAG_ARG, true);

        mGeneralHandler.openFragment(R.id.mood_ball_activity_root, "MOOD_BALL_EMOTION_LOCATION_MAP_EXPANDED", true, args);
    }

    @OnClick(R.id.fragment_mood_ball_7c_back_btn)
    @Optional
    public void onBackClick(View v) {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @OnClick(R.id.fragment_mood_ball_7c_close_btn)
    @Optional
    public void onCloseClick(View v) {
        // The location is cleared only when the handler exists and the log is cancelled.
        if (mMoodBallHandler != null) {
            mMoodBallHandler.cancelEmotionLog();
            momentLocation = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation, the tag saved in onSaveInstanceState takes priority over the
        // arguments. Falling back to "" matters because a switch on a null String throws
        // NullPointerException in setupView.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (args != null && args.containsKey(FRAGMENT_TAG_ARG)) {
            fragmentTag = args.getString(FRAGMENT_TAG_ARG);
        } else {
            fragmentTag = "";
        }

        geocoder = new Geocoder(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mood_ball_7c_log_location, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Registered with this fragment as lifecycle owner, so results arrive only while it is at
        // least started.
        getParentFragmentManager().setFragmentResultListener(NEW_LOCATION_TAG_ARG, this, this::onNewLocationResult);

        if (momentLocation == null) requestCurrentLocation();

        // The map fragment must exist in the layout, or the cast result is null and getMapAsync
        // throws; onMapReady follows asynchronously.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_mood_ball_7c_map_preview);
        mapFragment.getMapAsync(this);

        // Setup widgets
        setupView();

        logMixPanelPageLoaded("Location");

        return view;
    }

    @OnClick(R.id.fragment_mood_ball_7c_done_btn)
    @Optional
    public void onDoneClicked(View v) {
        // With no location the object stays empty. The last flag is false only when momentLocation
        // equals the device fix, so a user-moved point or a missing one both report true.
        JsonObject data = new JsonObject();
        if (momentLocation != null) {
            data.addProperty("longitude", momentLocation.longitude);
            data.addProperty("latitude", momentLocation.latitude);
            data.addProperty("accuracy", "");
            data.addProperty("source", "user_input");
        }
        if (getActivity() != null)
            ((MoodBallActivity) getActivity()).addLocationValue(data, true, momentLocation == null || !momentLocation.equals(initialLocation));

        // Cleared so the next log starts again from a fresh device location.
        momentLocation = null;

        openThanksFragment();
    }

    @OnClick(R.id.fragment_mood_ball_7c_map_expand)
    @Optional
    public void onMapExpandClick(View v) {
        Bundle args = new Bundle();
        args.putParcelable(CURRENT_LOCATION_TAG_ARG, momentLocation);
        args.putString(FRAGMENT_TAG_ARG, fragmentTag);

        mGeneralHandler.openFragment(R.id.mood_ball_activity_root, "MOOD_BALL_EMOTION_LOCATION_MAP_EXPANDED", false, args);
    }

    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        googleMap = map;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        try {
            // A missing style resource is ignored and the default map style is kept.
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.ultra_light_map_style));
        } catch (Resources.NotFoundException exception) {

        }
        // Set before centerCamera so the first centring also triggers an address lookup.
        googleMap.setOnCameraIdleListener(() -> onCameraIdle(map));
        centerCamera(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by onCreate when the fragment is recreated.
        outState.putString(FRAGMENT_TAG_ARG, fragmentTag);
    }

    @OnClick(R.id.fragment_mood_ball_7c_skip)
    @Optional
    public void onSkipClicked(View v) {
        JsonObject data = new JsonObject();
        // Skipping sends an empty object with both flags false.
        if (getActivity() != null) ((MoodBallActivity) getActivity()).addLocationValue(data, false, false);

        momentLocation = null;

        openThanksFragment();
    }

    public void requestCurrentLocation() {
        // Without an activity, neither the permission popup nor the location lookup can run.
        if (getActivity() == null) return;

        if (MyPermissionUtils.hasLocationPermissions(getContext())) {
            getCurrentLocation();
        } else {
            // The popup explains why location is needed, and its button launches the system
            // request, whose result goes to onPermissionsResult.
            ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);
            MyPopupUtils.showPopupPosAction(requireContext(), "NO_APP_ICON_SINGLE_BUTTON", null, getString(R.string.location_popup_description), (dialogInterface, i) -> launchPermissionRequest(permissionLauncher, dialogInterface, i));
        }
    }

    public final void openThanksFragment() {
        // Uses the tag chosen in setupView for the current emotion.
        mGeneralHandler.openFragment(R.id.mood_ball_activity_root, thanksMessageTag, true);
    }
}
