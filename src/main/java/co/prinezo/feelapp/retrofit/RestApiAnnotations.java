/*
 * Groups string constants into @StringDef annotation types, so that lint can flag any String
 * annotated with one of them that receives a value outside its set. With SOURCE retention the
 * annotations are dropped after compilation, and only the constant strings reach the compiled
 * code.
 */
package co.prinezo.feelapp.retrofit;

import androidx.annotation.Keep;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class RestApiAnnotations {

    /**
     * The values must be used exactly as written: CALIBRATION is lowercase, while CBT and AMH are
     * uppercase.
     */
    @StringDef({api_key_profile_completion_t.CBT, api_key_profile_completion_t.CALIBRATION, api_key_profile_completion_t.AMH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface api_key_profile_completion_t {
        String CBT = "CBT";
        String CALIBRATION = "calibration";
        String AMH = "AMH";
    }

    @StringDef({api_key_edit_exercise_action_t.REMOVE ,api_key_edit_exercise_action_t.COMPLETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface api_key_edit_exercise_action_t {
        String REMOVE = "remove";
        String COMPLETE = "complete";
    }

    /**
     * Holds the same two strings as api_key_edit_exercise_action_t, but as a separate type, so
     * lint checks each kind of edit against its own set.
     */
    @StringDef({api_key_edit_weekly_task_action_t.REMOVE ,api_key_edit_weekly_task_action_t.COMPLETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface api_key_edit_weekly_task_action_t {
        String REMOVE = "remove";
        String COMPLETE = "complete";
    }

    /**
     * Key names for a moment, with mixed casing, so each string must be sent exactly as written.
     * CREATED matches the query name that RestApi.getMoment uses.
     */
    @StringDef({api_key_post_moment_t.TIMESTAMP_KEY,  api_key_post_moment_t.SENSOR_OR_USER_REPORTED, api_key_post_moment_t.FEELING,
                api_key_post_moment_t.TAGS, api_key_post_moment_t.THOUGHTS, api_key_post_moment_t.BEHAVIOURS, api_key_post_moment_t.BODILY_SENSATIONS,
                api_key_post_moment_t.EVENTS, api_key_post_moment_t.FEEDBACK, api_key_post_moment_t.COGNITIVE_DISTORTIONS, api_key_post_moment_t.INTENSITY,
                api_key_post_moment_t.LOCATION, api_key_post_moment_t.CREATED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface api_key_post_moment_t {
        String TIMESTAMP_KEY = "timestamp";
        String SENSOR_OR_USER_REPORTED = "SensorOrUserReported";
        String FEELING = "Feeling";
        String TAGS = "Tags";
        String THOUGHTS = "Thoughts";
        String BEHAVIOURS = "Behaviours";
        String BODILY_SENSATIONS = "BodilySensations";
        String EVENTS = "Events";
        String FEEDBACK = "feedback";
        String COGNITIVE_DISTORTIONS = "CognitiveDistortions";
        String INTENSITY = "Intensity";
        String LOCATION = "location";
        String CREATED = "Created";
    }
}
