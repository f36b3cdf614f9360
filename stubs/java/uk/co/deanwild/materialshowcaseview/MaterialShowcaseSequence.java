// Stand-in for MaterialShowcaseView's MaterialShowcaseSequence: shows tips one after another, each after the previous is dismissed; a sequence with an id shows once.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    public interface OnSequenceItemDismissedListener {
        void onDismiss(MaterialShowcaseView itemView, int position);
    }

    private final Activity activity;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShowcaseConfig config;
    private OnSequenceItemDismissedListener onItemDismissedListener;
    private String singleUseId;
    private boolean running;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        singleUse(sequenceId);
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        if (config != null) {
            item.applyConfig(config);
        }
        items.add(item);
        return this;
    }

    public void setOnItemDismissedListener(OnSequenceItemDismissedListener listener) {
        onItemDismissedListener = listener;
    }

    public MaterialShowcaseSequence singleUse(String sequenceId) {
        singleUseId = sequenceId;
        return this;
    }

    public void start() {
        // Only a completion flag, set after the last tip, is stored per sequence id, so a sequence
        // left part-way starts again from its first tip; the library stores the position reached
        // and resumes from the next unseen tip.
        if (running || items.isEmpty() || (singleUseId != null && prefs().getBoolean(singleUseId, false))) {
            return;
        }
        running = true;
        showItem(0);
    }

    private void showItem(int position) {
        if (position >= items.size()) {
            running = false;
            if (singleUseId != null) {
                prefs().edit().putBoolean(singleUseId, true).apply();
            }
            return;
        }
        MaterialShowcaseView item = items.get(position);
        item.onDismissed = () -> {
            if (onItemDismissedListener != null) {
                onItemDismissedListener.onDismiss(item, position);
            }
            showItem(position + 1);
        };
        handler.postDelayed(() -> {
            if (!activity.isFinishing()) {
                item.show();
            }
        }, item.getDelay());
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(MaterialShowcaseView.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
