/*
 * Carries a company, a job title and an avatar URL, each nullable, as one result.
 */
package com.melvinia.beacon.internal.core.model

data class SpecialUserAttributesCheckResult(
    val validCompany: String?,
    val validJobTitle: String?,
    val validAvatarURL: String?
)
