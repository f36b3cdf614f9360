/*
 * Activity with no UI of its own: it takes the link from its launching intent, rewrites the link
 * to https, hands it to the web view screen and then closes.
 */
package co.prinezo.feelapp.utilities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;

public class ParseWebLinkActivity extends Activity {

    public final void openInWebview(Uri uri) {
        Bundle bundle = new Bundle();
        String url = uri.buildUpon().scheme("https").build().toString();
        bundle.putString("WEBVIEW_URL", url);
        MyFunctionUtils.jump(this, WebviewActivity.class, false, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null  && intent.getData() != null) {
            Uri data = intent.getData();
            openInWebview(data);
        }
        // Finishes in every case, including when no link was supplied.
        finish();
    }
}
