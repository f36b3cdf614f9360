// Stand-in for Urban Airship's com.urbanairship.actions.ActionValue: an action's argument.
package com.urbanairship.actions;

public class ActionValue {

    private final String value;

    public ActionValue(String value) {
        this.value = value;
    }

    public String getString() {
        return value;
    }
}
