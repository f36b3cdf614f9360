package com.melvinia.beacon.model

/**
 * The screen the Beacon opens on. DEFAULT opens the home screen.
 */
enum class BeaconScreens {
    DEFAULT,
    CONTACT_FORM_SCREEN,
    PREVIOUS_MESSAGES,
    ARTICLE_SCREEN,
    CHAT
}
