// Stand-in for Urban Airship's com.urbanairship.actions.ActionResult: what an action returns.
package com.urbanairship.actions;

public class ActionResult {

    private ActionResult() {
    }

    public static ActionResult newEmptyResult() {
        return new ActionResult();
    }
}
