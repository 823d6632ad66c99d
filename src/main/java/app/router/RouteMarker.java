package app.router;

/**
 * 路由标记接口
 *
 * <p>所有注册到 {@link RouteRegistry} 的路由实体的顶层标记接口。</p>
 */
public interface RouteMarker {
}
