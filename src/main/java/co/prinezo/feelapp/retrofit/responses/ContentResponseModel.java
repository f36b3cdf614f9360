/*
 * Holds four lists of display/value pairs, one per emotion, filled by field name from a response.
 * Each get...DisplayList method first stores an empty list in place of a null one. It then copies
 * the display strings in order into a new list, so callers get an empty result rather than null.
 * The raw list getters return the stored field itself, which stays null until the matching
 * display-list method has run.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ContentResponseModel {
    private ArrayList<ContentInnerModel> angry;
    private ArrayList<ContentInnerModel> happy;
    private ArrayList<ContentInnerModel> calm;
    private ArrayList<ContentInnerModel> sad;

    /**
     * Builds a fresh list on each call. For example, entries with displays "A" and "B" give ["A",
     * "B"], and an entry with no display adds null.
     */
    public ArrayList<String> getAngryDisplayList() {
        if (angry == null) {
            angry = new ArrayList<>();
        }
        ArrayList<String> localList = new ArrayList<String>();
        for (ContentInnerModel element : angry) {
            localList.add(element.getDisplay());
        }
        return localList;
    }

    public ArrayList<String> getCalmDisplayList() {
        if (calm == null) {
            calm = new ArrayList<>();
        }
        ArrayList<String> localList = new ArrayList<String>();
        for (ContentInnerModel element : calm) {
            localList.add(element.getDisplay());
        }
        return localList;
    }

    public ArrayList<String> getHappyDisplayList() {
        if (happy == null) {
            happy = new ArrayList<>();
        }
        ArrayList<String> localList = new ArrayList<String>();
        for (ContentInnerModel element : happy) {
            localList.add(element.getDisplay());
        }
        return localList;
    }

    public ArrayList<String> getSadDisplayList() {
        if (sad == null) {
            sad = new ArrayList<>();
        }
        ArrayList<String> localList = new ArrayList<String>();
        for (ContentInnerModel element : sad) {
            localList.add(element.getDisplay());
        }
        return localList;
    }

    public ArrayList<ContentInnerModel> getAngry() {
        return angry;
    }

    public ArrayList<ContentInnerModel> getCalm() {
        return calm;
    }

    public ArrayList<ContentInnerModel> getHappy() {
        return happy;
    }

    public ArrayList<ContentInnerModel> getSad() {
        return sad;
    }

    /**
     * Non-static inner class; each instance carries a display text and its matching value.
     */
    @Keep
    public class ContentInnerModel {
        private String display;
        private String value;

        public String getDisplay() {
            return display;
        }

        public String getValue() {
            return value;
        }
    }
}
