package app.router;

/**
 * 路由目标
 */
public interface RouteTarget extends RouteMarker {

    /**
     * @return 目标的 Class 对象
     */
    Class getTargetClass();
}
