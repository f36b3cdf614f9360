// Stand-in for the Places SDK entry point (the served Places 6 no longer has the API the app calls): its
// client answers from the platform Geocoder.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Places {
    private static boolean initialized;

    private Places() {}

    /**
     * The API key is ignored here; the Places SDK uses it to authorize its requests.
     */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first");
        return new GeocoderClient(new Geocoder(context, Locale.getDefault()));
    }

    /** Predictions are the geocoder's matches for the query; a place id names one of them. */
    private static final class GeocoderClient implements PlacesClient {
        private final Geocoder geocoder;
        private final Map<String, Address> found = new ConcurrentHashMap<>();

        GeocoderClient(Geocoder geocoder) {
            this.geocoder = geocoder;
        }

        /** From Android 13 the geocoder answers through a listener; before it, at once. */
        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            TaskCompletionSource<FindAutocompletePredictionsResponse> answer = new TaskCompletionSource<>();
            // Up to five geocoder matches answer the query, and the request's type filter is
            // ignored, unlike the SDK, which restricts predictions to that type.
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocationName(request.getQuery(), 5, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        answer.setResult(predictions(addresses));
                    }

                    @Override
                    public void onError(String message) {
                        answer.setException(new IOException(message));
                    }
                });
                return answer.getTask();
            }
            try {
                answer.setResult(predictions(geocoder.getFromLocationName(request.getQuery(), 5)));
            } catch (IOException e) {
                answer.setException(e);
            }
            return answer.getTask();
        }

        private FindAutocompletePredictionsResponse predictions(List<Address> addresses) {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            if (addresses != null) {
                for (Address a : addresses) {
                    // Place ids here are the match's coordinates, such as "52.1,4.3", unlike the
                    // SDK's opaque place ids.
                    String id = a.getLatitude() + "," + a.getLongitude();
                    found.put(id, a);
                    predictions.add(new AutocompletePrediction(id, join(a.getThoroughfare(), a.getSubThoroughfare()),
                            join(a.getLocality(), a.getPostalCode())));
                }
            }
            return new FindAutocompletePredictionsResponse(predictions);
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            // Only ids from an earlier prediction on this same client are known here, whereas the
            // SDK resolves any valid place id.
            Address a = found.get(request.getPlaceId());
            if (a == null) return Tasks.forException(new IllegalArgumentException("unknown place " + request.getPlaceId()));
            return Tasks.forResult(new FetchPlaceResponse(new Place(a.getLatitude(), a.getLongitude())));
        }

        private static String join(String first, String second) {
            StringBuilder sb = new StringBuilder();
            if (first != null) sb.append(first);
            if (second != null) sb.append(sb.length() > 0 ? " " : "").append(second);
            return sb.toString();
        }
    }
}
