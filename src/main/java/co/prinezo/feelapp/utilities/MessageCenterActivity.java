/*
 * Beacon activity that opens on the previous-messages screen. messageCenterIntent puts a signature
 * on the launch intent. onCreate injects dependencies first. If that signature is present, it
 * replaces the launch intent with a new one carrying the signature, an empty screen-argument list
 * and the previous-messages screen key, all before the superclass's onCreate runs, so any
 * getIntent call there sees the new intent.
 */
package co.prinezo.feelapp.utilities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.prinezo.feelapp.FeelApplication;

import com.melvinia.beacon.model.BeaconScreens;
import com.melvinia.beacon.ui.BeaconActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 *  Activity that opens the beacon on the previous messages screen
 */

public class MessageCenterActivity extends BeaconActivity {

    @Inject BeaconUtil beaconUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((FeelApplication)getApplication()).getAppComponent().inject(this);
        Intent intent = new Intent();
        intent.putStringArrayListExtra(BEACON_SCREEN_ARGS_KEY, new ArrayList<String>());
        intent.putExtra(BeaconActivity.BEACON_SCREEN_KEY, BeaconScreens.PREVIOUS_MESSAGES);
        // Without a signature the built intent is dropped and the original launch intent stays.
        if (getIntent().hasExtra(KEY_SIGNATURE)) {
            String bundleKey = getIntent().getExtras().getString(KEY_SIGNATURE);
            intent.putExtra(KEY_SIGNATURE,bundleKey);
            setIntent(intent);
        }
        super.onCreate(savedInstanceState);
    }

    @NonNull
    public static Intent messageCenterIntent(@NonNull Context context, @NonNull String signature) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra(KEY_SIGNATURE, signature);
        return intent;
    }

}
