/*
 * Supplies a therapist-details screen with name, avatar URL, bio and education, only the name
 * non-null, and lets it hide a header or close.
 */
package co.prinezo.feelapp.ui_components.session.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TherapistInfo {

    void hideHeader();

    void closeTherapistInfoScreen();

    @Nullable
    String getTherapistEducation();

    @Nullable
    String getTherapistBio();

    @Nullable
    String getTherapistAvatarUrl();

    @NonNull
    String getTherapistName();
}
