package co.prinezo.feelapp.ui_components;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric as a phone's VM: it reports itself as Dalvik before the app's first Retrofit call, so Retrofit
 * hands its callbacks to the main looper as on a device. Tests that use it also take @GraphicsMode(NATIVE),
 * which gives them their own sandbox, where Retrofit first loads after this runner set the name.
 */
public class PhoneRunner extends RobolectricTestRunner {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    public PhoneRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
