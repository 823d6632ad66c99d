package app.stub;

import app.router.RouteTarget;

import com.norbeno.nglreand.ui.rq.activity.MainChildActivity;

/**
 * Route target of the main route (type 0): the home screen.
 */
public class MainRouteTarget implements RouteTarget {

    @Override
    public Class getTargetClass() {
        // Returns the activity class itself; no instance is made here.
        return MainChildActivity.class;
    }
}
