package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

/**
 * A mood booster (GET user/moodboosters): the id "brex" opens the breathing screen, any other
 * opens link. Field names match the JSON keys.
 */
@Keep
public class MoodBoosterModel {
    private String id;
    private String title;
    private String image;
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
