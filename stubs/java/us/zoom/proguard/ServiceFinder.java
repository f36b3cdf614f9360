// Stand-in for the video-meeting SDK's internal service registry: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/** Services the meeting host registers by interface; null for one it has not registered. */
public class ServiceFinder {
    private static final ServiceFinder INSTANCE = new ServiceFinder();
    private final Map<Class<?>, Object> services = new HashMap<>();

    @NonNull
    public static ServiceFinder getInstance() {
        return INSTANCE;
    }

    @Nullable
    public synchronized <T> T getService(@NonNull Class<T> type) {
        return type.cast(services.get(type));
    }

    public synchronized <T> void register(@NonNull Class<T> type, @Nullable T service) {
        if (service == null) {
            services.remove(type);
        } else {
            services.put(type, service);
        }
    }
}
