/*
 * Lets the user search for an address and return its coordinates to the previous screen, while a
 * small map previews the location already known. Each text change of three or more characters, and
 * the keyboard's search action, sends an address-only autocomplete query, and each successful
 * response replaces `predictions`, which the inner adapter reads directly. Tapping a row fetches
 * that place's coordinates, posts them as the "SEARCH_LOCATION" fragment result and goes back. The
 * marker needs both the map and `currentLocation`, which arrive separately, so `updateMarker` is
 * called from `onCreate` and again from `onMapReady`.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoodBallLogLocationAddressSearchFragment extends MoodBallLogLocationFragment {

    @BindView(R.id.fragment_mood_ball_7c_address_search) EditText addressSearch;
    @BindView(R.id.fragment_mood_ball_7c_address_search_results) RecyclerView addressSearchResults;

    /**
     * Drawable id for the marker icon, picked by `setupView` from `fragmentTag`; an unrecognised
     * tag leaves it unset.
     */
    public int markerIconRes;

    public GoogleMap googleMap2;
    public Marker marker;
    public LatLng currentLocation;

    /**
     * Shared with the adapter, which indexes into it for binding, counting and click handling, so
     * replacing this reference changes what the list shows.
     */
    public List<AutocompletePrediction> predictions = new ArrayList<>();
    public PlacesClient placesClient;
    public LocationResultAdapter adapter;

    @OnClick(R.id.fragment_mood_ball_7c_address_search_back)
    public void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.fragment_mood_ball_7c_address_search_clear)
    public void onAddressSearchClearClick(View view) {
        addressSearch.setText("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a location restored after recreation is used
        // instead of the one first passed in.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("CURRENT_LOCATION")) {
            currentLocation = savedInstanceState.getParcelable("CURRENT_LOCATION");
            // At this point the map is usually not ready yet, so this call only clears any old
            // marker; `onMapReady` draws the real one.
            updateMarker();
        }

        Places.initialize(getActivity().getApplicationContext(), "YOUR_PLACES_API_KEY");
        placesClient = Places.createClient(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mood_ball_7c_log_location_address_search, container, false);
        // Binding has to come first: the RecyclerView and EditText used below are only assigned by
        // it.
        unbinder = ButterKnife.bind(this, view);

        SupportMapFragment mapFragment = (SupportMapFragment) (getChildFragmentManager().findFragmentById(R.id.fragment_mood_ball_7c_map_preview));
        // The fragment itself is the callback, so `onMapReady` below receives the map.
        mapFragment.getMapAsync(this);

        adapter = new LocationResultAdapter();
        addressSearchResults.setLayoutManager(new LinearLayoutManager(getContext()));
        addressSearchResults.setAdapter(adapter);

        addressSearch.setOnEditorActionListener(this::onEditorAction);

        addressSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Short inputs send no request: "ab" is ignored and "abc" queries. Every later
                // keystroke sends a new request.
                if (s.length() < 3) {
                    return;
                }

                MoodBallLogLocationAddressSearchFragment.this.searchPredictions(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });

        setupView();
        logMixPanelPageLoaded("Location searching");
        return view;
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        googleMap2 = googleMap;

        googleMap2.getUiSettings().setMapToolbarEnabled(false);

        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            googleMap2.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.ultra_light_map_style));

        } catch (Resources.NotFoundException ignored) {}

        // The location may have arrived in `onCreate`, before the map existed.
        updateMarker();
    }

    public final void setupView() {
        // Picks both the background and the matching marker icon from the same tag, so the two
        // stay consistent. The default branch leaves both unchanged.
        switch (fragmentTag) {
            case "MOOD_BALL_EMOTION_LOCATION_CALM":
                rootView.setBackground(calmDrawable);
                markerIconRes = R.drawable.ic_marker_calm;
                break;
            case "MOOD_BALL_EMOTION_LOCATION_HAPPY":
                rootView.setBackground(happyDrawable);
                markerIconRes = R.drawable.ic_marker_happy;
                break;
            case "MOOD_BALL_EMOTION_LOCATION_TENSE":
                rootView.setBackground(tenseDrawable);
                markerIconRes = R.drawable.ic_marker_tense;
                break;
            case "MOOD_BALL_EMOTION_LOCATION_SAD":
                rootView.setBackground(sadDrawable);
                markerIconRes = R.drawable.ic_marker_sad;
                break;
            default:
                break;
        }
    }

    /**
     * Returning false in every case leaves the keyboard's own handling of the action in place,
     * even after a search has been started.
     */
    private boolean onEditorAction(TextView view, int action, KeyEvent event) {
        switch (action) {
            // return key
            case EditorInfo.IME_ACTION_SEARCH:
                searchPredictions(addressSearch.getText().toString());
                return false;
            default:
                return false;
        }
    }

    public final void searchPredictions(String text) {
        // Use the builder to create a FindAutocompletePredictionsRequest.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setQuery(text)
                .setTypeFilter(TypeFilter.ADDRESS)
                .build();

        // Only success is handled, so a failed query leaves the current list on screen.
        placesClient.findAutocompletePredictions(request).addOnSuccessListener(
                (response) -> {
                    updatePredictions(response);
                });
    }

    private void updatePredictions(FindAutocompletePredictionsResponse response) {
        // The adapter reads this field, so swapping the list and notifying is enough for the rows
        // to be rebuilt.
        predictions = response.getAutocompletePredictions();
        adapter.notifyDataSetChanged();
    }

    public final void updateMarker() {
        // The old marker is removed before the null checks, so a missing map or location leaves no
        // marker at all rather than a stale one.
        if (marker != null) {
            marker.remove();
        }

        if (googleMap2 == null || currentLocation == null) {
            return;
        }

        // The 0.5/0.5 anchor centres the icon on the point instead of pinning it by its bottom
        // edge.
        marker = googleMap2.addMarker(
                new MarkerOptions()
                        .position(currentLocation)
                        .icon(bitmapDescriptorFromVector(getContext(), markerIconRes))
                        .anchor((float) 0.5, (float) 0.5)
        );

        // Jumps to the location without animating, at street-level zoom 16.
        googleMap2.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16.0f));
    }

    /**
     * Stores the tag under "FRAGMENT_TAG_ARG" in the arguments, which `onCreate` also checks for
     * "CURRENT_LOCATION" when there is no saved state.
     */
    public static MoodBallLogLocationAddressSearchFragment newInstance(String fragmentTag) {
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG_ARG", fragmentTag);

        MoodBallLogLocationAddressSearchFragment moodBallLogLocationAddressSearchFragment = new MoodBallLogLocationAddressSearchFragment();
        moodBallLogLocationAddressSearchFragment.setArguments(args);

        return moodBallLogLocationAddressSearchFragment;
    }

    /**
     * An inner class, so it reads the enclosing fragment's `predictions` and `placesClient`
     * directly.
     */
    public class LocationResultAdapter extends RecyclerView.Adapter<LocationResultAdapter.LocationResultViewHolder> {
        @NonNull
        @Override
        public LocationResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View locationResultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_result, parent, false);
            return new LocationResultViewHolder(locationResultView);
        }

        @Override
        public void onBindViewHolder(@NonNull LocationResultViewHolder holder, int position) {
            final AutocompletePrediction prediction = predictions.get(position);
            // Passing null as the style returns the text without highlight spans.
            holder.getAddressLine1().setText(prediction.getPrimaryText(null));
            holder.getAddressLine2().setText(prediction.getSecondaryText(null));
            holder.getRootLayout().setOnClickListener((view) -> onPredictionClicked(position, view));
        }

        @Override
        public int getItemCount() {
            return predictions.size();
        }

        private void onPredictionClicked(int position, View view) {
            final AutocompletePrediction prediction = predictions.get(position);

            // Specify the fields to return.
            final List<Place.Field> placeFields = Collections.singletonList(Place.Field.LAT_LNG);

            // Construct a request object, passing the place ID and fields list.
            FetchPlaceRequest request = FetchPlaceRequest.builder(prediction.getPlaceId(), placeFields).build();

            placesClient.fetchPlace(request).addOnSuccessListener(
                    (response) -> {
                        onPlaceFetched(response);
                    }
            );
        }

        private void onPlaceFetched(FetchPlaceResponse response) {
            // A screen left while the place was looked up has nowhere to send it.
            if (!isAdded()) return;
            final Place place = response.getPlace();

            Bundle result = new Bundle();
            // The same string serves as both the result key and the bundle key, so a listener
            // registered for "SEARCH_LOCATION" on the parent fragment manager reads the
            // coordinates under it.
            result.putParcelable("SEARCH_LOCATION", place.getLatLng());

            getParentFragmentManager().setFragmentResult("SEARCH_LOCATION", result);

            // move to previous screen
            if (getActivity() != null) {
                // Leaves this screen once the result is posted, handing control back to the screen
                // that receives it.
                getActivity().onBackPressed();
            }
        }

        /**
         * Looks up the two address lines and the clickable row container once per inflated row so
         * that binding does not search the view tree again.
         */
        public class LocationResultViewHolder extends RecyclerView.ViewHolder {
            public final TextView addressLine1;
            public final TextView addressLine2;
            public final LinearLayout rootLayout;

            public LocationResultViewHolder(@NonNull View itemView) {
                super(itemView);
                addressLine1 = itemView.findViewById(R.id.item_location_result_address_line_1);
                addressLine2 = itemView.findViewById(R.id.item_location_result_address_line_2);
                rootLayout = itemView.findViewById(R.id.item_location_result_root);
            }

            public TextView getAddressLine1() {
                return addressLine1;
            }

            public TextView getAddressLine2() {
                return addressLine2;
            }

            public LinearLayout getRootLayout() {
                return rootLayout;
            }
        }
    }
}
