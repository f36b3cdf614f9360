/*
 * handleResponse takes a context and a message and does nothing with them; @Keep keeps the class
 * from being removed by shrinking.
 */
package co.prinezo.feelapp.retrofit;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class HandleErrorMessage {

    public static void handleResponse(Context context, String message) {

    }

}
