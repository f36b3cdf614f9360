/*
 * Checks CustomField.isValidPrefilledValue against a map from field id to prefilled text, for
 * fields built by hand and for fields decoded from the served custom-fields JSON. Each field looks
 * up its value by its own id. A blank or absent value fails, and a dropdown's value must be the id
 * of one of its options.
 */
package com.melvinia.beacon.internal.domain.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.beacon.network.MockBeaconApi;
import app.model.MoshiJsonCodec;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class CustomFieldTest {

    @Test
    public void aPrefilledValueMustBeFilledAndADropdownValueMustBeOneOfItsOptions() {
        CustomField text = new CustomField(5, false, CustomField.TYPE_SINGLE_LINE, "Card", Collections.emptyList());
        CustomField colour = new CustomField(2, true, CustomField.TYPE_DROPDOWN, "Colour",
                Arrays.asList(new CustomFieldOption(1, "red"), new CustomFieldOption(7, "blue")));
        Map<Integer, String> values = Map.of(5, "ABC-1", 2, "7");

        assertTrue(text.isValidPrefilledValue(values));
        assertTrue(colour.isValidPrefilledValue(values));
        // The value 3 matches neither option id (1 and 7), so the check fails.
        assertFalse(colour.isValidPrefilledValue(Map.of(2, "3")));
        assertFalse(text.isValidPrefilledValue(Map.of(5, "  ")));
        // The map only holds field 2, so field 5 finds no value and fails.
        assertFalse(text.isValidPrefilledValue(Map.of(2, "7")));
    }

    @Test
    public void servedFieldsKeepTheirTypeAndOptions() throws Exception {
        CustomFieldApi served = MoshiJsonCodec.INSTANCE.converterFor(CustomFieldApi.class)
                .fromJson(MockBeaconApi.customFieldsJson);
        CustomField colour = served.getItems().get(1);

        assertTrue(colour.getRequired());
        assertTrue(colour.isValidPrefilledValue(Map.of(2, "5")));
        assertFalse(colour.isValidPrefilledValue(Map.of(2, "2")));
    }
}
