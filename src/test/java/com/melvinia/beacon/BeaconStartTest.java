/*
 * Starts Beacon with the application context and an ID before each test, then checks three things.
 * Every definition in its Koin graph must resolve. Prefilled forms set through the static API must
 * be kept in the datastore. Configuration overrides may only switch off features the served
 * configuration enables. The Builder's build call starts the graph that the static Beacon methods
 * and the datastore read, so it has to run before any of them.
 */
package com.melvinia.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.di.BeaconKoinModules;

import com.melvinia.beacon.internal.core.model.BeaconConfigApi;
import com.melvinia.beacon.internal.core.model.DisplayConfigApi;
import com.melvinia.beacon.internal.core.model.DocsConfigApi;
import com.melvinia.beacon.internal.core.model.LabelsConfigApi;
import com.melvinia.beacon.internal.core.model.MessagingConfigApi;
import com.melvinia.beacon.model.BeaconConfigOverrides;
import com.melvinia.beacon.model.PreFilledForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.parameter.ParametersHolderKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class BeaconStartTest {

    @Before
    public void buildBeacon() {
        // Runs before each test, so every test starts with Beacon built for the same application
        // and ID.
        new Beacon.Builder().withContext(RuntimeEnvironment.getApplication()).withBeaconId("beacon-1").build();
    }

    @Test
    public void buildStartsTheGraphAndEveryDefinitionResolves() {
        assertEquals("beacon-1", Beacon.beaconId());
        Koin koin = BeaconKoinModules.KoinHolder.getKoinApplication().getKoin();
        assertFalse(koin.getInstanceRegistry().getInstances().isEmpty());
        // Each factory is asked for its instance by primary type and qualifier, and a definition
        // that takes parameters gets a single false. A definition that cannot be built throws or
        // yields null, failing the test with that definition in the message.
        for (InstanceFactory<?> factory : koin.getInstanceRegistry().getInstances().values()) {
            BeanDefinition<?> definition = factory.getBeanDefinition();
            Object instance = koin.get(definition.getPrimaryType(), definition.getQualifier(),
                    () -> ParametersHolderKt.parametersOf(false));
            assertNotNull(definition.toString(), instance);
        }
    }

    @Test
    public void prefilledFormsOfBothJavaFormsAreStoredAndReadBack() {
        PreFilledForm short3 = new PreFilledForm("Ann", "Subject", "Message");
        // A form made with the three-argument constructor must come back equal from the datastore.
        Beacon.addPreFilledForm(short3);
        assertEquals(short3, Beacon.getDatastore().getPreFilledForm());

        // The five-argument form adds a map and a list of content URIs, and equality must cover
        // them too.
        PreFilledForm long5 = new PreFilledForm("", "Subject", "Message",
                Collections.singletonMap(14232, "77"), new ArrayList<>(Arrays.asList("content://a/1")));
        Beacon.addPreFilledForm(long5);
        assertEquals(long5, Beacon.getDatastore().getPreFilledForm());

        // After the reset, the stored form equals one of three empty strings.
        Beacon.prefilledFormReset();
        assertEquals(new PreFilledForm("", "", ""), Beacon.getDatastore().getPreFilledForm());
    }

    @Test
    public void overridesOnlyTurnServedFeaturesOff() {
        // The served config enables docs and chat and disables messaging, since config takes them
        // in the order docs, chat, messaging.
        Beacon.getDatastore().setRawConfig(config(true, true, false));

        // The override's first argument is false, and afterwards chat is expected off while docs
        // stay on.
        Beacon.setConfigOverrides(new BeaconConfigOverrides(false, null, true, true));

        assertFalse(Beacon.getDatastore().getChatEnabled());
        assertTrue(Beacon.getDatastore().getDocsEnabled());
        // messaging is off on the server; an override can't turn it on
        assertFalse(Beacon.getDatastore().getMessagingEnabled());
    }

    /**
     * BeaconConfigApi takes the docs and messaging switches before the messaging settings that
     * hold chat, so its order differs from this helper's. Every other setting is off or empty.
     */
    private static BeaconConfigApi config(boolean docs, boolean chat, boolean messaging) {
        return new BeaconConfigApi("beacon-1", "Beacon", null, new DisplayConfigApi(), docs, messaging,
                new MessagingConfigApi(chat, new com.melvinia.beacon.internal.core.model.ChatConfigApi(false),
                        new com.melvinia.beacon.internal.core.model.ContactFormConfigApi(false, false, false, false),
                        com.melvinia.beacon.internal.core.model.BeaconAuthType.basic),
                new LabelsConfigApi(), new DocsConfigApi(false, Collections.emptyList()));
    }
}
