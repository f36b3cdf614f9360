package co.prinezo.feelapp.dagger.module;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module for providing Mixpanel analytics API.
 * 
 * This module provides the Mixpanel analytics instance used for tracking
 * analytics events throughout the application.
 */
@Module
public class MixpanelModule {

    /**
     * Provides a singleton instance of MixpanelAPI for analytics tracking.
     * 
     * @param context The application context
     * @return A MixpanelAPI instance
     */
    @Provides
    @Singleton
    public MixpanelAPI createMixpanelApi(Context context) {
        // The third argument turns on Mixpanel's automatic event tracking. The context passed in
        // comes from the Context binding.
        return MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", true);
    }
}
