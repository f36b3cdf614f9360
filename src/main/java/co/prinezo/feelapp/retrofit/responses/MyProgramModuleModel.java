/*
 * Describes a program module by id, title, status and quest list, each read by field name. The
 * quest, status and title getters store an empty list or string in place of null, so repeated
 * calls share one object. The id is returned as read and may be null.
 */
package co.prinezo.feelapp.retrofit.responses;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;

@Keep
public class MyProgramModuleModel {
    private String id;
    private String title;
    private String status;

    private ArrayList<MyProgramQuestModel> quests;

    public ArrayList<MyProgramQuestModel> getQuests() {
        if (quests == null) {
            quests = new ArrayList<>();
        }
        return quests;
    }

    public @NonNull
    String getStatus() {
        if (TextUtils.isEmpty(status)) {
            status = "";
        }
        return status;
    }

    public @NonNull
    String getTitle() {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    public String getId() {
        return id;
    }
}
