package co.prinezo.feelapp.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module for SharedPreferences access.
 * 
 * Provides application-level SharedPreferences for storing app settings,
 * preferences, and configuration data that persists between app sessions.
 */
@Module
public class SharedPreferencesModule {

    /**
     * Provides an instance of SharedPreferences for application storage.
     * 
     * @param context The application context
     * @return SharedPreferences instance with private mode
     */
    @Provides
    @Singleton
    public SharedPreferences createSharedPreferences(Context context) {
        // The file name and mode fix where values persist; renaming the file leaves earlier
        // settings behind in the old one. MODE_PRIVATE limits access to this app.
        return context.getSharedPreferences("feel-app_pref", Context.MODE_PRIVATE);
    }
}
