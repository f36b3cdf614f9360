/*
 * Shows no UI and finishes in onCreate. If it is the only activity in its task, it first starts
 * HomeScreenActivity so that tapping the notification still lands in the app.
 */
package co.prinezo.feelapp.ble;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;

//Activity opened from the DFU notification
public class DfuNotificationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTaskRoot()){
            // Start the app before finishing
            final Intent intent = new Intent(this, HomeScreenActivity.class);
            // NEW_TASK lets the home screen start as the root of a task even though this activity
            // is about to finish.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Runs in both branches, so this trampoline never stays on the back stack.
        finish();
    }
}
