package co.prinezo.feelapp.ui_components.mood_ball;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the phone's VM: it names itself Dalvik before the app's first Retrofit call, so Retrofit
 * hands its callbacks to the main looper as on a device. The class loader's configuration names this runner,
 * so its tests get a sandbox of their own, where Retrofit first loads after the name is set.
 */
public class PhoneVm extends RobolectricTestRunner {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    public PhoneVm(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentClass(PhoneVm.class.getName()).build();
    }
}
