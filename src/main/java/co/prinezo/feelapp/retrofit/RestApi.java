/*
 * Declares the backend HTTP endpoints as a Retrofit interface. Retrofit turns each method into a
 * Call that, once executed or enqueued, sends the request to a path resolved against the client's
 * base URL. The configured converter then turns the reply into the declared model type, or the
 * reply is left raw as a ResponseBody. The parameter annotations decide where each value goes:
 * @Query and @QueryMap become URL query parameters, @Body is serialized as the request body, @Path
 * fills a template segment and @Url replaces the path entirely. Several paths are reached by more
 * than one method, such as PUT user/metadata and GET or POST user/exercises, and each of those
 * methods sends or reads a different subset of fields.
 */
package co.prinezo.feelapp.retrofit;

import co.prinezo.feelapp.retrofit.requests.FeelDataRequestModel;
import co.prinezo.feelapp.retrofit.requests.LocationPreferencesModel;
import co.prinezo.feelapp.retrofit.requests.NotificationsModel;
import co.prinezo.feelapp.retrofit.requests.QuestionnaireModel;
import co.prinezo.feelapp.retrofit.requests.SurveyModel;
import co.prinezo.feelapp.retrofit.requests.UserResponsesModel;
import co.prinezo.feelapp.retrofit.responses.BeaconModel;
import co.prinezo.feelapp.retrofit.responses.CalibrationStoryModel;
import co.prinezo.feelapp.retrofit.responses.ContentResponseModel;
import co.prinezo.feelapp.retrofit.responses.CreatePresignedURLModel;
import co.prinezo.feelapp.retrofit.responses.JournalModel;
import co.prinezo.feelapp.retrofit.responses.LocalizedGenderOptionsModel;
import co.prinezo.feelapp.retrofit.responses.LocalizedPoliciesModel;
import co.prinezo.feelapp.retrofit.responses.MessageResponse;
import co.prinezo.feelapp.retrofit.responses.MoodBoosterModel;
import co.prinezo.feelapp.retrofit.responses.MyProgramResponseModel;
import co.prinezo.feelapp.retrofit.responses.NotificationModel;
import co.prinezo.feelapp.retrofit.responses.NotificationsCheckResponseModel;
import co.prinezo.feelapp.retrofit.responses.SessionIntroAvailabilityModel;
import co.prinezo.feelapp.retrofit.responses.SessionModel;
import co.prinezo.feelapp.retrofit.responses.SessionWeeklyAvailabilityModel;
import co.prinezo.feelapp.retrofit.responses.SignedCookiesModel;
import co.prinezo.feelapp.retrofit.responses.SupportOptionsModel;
import co.prinezo.feelapp.retrofit.responses.UserFeaturesResponseModel;
import co.prinezo.feelapp.retrofit.responses.UserMetadataResponseModel;
import co.prinezo.feelapp.retrofit.responses.UserProfilePictureModel;
import co.prinezo.feelapp.retrofit.responses.VersionModel;
import co.prinezo.feelapp.retrofit.responses.exercise.ExerciseItemModel;
import co.prinezo.feelapp.retrofit.responses.exercise.ExerciseModel;
import co.prinezo.feelapp.retrofit.responses.vitals.VitalsBox;
import co.prinezo.feelapp.retrofit.responses.weekly_task.WeeklyTaskItemModel;
import co.prinezo.feelapp.retrofit.responses.weekly_task.WeeklyTaskModel;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Methods return unexecuted Calls, so each caller chooses between execute and enqueue, and a Call
 * can be run only once unless it is cloned.
 */
public interface RestApi {
    /**
     * Reads the same user/metadata resource that the PUT methods further down update, mostly one
     * query field at a time.
     */
    @GET("user/metadata")
    Call<UserMetadataResponseModel> getUserMetadata();

    @GET("user/vitals")
    Call<ArrayList<VitalsBox>> getUserVitals();

    @GET("user/moodboosters")
    Call<ArrayList<MoodBoosterModel>> getMoodBoosters();

    @GET("user/features")
    Call<UserFeaturesResponseModel> getUserFeatures();

    // === Moments ===

    @POST("user/moment")
    Call<JournalModel> createMoment(@QueryMap Map<String, String> moment, @Body JsonObject mediaMetadataBody);

    /**
     * Pages through journals: limit caps the page size and last carries the marker of the last
     * item already seen. Retrofit leaves a null lastSeen out of the URL. presign is sent as an int
     * rather than a boolean.
     */
    @GET("user/journals")
    Call<ArrayList<JournalModel>> getJournals(@Query("limit") int size, @Query("last") String lastSeen,
                                              @Query("presign") int presign);

    /**
     * The moment is looked up by its Created value, the same key string as
     * RestApiAnnotations.api_key_post_moment_t.CREATED.
     */
    @GET("user/moment")
    Call<JournalModel> getMoment(@Query("Created") String momentID);

    /**
     * Both editMoment overloads PUT the same path with the map entries as query parameters; this
     * one sends no body, while the next also sends a JSON body.
     */
    @PUT("user/moment")
    Call<JournalModel> editMoment(@QueryMap Map<String, String> moment);

    @PUT("user/moment")
    Call<JournalModel> editMoment(@QueryMap Map<String, String> moment, @Body JsonObject body);

    @GET("content/bodilysensations")
    Call<ContentResponseModel> getBodilySensations(@Query("language") String languageCode);

    /**
     * Unlike the other two content lookups, this one sends no language parameter.
     */
    @GET("content/cognitivedistortions")
    Call<ContentResponseModel> getCognitiveDistortions();

    @GET("content/tags")
    Call<ContentResponseModel> getTags(@Query("language") String languageCode);
    // ===============

    // === Notifications ===
    @GET("user/notifications")
    Call<ArrayList<NotificationModel>> getNotifications(@Query("limit") int size, @Query("last") String lastSeen,
                                                        @Query("language") String language);

    @GET("user/checknotifications")
    Call<NotificationsCheckResponseModel> checkNotifications();

    /**
     * The whole NotificationsModel is serialized as the body, and the reply is left unparsed.
     */
    @PUT("user/notification")
    Call<ResponseBody> putNotifications(@Body NotificationsModel model);

    /**
     * The channel ID and the notification service type travel as query parameters;
     * unregisterDevice below takes the same pair on its own path.
     */
    @POST("user/registerdevice")
    Call<ResponseBody> registerDevice(@Query("channel_id") String channelID, @Query("type") String notificationService);

    @POST("user/unregisterdevice")
    Call<ResponseBody> unregisterDevice(@Query("channel_id") String channelID, @Query("type") String notificationService);

    // === Profile Picture ===
    @POST("user/profile-picture")
    Call<UserProfilePictureModel> uploadProfilePicture(@Body JsonObject body);

    // === Devices Callabacks ===
    @GET("wristband/update")
    Call<VersionModel> getLatestVersion();

    /**
     * Device readings are posted as a serialized FeelDataRequestModel, and the reply is left
     * unparsed.
     */
    @POST("user/wristband")
    Call<ResponseBody> sendDeviceData(@Body FeelDataRequestModel data );

    // === Support Options ===
    @GET("user/supportoptions")
    Call<SupportOptionsModel> getSupportOptions();

    // === Exercises ===
    @POST("user/exercises")
    Call<ExerciseModel> editExercise(@Query("module") String module, @Query("exercise") String exerciseID,
                                     @Query("note") String mainNote, @Query("action") String action);

    // === Weekly Tasks ===
    @POST("user/exercises")
    Call<WeeklyTaskModel> editWeeklyTask(@Query("module") String weekId, @Query("exercise") String contentId,
                                         @Query("note") String note, @Query("action") String action);

    // === Exercises Listing ===
    @GET("user/exercises")
    Call<ArrayList<ExerciseItemModel>> getExercises();

    // === Weekly Tasks Listing ===
    @GET("user/exercises")
    Call<ArrayList<WeeklyTaskItemModel>> getWeeklyTasks();

    /**
     * Shares user/profilecompletion with updateTipCompletionStatus; this one sends the quest
     * parameter and the other sends tip.
     */
    @PUT("user/profilecompletion")
    Call<ResponseBody> updateProfileCompletionStatus(@Query("quest") String exerciseId);

    /**
     * Sends a POST with neither a body nor parameters.
     */
    @POST("user/append-properties")
    Call<ResponseBody> appendProperties();

    @PUT("user/profilecompletion")
    Call<ResponseBody> updateTipCompletionStatus(@Query("tip") String tipId);

    @POST("user/surveycompletion")
    Call<ResponseBody> completeSurvey(@Body SurveyModel model);

    /**
     * msgLang goes out under the query name language.
     */
    @GET("user/myprogram")
    Call<MyProgramResponseModel> getMyProgram(@Query("language") String msgLang);

    /**
     * Returns a CreatePresignedURLModel for the resource described in the body; no method here
     * performs the upload itself.
     */
    @POST("user/uploadURL")
    Call<CreatePresignedURLModel> generateUploadResourceURL(@Body JsonObject body);

    // === Create New Mood Booster ===
    @POST("user/moodbooster")
    Call<ResponseBody> addMoodBooster(@Body Map<String,String> body);

    // === Registration ===
    @POST("user/register")
    Call<ResponseBody> registerUser(@Body JsonObject body);

    // === Participant ID ===
    @GET("participantid")
    Call<ResponseBody> validateParticipantId(@Query("pid") String pid);

    /**
     * Same participantid path as validateParticipantId, but with POST instead of GET, and the pid
     * is again a query parameter.
     */
    @POST("participantid")
    Call<ResponseBody> bindParticipantId(@Query("pid") String pid);

    // === Update Preferred Notification Status ===
    @PUT("user/metadata")
    Call<ResponseBody> changeNotificationStatus(@Query("notifications") String notificationsMethod);

    // === Update Sleep Start Time ===
    @PUT("user/metadata")
    Call<ResponseBody> changeSleepStartTime(@Query("sleep_start_time") String sleepStartTime);

    // === Update Sleep End Time ===
    @PUT("user/metadata")
    Call<ResponseBody> changeSleepEndTime(@Query("sleep_end_time") String sleepEndTime);

    // === Update Sleep Start After Value ===
    @PUT("user/metadata")
    Call<ResponseBody> changeSleepStartAfter(@Query("sleep_start_after") String sleepStartAfter);

    // === Update Sleep Tracking ===
    @PUT("user/metadata")
    Call<ResponseBody> changeSleepModeStatus(@Query("sleep_mode") String sleepMode);

    // === Add User Metadata ===
    @PUT("user/metadata")
    Call<ResponseBody> addUserMetadata(@Query("name") String name, @Query("sex") String gender,
                                       @Query("birthday") String birthDate, @Query("language") String language,
                                       @Query("dominant_hand") String dominantHand, @Query("wristband_hand") String wristBandHand,
                                       @Query("sleep_start_time") String sleepStartTime, @Query("sleep_end_time") String sleepEndTime,
                                       @Query("sleep_start_after") String sleepStartAfter, @Query("sleep_mode") String sleepMode);

    // === Services Transfer ===
    @POST("user/transfer")
    Call<ResponseBody> transferUser(@Body JsonObject body);

    // === Update User Timezone ===
    @POST("user/timezone")
    Call<ResponseBody> postUserTimezone(@Body JsonObject timeZone);

    // === Get Calibration Stories ===
    @GET("user/calibration")
    Call<CalibrationStoryModel> getCalibrationStoriesStatus();

    // === Update Calibration Stories ===
    @POST("user/calibration/{emotion}")
    Call<ResponseBody> updateCalibrationStoryStatus(@Path("emotion") String emotion, @Query("status") String status);

    @GET
    Call<LocalizedPoliciesModel> getLocalizedPolicies(@Url String url, @Query("pid") String studyId);

    @GET("content/service-policy")
    Call<LocalizedPoliciesModel> getLocalizedPolicies(@Query("pid") String studyId);

    // === Get Session Intro Question Availabilities ===
    @GET("user/sessions/availability")
    Call<SessionIntroAvailabilityModel> getSessionsAvailability(@Query("sessionType") String sessionType, @Query("therapistGender") String therapistGender);

    /**
     * The body is a flat string-to-string map, serialized by the configured converter into a
     * single object.
     */
    @POST("user/session/prereserve")
    Call<ResponseBody> prebookIntroSession(@Body HashMap<String, String> body);

    /**
     * The Object value type lets this body mix plain strings with nested values in one request.
     */
    @POST("user/session/schedule")
    Call<ResponseBody> scheduleUserSessions(@Body HashMap<String, Object> body);

    /**
     * Same endpoint and query parameters as getSessionsAvailability; only the model the reply is
     * parsed into differs.
     */
    @GET("user/sessions/availability")
    Call<SessionWeeklyAvailabilityModel> getWeeklySessionsAvailability(@Query("sessionType") String sessionType, @Query("therapistGender") String therapistGender);

    // === Get User Sessions ===
    @GET("user/sessions")
    Call<SessionModel> getSessionInfo();

    //cookies
    @GET("functions/signed-cookies")
    Call<SignedCookiesModel> getSignedCookies();

    @GET("user/genderlocalization")
    Call<LocalizedGenderOptionsModel> getLocalizedGenderOptions();

    @POST("user/locationpreferences")
    Call<ResponseBody> sendLocationPreferences(@Body LocationPreferencesModel locationPreferences);

    /**
     * The answers go as a string-to-string map body instead of a dedicated request model.
     */
    @POST("user/sleep-quality")
    Call<ResponseBody> setSleepQualityAnswers(@Body Map<String, String> sleepQualityAnswers);

    @POST("user/responses")
    Call<ResponseBody> sendUserResponses(@Body UserResponsesModel userResponses);

    @POST("user/contentcompletion")
    Call<ResponseBody> setContentCompleted(@Body JsonObject body);

    @POST("user/set-questionnaire-completed")
    Call<ResponseBody> setQuestionnaireCompleted(@Body QuestionnaireModel questionnaireModel);

    /**
     * Unlike most neighbouring POSTs, the reply here is parsed into a MessageResponse instead of
     * being left raw.
     */
    @POST("user/seteducationalcontentdone")
    Call<MessageResponse> setEducationalContentDone(@Body Map<String, String> body);

    @GET("user/getproviderbeacon")
    Call<BeaconModel> getProviderBeacon();

    /**
     * Password data travels in the JSON body rather than in query parameters, which keeps it out
     * of the request URL.
     */
    @POST("user/updatepassword")
    Call<ResponseBody> changePassword(@Body JsonObject body);

}
