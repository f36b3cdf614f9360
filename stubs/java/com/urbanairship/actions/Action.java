// Stand-in for Urban Airship's com.urbanairship.actions.Action: an app action a push can run.
package com.urbanairship.actions;

public abstract class Action {

    public boolean acceptsArguments(ActionArguments arguments) {
        return true;
    }

    public abstract ActionResult perform(ActionArguments arguments);
}
