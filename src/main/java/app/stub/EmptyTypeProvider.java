package app.stub;

import app.router.RouteTarget;

/**
 * Route target that maps to no class; callers receive null.
 */
public class EmptyTypeProvider implements RouteTarget {

    @Override
    public Class getTargetClass() {
        return null;
    }
}
