package co.prinezo.feelapp.ui_components.login_register_forgot;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Test helper: on a phone Retrofit hands its callbacks to the main thread; on the JVM it does not
 * recognise Android and calls them on OkHttp's threads. This gives it the phone's main-thread executor.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
