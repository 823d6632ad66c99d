package app.router;

import android.util.SparseArray;

/**
 * 路由表注册中心
 *
 * <p>每个路由实体通过 {@link #register(int, RouteMarker)} 注册，
 * 通过 {@link #getMainRoute()} 获取主路由。</p>
 *
 * @see RouteMarker
 * @see RouteTarget
 */
public class RouteRegistry {

    private static volatile RouteRegistry instance;

    /**
     * 内部存储的路由表，以 routeType 为 key
     */
    private final SparseArray<RouteMarker> routes = new SparseArray<>();

    public static RouteRegistry getInstance() {
        // The double-checked lock together with the volatile field creates exactly one registry
        // even when threads race.
        if (instance == null) {
            synchronized (RouteRegistry.class) {
                if (instance == null) {
                    instance = new RouteRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 获取主路由（类型 0）
     *
     * @return 主路由，未注册时返回 null
     */
    public RouteTarget getMainRoute() {
        // A route registered as type 0 that does not implement RouteTarget makes this cast throw
        // ClassCastException.
        return (RouteTarget) getInstance().getRoute(0);
    }

    /**
     * 根据路由类型获取路由实体
     *
     * @param routeType 路由类型常量
     * @return 对应的路由实体，未注册时返回 null
     */
    public RouteMarker getRoute(int routeType) {
        return routes.get(routeType);
    }

    /**
     * 注册路由实体，同一类型只保留首次注册的实体
     *
     * @param routeType 路由类型常量
     * @param route     路由实体
     */
    public void register(int routeType, RouteMarker route) {
        // If a type is registered twice, the first entry wins and later calls are ignored.
        if (this.routes.indexOfKey(routeType) < 0) {
            this.routes.put(routeType, route);
        }
    }
}
