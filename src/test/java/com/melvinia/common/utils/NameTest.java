/*
 * Checks how Name builds a full name and initials from its four parts, and how NameKt.initials
 * reduces free text.
 */
package com.melvinia.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How the help-desk SDK shows a person: full name and initials. */
public class NameTest {

    @Test
    public void fullNameAndInitialsFallBackToTheNonBlankParts() {
        assertEquals("Ada", new Name("Ada", null, null, null).getFullName());
        assertEquals("Ada Lovelace", new Name("Ada", "Lovelace", "", null).getFullName());
        // A non-blank third part replaces the joined first and last names.
        assertEquals("Countess", new Name("Ada", "Lovelace", "Countess", null).getFullName());
        // Initials are uppercased.
        assertEquals("AL", new Name("ada", "lovelace", null, null).getInitials());
        // A fourth part, when given, is used as the initials.
        assertEquals("X", new Name("ada", "lovelace", null, "X").getInitials());
        assertEquals("", new Name().getInitials());
    }

    @Test
    public void initialsOfTextTakeTheFirstAndLastWords() {
        // Middle words are dropped.
        assertEquals("MS", NameKt.initials("Mary Ann Smith"));
        assertEquals("M", NameKt.initials(" mary "));
        assertEquals("", NameKt.initials(" "));
    }
}
