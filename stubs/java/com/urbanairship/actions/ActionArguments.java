// Stand-in for Urban Airship's com.urbanairship.actions.ActionArguments: the value an action runs with.
package com.urbanairship.actions;

public class ActionArguments {

    private final ActionValue value;

    public ActionArguments(ActionValue value) {
        this.value = value;
    }

    public ActionValue getValue() {
        return value;
    }
}
