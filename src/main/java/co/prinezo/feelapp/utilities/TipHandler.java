/*
 * Tracks which tips the user has seen and which server completion calls failed. Each list is
 * stored in preferences as a comma-terminated string, under "tips_seen" and
 * "tips_api_call_failed". updateTipCompletionRequest marks a tip seen locally at once, then sends
 * the API call and adds the tip to or removes it from the failed list by outcome.
 * retryMarkingTipsSeenIfAny resends the failed tips of one group.
 */
package co.prinezo.feelapp.utilities;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import co.prinezo.feelapp.retrofit.RestApi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipHandler {

    /**
     * Each group lists the tip ids that must all be seen before the group counts as seen.
     */
    public enum Tip {
        A(new String[]{"A1", "A2", "A3", "A4"}),
        B(new String[]{"B1", "B2"}),
        EXERCISES(new String[]{"C1", "C2"});

        public String[] tips;

        Tip(String[] tips) {
            this.tips = tips;
        }
    }

    public SharedPreferences preferences;
    public RestApi api;

    public TipHandler(SharedPreferences sharedPreferences, RestApi retrofitApi) {
        preferences = sharedPreferences;
        api = retrofitApi;
    }

    /**
     * @param key      - seen, failed
     * @param tip      - tip name
     * @param toRemove - true if tip has to be removed from the list, false otherwise
     */
    public final void updateTipList(String key, String tip, boolean toRemove) {
        String seenTips = preferences.getString(key, "");
        // Presence is a substring test on the stored string, e.g. with "A1,B2," stored both "A1"
        // and "B2" are found.
        boolean alreadySeen = seenTips.contains(tip);
        if (!toRemove && !alreadySeen) {
            // Appends the id with a trailing comma, e.g. "" becomes "A1," and then "A1,A2,".
            seenTips += tip + ",";
            preferences.edit().putString(key, seenTips).apply();
        }
        if (toRemove) {
            // Deletes the "tip," entry; if it is absent the string is unchanged but still written
            // back.
            seenTips = seenTips.replace(tip + ",", "");
            preferences.edit().putString(key, seenTips).apply();
        }
    }

    public boolean isTipSeen(Tip tip) {
        String seenTips = preferences.getString("tips_seen", "");
        // Starts true and ANDs in each id, so group A needs all four ids present; a group with no
        // ids would count as seen.
        boolean alreadySeen = true;
        for (String i : tip.tips) {
            alreadySeen = alreadySeen && seenTips.contains(i);
        }
        return alreadySeen;
    }

    public void retryMarkingTipsSeenIfAny(Tip tip) {
        String tipsFailed = preferences.getString("tips_api_call_failed", "");
        // An empty failed list means there is nothing to retry.
        if (TextUtils.isEmpty(tipsFailed))
            return;
        for (String i : tip.tips) {
            if (tipsFailed.contains(i)) {
                updateTipCompletionRequest(i);
            }
        }
    }

    public void updateTipCompletionRequest(final String tip) {
        // Marked seen before the request, so the tip counts as seen locally whatever the server
        // answers.
        updateTipList("tips_seen", tip, false);
        api.updateTipCompletionStatus(tip).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Success clears the tip from the failed list so later retries skip it.
                    updateTipList("tips_api_call_failed", tip, true);
                    MyFunctionUtils.printLog("feel-app-retrofit", "TIP COMPLETION UPDATED - " + tip);
                } else {
                    // A non-2xx reply is handled like a network failure: the tip is queued for a
                    // retry.
                    updateTipList("tips_api_call_failed", tip, false);
                    MyFunctionUtils.printLog("feel-app-retrofit", "TIP COMPLETION FAILED - " + tip, true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                updateTipList("tips_api_call_failed", tip, false);
                MyFunctionUtils.printLog("feel-app-retrofit", "TIP COMPLETION FAILED - " + tip, true);
            }
        });
    }
}
