package app.mine.presenter;

/**
 * @Description: Login的Presenter规范
 */
public interface LoginPresenterContract {
}
