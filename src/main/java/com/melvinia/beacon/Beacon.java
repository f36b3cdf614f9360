/*
 * Static facade over one shared BeaconDatastore: a Builder collects a beacon id, a context and a
 * logging flag, and build() creates the datastore from the application context if none exists yet,
 * then the constructor writes the id and flag into it. Most static calls go through
 * getDatastore(), which throws SDKInitException until the datastore has been set, so build() or
 * setDatastore() must run first. Identity calls check that a beacon id is stored and that the
 * email is non-empty before logging in. Attribute calls read the stored map, change it and write
 * it back, with size caps on user and session attributes.
 */
package com.melvinia.beacon;

import android.content.Context;

import androidx.annotation.Nullable;

import com.melvinia.beacon.internal.core.model.BeaconAuthType;
import com.melvinia.beacon.model.BeaconConfigOverrides;
import com.melvinia.beacon.model.PreFilledForm;
import com.melvinia.beacon.model.SuggestedArticle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("PMD.ExcessivePublicCount")
public class Beacon {

    /**
     * Shared by every static call and null until build() or setDatastore() assigns it; the last
     * assignment wins.
     */
    @SuppressWarnings("PMD.FieldNamingConventions")
    public static BeaconDatastore datastore;

    public static final int ARTICLE_SUGGESTION_LIMIT = 5;

    /**
     * An empty id is rejected before anything is written. The Builder's id defaults to "", so
     * withBeaconId() must have been called. applyBuilderConfig then throws if no datastore exists
     * yet.
     */
    public Beacon(Builder builder) {
        if (Builder.getBeaconId2(builder).isEmpty()) {
            throw new SDKInitException("A Beacon ID is required to initialize the library");
        }

        applyBuilderConfig(builder);
    }

    public static BeaconDatastore getDatastore() {
        // The field is read once into a local, so the null check and the return see the same
        // value.
        final BeaconDatastore datastore = Beacon.datastore;
        if (datastore == null) {
            throw new SDKInitException(
                "Beacon not initialized. If you have disabled auto initialization via manifest meta data, ensure Beacon is manually init using Beacon.Builder().withContext(context)");
        }
        return datastore;
    }

    public static void setDatastore(BeaconDatastore datastore) {
        Beacon.datastore = datastore;
    }

    /**
     * The cap is checked before the put, so once 30 attributes are stored even an overwrite of an
     * existing key is refused. For example, 29 entries accept one more and return true, and the
     * next call returns false. The changed map is written back through setUserAttributes.
     */
    public static boolean addAttributeWithKey(@NotNull String label, @NotNull String value) {
        final Map<String, String> userAttributes = getDatastore().getUserAttributes();
        int MAX_SIZE = 30;
        if (userAttributes.size() < MAX_SIZE) {
            userAttributes.put(label, value);
            getDatastore().setUserAttributes(userAttributes);
            return true;
        }
        return false;
    }

    public static void addPreFilledForm(PreFilledForm form) {
        getDatastore().setPreFilledForm(form);
    }

    public static BeaconAuthType authType() {
        return Beacon.getDatastore().getAuthType();
    }

    /**
     * Unlike getDatastore(), returns null instead of throwing; build() uses this to create the
     * datastore only when none is set.
     */
    @Nullable
    public static BeaconDatastore peekDatastore() {
        return datastore;
    }

    /**
     * isEnabled() itself calls getDatastore(), so with no datastore the "not initialized"
     * exception is thrown before this one.
     */
    public static String beaconId() {
        if (!isEnabled()) {
            throw new SDKInitException("Beacon Id must be set");
        }
        return getDatastore().getBeaconId();
    }

    public static Boolean chatEnabled() {
        return getDatastore().getChatEnabled();
    }

    public static void clear() {
        getDatastore().clear();
    }

    public static void clearAttributes() {
        // Stores a new empty map rather than clearing the stored one in place.
        final Map<String, String> userAttributes = new HashMap<>();
        getDatastore().setUserAttributes(userAttributes);
    }

    public static void contactFormReset() {
        getDatastore().clearContactFormDraft(true);
    }

    public static Boolean docsEnabled() {
        return getDatastore().getDocsEnabled();
    }

    public static String email() {
        // An empty stored email is treated as not logged in and throws.
        if (getDatastore().getEmail().isEmpty()) {
            throw new SDKInitException("user Id (email) must be set, call Beacon.login()");
        }
        return getDatastore().getEmail();
    }

    @NotNull
    public static Map<String, String> getSessionAttributes() {
        return getDatastore().getSessionAttributes();
    }

    public static void identify(@NotNull String email) {
        identify(email, null);
    }

    /**
     * Logs in first, then stores the name and job title, both only after the enabled and email
     * checks pass.
     */
    public static void identify(@NotNull String email, @Nullable String signature, @Nullable String firstName,
                                @Nullable String lastName, @Nullable String jobTitle) {
        if (!isEnabled()) {
            throw new SDKInitException("Beacon must be initialised, use " + "Beacon.Builder()");
        }
        // The null test guards callers that ignore the @NotNull annotation.
        if (email == null || email.isEmpty()) {
            throw new SDKInitException("identify() called with null or empty email. Call logout instead!");
        }

        getDatastore().login(email, signature);
        getDatastore().addSpecialAttributes(firstName, lastName, jobTitle);
    }

    public static void identify(@NotNull String email, @Nullable String signature) {
        if (!isEnabled()) {
            throw new SDKInitException("Beacon must be initialised, use " + "Beacon.Builder()");
        }
        if (email == null || email.isEmpty()) {
            throw new SDKInitException("Login called with null or empty email. Call logout instead!");
        }

        getDatastore().login(email, signature);
    }

    public static boolean isEnabled() {
        // True only when a non-empty beacon id is stored; throws if no datastore exists.
        return !getDatastore().getBeaconId().isEmpty();
    }

    @Deprecated
    public static void login(@NotNull String email) {
        identify(email, null);
    }

    @Deprecated
    public static void login(@NotNull String email, @Nullable String signature) {
        identify(email, signature);
    }

    public static void logout() {
        getDatastore().logout();
    }

    public static Boolean logsEnabled() {
        return getDatastore().getLogsEnabled();
    }

    public static Boolean messagingEnabled() {
        return getDatastore().getMessagingEnabled();
    }

    public static void prefilledFormReset() {
        getDatastore().clearPrefilledForm();
    }

    public static Boolean previousMessagesEnabled() {
        return getDatastore().getEnablePreviousMessages();
    }

    /**
     * Writes back and returns true only when the label was present; otherwise the datastore is
     * left untouched and false is returned.
     */
    public static boolean removeAttribute(@NotNull String label) {
        final Map<String, String> userAttributes = getDatastore().getUserAttributes();
        if (userAttributes.containsKey(label)) {
            userAttributes.remove(label);
            getDatastore().setUserAttributes(userAttributes);
            return true;
        }
        return false;
    }

    public static void resetSuggestedArticlesOverrides() {
        // An empty list clears any article overrides.
        getDatastore().setSuggestionArticles(new ArrayList<SuggestedArticle>());
    }

    public static void setConfigOverrides(@NotNull BeaconConfigOverrides configOverrides) {
        getDatastore().setBeaconConfigOverrides(configOverrides);
    }

    /**
     * A null or empty token throws. An unchanged token does nothing. A new one first marks the
     * push token as unregistered and then stores it.
     */
    public static void setFirebaseCloudMessagingToken(String token) {
        if (token == null || token.isEmpty()) {
            throw new SDKInitException("Firebase Token can't be null or empty");
        }

        if (!token.equals(getDatastore().getPushToken())) {
            getDatastore().setPushTokenRegistered(false);
            getDatastore().setPushToken(token);
        }
    }

    public static void setOverrideChatEnabled(boolean overrideChatEnabled) {
        getDatastore().setOverrideChatEnabled(overrideChatEnabled);
    }

    public static void setOverrideDocsEnabled(boolean overrideDocsEnabled) {
        getDatastore().setOverrideDocsEnabled(overrideDocsEnabled);
    }

    public static void setOverrideMessagingEnabled(boolean overrideMessagingEnabled) {
        getDatastore().setOverrideMessagingEnabled(overrideMessagingEnabled);
    }

    public static void setOverrideSuggestedArticles(List<String> articleIds) {
        // Presized to the id count; each id is wrapped as an id-only suggested article, in the
        // given order.
        final List<SuggestedArticle> suggestedArticles = new ArrayList<>(articleIds.size());
        for (String id : articleIds) {
            suggestedArticles.add(new SuggestedArticle.SuggestedArticleWithId(id));
        }
        getDatastore().setSuggestionArticles(suggestedArticles);
    }

    public static void setOverrideSuggestedArticlesOrLinks(List<SuggestedArticle> suggestedArticles) {
        getDatastore().setSuggestionArticles(suggestedArticles);
    }

    /**
     * The whole map replaces the stored session attributes rather than merging. The test is size <
     * 20, so at most 19 entries are accepted: 19 returns true, 20 returns false, and the datastore
     * is not touched.
     */
    public static boolean setSessionAttributes(@NotNull Map<String, String> sessionAttributes) {
        int MAX_SESSION_SIZE = 20;

        if (sessionAttributes.size() < MAX_SESSION_SIZE) {
            getDatastore().setSessionAttributes(sessionAttributes);
            return true;
        }
        return false;
    }

    public static void showPrefilledCustomFields(boolean value) {
        getDatastore().setShowPrefilledCustomFields(value);
    }

    public static String signature() {
        return Beacon.getDatastore().getSignature();
    }

    public static boolean userHasEmail() {
        return !getDatastore().getEmail().isEmpty();
    }

    public static String version() {
        return "4.1.0";
    }

    /**
     * Runs on every build(), overwriting any previously stored id and logging flag.
     */
    public final void applyBuilderConfig(Builder builder) {
        getDatastore().setBeaconId(Builder.getBeaconId2(builder));
        getDatastore().setLogsEnabled(Builder.getLogsEnabled2(builder));
    }

    @SuppressWarnings("PMD.DataClass")
    public static final class Builder {
        public String beaconId = "";
        public Context context;
        public boolean logsEnabled = false;

        public Beacon build() {
            // only set the datastore once
            if (context != null && peekDatastore() == null) {
                setDatastore(BeaconInitProvider.Companion.initDataStore(context));
            }
            return new Beacon(this);
        }

        public Builder withBeaconId(@NotNull String id) {
            this.beaconId = id;
            return this;
        }

        public Builder withContext(@NotNull Context context) {
            // Keeps the application context, not the one passed in, and that is what the datastore
            // is created from.
            this.context = context.getApplicationContext();
            return this;
        }

        /**
         * Static accessor the Beacon constructor uses to read the builder's id.
         */
        public static String getBeaconId2(Builder builder) {
            return builder.beaconId;
        }

        public static boolean getLogsEnabled2(Builder builder) {
            return builder.logsEnabled;
        }

        public Builder withLogsEnabled(boolean logsEnabled) {
            this.logsEnabled = logsEnabled;
            return this;
        }
    }
}
