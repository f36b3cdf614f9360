/*
 * Represents one journal entry read from JSON and handed between Android components as a
 * Parcelable. The events, behaviours and thoughts fields each hold plain text, a link containing
 * an S3 host marker, or a NO_... sentinel, and the paired ...Audio, ...AudioFileName and ...Text
 * getters sort each value into one view. The created field holds epoch milliseconds as text, which
 * the date getters parse and format in US English or German depending on
 * MyDateUtils.getCurrentLocale. writeToParcel and the private Parcel constructor must keep the
 * same field order.
 */
package co.prinezo.feelapp.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.Keep;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.utilities.MyDateUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.annotation.Nullable;

@Keep
public class JournalModel implements Parcelable {

    /**
     * Rebuilds entries through the private Parcel constructor; newArray only allocates an empty
     * array.
     */
    public static final Creator<JournalModel> CREATOR = new Creator<JournalModel>() {
        @Override
        public JournalModel createFromParcel(Parcel in) {
            return new JournalModel(in);
        }

        @Override
        public JournalModel[] newArray(int size) {
            return new JournalModel[size];
        }
    };
    /**
     * Host marker in lower case; a field that contains it, in any letter case, counts as an audio
     * link rather than text.
     */
    private static String AUDIO_COMPARE = ".s3.amazonaws.com/";
    @SerializedName("Feeling")
    private String feeling;
    @SerializedName("Events")
    private String events;
    @SerializedName("Behaviours")
    private String behaviours;
    @SerializedName("Thoughts")
    private String thoughts;
    @SerializedName("Intensity")
    private String intensity;
    @SerializedName("Image")
    private String image;
    @SerializedName("Tags")
    private ArrayList<String> tags;
    @SerializedName("BodilySensations")
    private ArrayList<String> bodilySensations;
    /**
     * Epoch milliseconds as decimal text. Every date getter parses it and throws
     * NumberFormatException if it is null or not a number.
     */
    private String created;
    private String updated;

    @SerializedName("CognitiveDistortions")
    private ArrayList<String> cognitiveDistortions;

    /**
     * Returns the raw value only when it is non-empty, not the NO_BEHAVIOURS sentinel, and
     * contains the S3 marker. getBehaviorText covers the opposite case, so at most one of the two
     * is non-null.
     */
    @Nullable
    public String getBehaviorAudio() {
        if (!TextUtils.isEmpty(behaviours) && !behaviours.equals("NO_BEHAVIOURS")) {
            String temp = behaviours.toLowerCase();
            if (temp.contains(AUDIO_COMPARE)) {
                return behaviours;
            }
        }
        return null;
    }

    @Nullable
    public String getBehaviorAudioFileName() {
        if (!TextUtils.isEmpty(behaviours) && !behaviours.equals("NO_BEHAVIOURS")) {
            String temp = behaviours.toLowerCase();
            if (temp.contains(AUDIO_COMPARE)) {
                String[] segments = behaviours.split(AUDIO_COMPARE);
                if (segments.length > 1) {
                    return segments[1];
                }
            }
        }
        return null;
    }

    @Nullable
    public String getBehaviorText() {
        if (!TextUtils.isEmpty(behaviours) && !behaviours.equals("NO_BEHAVIOURS")) {
            String temp = behaviours.toLowerCase();
            if (!temp.contains(AUDIO_COMPARE)) {
                return behaviours;
            }
        }
        return null;
    }

    /**
     * Creates and stores an empty list when none was read, so the returned list is the field
     * itself and changes made to it persist.
     */
    public ArrayList<String> getBodilySensations() {
        if (bodilySensations == null) {
            bodilySensations = new ArrayList<>();
        }
        return bodilySensations;
    }

    /**
     * Formats with the full weekday and month names in upper case, in US English unless the
     * current language is "de". For example, created "0" in a UTC time zone gives "THURSDAY,
     * JANUARY 01, 1970".
     */
    public String getCreateDate() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(Long.parseLong(created)));
        String fmtDateString;
        if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            fmtDateString = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.US)
                    .format(calendar.getTime()).toUpperCase();
        } else {
            fmtDateString = new SimpleDateFormat("EEEE, dd MMMM, yyyy", Locale.GERMANY)
                    .format(calendar.getTime()).toUpperCase();
        }
        return fmtDateString;
    }

    /**
     * Joins a short date ending in "@" with the time. For example, created "0" in UTC, with US
     * English and a 12-hour clock, gives "Thu, Jan 01 @" followed by "12:00 am" as passed through
     * MyDateUtils.fix12hGerman.
     */
    public String getCreateDateForJournalList() {
        String calendarString;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(Long.parseLong(created)));
        Locale selectedLocale;
        if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            selectedLocale = Locale.US;
            calendarString = new SimpleDateFormat("EE, MMM dd @", selectedLocale).format(calendar.getTime());
        } else {
            selectedLocale = Locale.GERMANY;
            calendarString = new SimpleDateFormat("EE, dd MMM @", selectedLocale).format(calendar.getTime());
        }

        String createTime;
        // The clock style follows the device's 24-hour setting read through the application
        // context, not the chosen locale.
        if (!DateFormat.is24HourFormat(FeelApplication.getAppContext())) {
            createTime = new SimpleDateFormat("h:mm a", selectedLocale).format(calendar.getTime()).toLowerCase(selectedLocale);
            createTime = MyDateUtils.fix12hGerman(createTime);
        } else {
            createTime = new SimpleDateFormat("HH:mm", selectedLocale).format(calendar.getTime()).toLowerCase(selectedLocale);
        }

        return calendarString + createTime;
    }

    // Day number
    public String getCreateDayNumber() {
        // Two-digit day of month in the device time zone; for example, the 5th gives "05".
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(Long.parseLong(created)));
        return DateFormat.format("dd", calendar).toString();
    }

    // Abbreviation for day
    public String getCreateDayText() {
        // Formatted by android DateFormat, so the device locale names the day, unlike the fixed
        // locales used by the other date getters.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(Long.parseLong(created)));
        return DateFormat.format("EE", calendar).toString();
    }

    /**
     * Uses the same clock choice as getCreateDateForJournalList, but with Locale.ENGLISH rather
     * than Locale.US. For example, 14:05 gives "14:05" on a 24-hour device, or "2:05 pm" before
     * fix12hGerman otherwise.
     */
    public String getCreateTime() {
        String fmtTimeString;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(Long.parseLong(created)));
        String formattedString;
        Locale selectedLocale;
        if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
            selectedLocale = Locale.ENGLISH;
        } else {
            selectedLocale = Locale.GERMANY;
        }
        if (!DateFormat.is24HourFormat(FeelApplication.getAppContext())) {
            fmtTimeString = new SimpleDateFormat("h:mm a", selectedLocale)
                    .format(calendar.getTime()).toLowerCase(selectedLocale);
            formattedString = MyDateUtils.fix12hGerman(fmtTimeString);
        } else {
            fmtTimeString = new SimpleDateFormat("HH:mm", selectedLocale)
                    .format(calendar.getTime()).toLowerCase(selectedLocale);
            formattedString = fmtTimeString;
        }
        return formattedString;
    }

    /**
     * Follows the same rules as getBehaviorAudio, with NO_EVENTS as the sentinel.
     */
    @Nullable
    public String getEventAudio() {
        if (!TextUtils.isEmpty(events) && !events.equals("NO_EVENTS")) {
            String temp = events.toLowerCase();
            if (temp.contains(AUDIO_COMPARE)) {
                return events;
            }
        }
        return null;
    }

    @Nullable
    public String getEventAudioFileName() {
        if (!TextUtils.isEmpty(events) && !events.equals("NO_EVENTS")) {
            String temp = events.toLowerCase();
            if (temp.contains(AUDIO_COMPARE)) {
                String[] segments = events.split(AUDIO_COMPARE);
                if (segments.length > 1) {
                    return segments[1];
                }
            }
        }
        return null;
    }

    @Nullable
    public String getEventText() {
        if (!TextUtils.isEmpty(events) && !events.equals("NO_EVENTS")) {
            String temp = events.toLowerCase();
            if (!temp.contains(AUDIO_COMPARE)) {
                return events;
            }
        }
        return null;
    }

    @Nullable
    public String getImage() {
        // The sentinel check upper-cases first, so "no_image" also counts as no image.
        if (!TextUtils.isEmpty(image) && !image.toUpperCase().equals("NO_IMAGE")) {
            return image;
        }
        return null;
    }

    /**
     * An empty or null value is stored back as "0" before parsing. For example, "7" gives 7;
     * non-numeric text throws NumberFormatException.
     */
    public int getIntensity() {
        if (TextUtils.isEmpty(intensity)) {
            intensity = "0";
        }
        return Integer.parseInt(intensity);
    }

    /**
     * Uses the same create-and-store behaviour as getBodilySensations.
     */
    public ArrayList<String> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    @Nullable
    public String getThoughtAudio() {
        if (!TextUtils.isEmpty(thoughts) && !thoughts.equals("NO_THOUGHTS")) {
            String temp = thoughts.toLowerCase();
            if (temp.contains(AUDIO_COMPARE)) {
                return thoughts;
            }
        }
        return null;
    }

    @Nullable
    public String getThoughtAudioFileName() {
        if (!TextUtils.isEmpty(thoughts) && !thoughts.equals("NO_THOUGHTS")) {
            String temp = thoughts.toLowerCase();
            if (temp.contains(AUDIO_COMPARE)) {
                String[] segments = thoughts.split(AUDIO_COMPARE);
                if (segments.length > 1) {
                    return segments[1];
                }
            }
        }
        return null;
    }

    @Nullable
    public String getThoughtText() {
        if (!TextUtils.isEmpty(thoughts) && !thoughts.equals("NO_THOUGHTS")) {
            String temp = thoughts.toLowerCase();
            if (!temp.contains(AUDIO_COMPARE)) {
                return thoughts;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings, then tags, bodily sensations, created and cognitive distortions. Each
     * list is preceded by a byte, 0 for null and 1 for present. The updated field is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feeling);
        dest.writeString(events);
        dest.writeString(behaviours);
        dest.writeString(thoughts);
        dest.writeString(intensity);
        dest.writeString(image);

        if (tags == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(tags);
        }

        if (bodilySensations == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(bodilySensations);
        }

        dest.writeString(created);

        if (cognitiveDistortions == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(cognitiveDistortions);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. A 0 flag leaves an empty list, so null
     * lists come back empty and updated comes back null.
     */
    private JournalModel(Parcel in) {
        feeling = in.readString();
        events = in.readString();
        behaviours = in.readString();
        thoughts = in.readString();
        intensity = in.readString();
        image = in.readString();

        tags = new ArrayList<>();
        if (in.readByte() != 0) {
            in.readList(tags, String.class.getClassLoader());
        }

        bodilySensations = new ArrayList<>();
        if (in.readByte() != 0) {
            in.readList(bodilySensations, String.class.getClassLoader());
        }

        created = in.readString();

        cognitiveDistortions = new ArrayList<>();
        if (in.readByte() != 0) {
            in.readList(cognitiveDistortions, String.class.getClassLoader());
        }
    }

    /**
     * Unlike getTags, no empty list is made here. The result is null when the JSON had no
     * CognitiveDistortions and the entry was not rebuilt from a parcel.
     */
    public ArrayList<String> getCognitiveDistortions() {
        return cognitiveDistortions;
    }

    public String getCreateTimestamp() {
        return created;
    }

    /**
     * Maps a null or unrecognised feeling to "Joyous"; for example, "Angry" or a lower-case "sad"
     * both give "Joyous".
     */
    public String getFeeling() {
        switch (feeling == null ? "Joyous" : feeling) {
            case "Content":
                return "Content";
            case "Sad":
                return "Sad";
            case "Distressed":
                return "Distressed";
            case "Joyous":
            default:
                return "Joyous";
        }
    }

    public String getUpdateTimestamp() {
        return updated;
    }

    public void setCognitiveDistortions(ArrayList<String> cognitiveDistortions) {
        this.cognitiveDistortions = cognitiveDistortions;
    }
}
