package co.prinezo.feelapp.ui_components;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as a phone's VM: it reports itself as Dalvik before the app's first Retrofit call, so Retrofit
 * hands its callbacks to the main looper as on a device. Its tests get a sandbox of their own (the class
 * loader's configuration names this runner), where Retrofit first loads after the name is set.
 */
public class PhoneRunner extends RobolectricTestRunner {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    public PhoneRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentClass(PhoneRunner.class.getName()).build();
    }
}
