import java.util.Set;

import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.android.synthetic.AndroidConfigurationKeys;
import org.jetbrains.kotlin.android.synthetic.AndroidExtensionsFeature;
import org.jetbrains.kotlin.com.intellij.mock.MockProject;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/**
 * Build tool, not app code: the Kotlin Android Extensions compiler plugin (synthetic views, LayoutContainer,
 * Parcelize) as its own registrar does it, less the "no longer supported" error that Kotlin 1.8+ builds of the
 * plugin report before registering the very same extensions. tools/AndroidPrepare.java compiles this class
 * and puts it into a copy of the plugin jar in place of the original registrar.
 */
public final class AndroidExtensionsRegistrar implements ComponentRegistrar {
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
        Set<AndroidExtensionsFeature> features = configuration.get(AndroidConfigurationKeys.INSTANCE.getFEATURES());
        if (features == null) features = Set.of(AndroidExtensionsFeature.values());
        boolean experimental = "true".equals(configuration.get(AndroidConfigurationKeys.INSTANCE.getEXPERIMENTAL()));
        if (features.contains(AndroidExtensionsFeature.PARCELIZE)) AndroidComponentRegistrar.Companion.registerParcelExtensions(project);
        if (features.contains(AndroidExtensionsFeature.VIEWS)) AndroidComponentRegistrar.Companion.registerViewExtensions(configuration, experimental, project);
    }

    @Override
    public boolean getSupportsK2() { return false; }
}
