package app.mine.presenter;

/**
 * @Description: Pay的Presenter规范
 */
public interface PayPresenterContract {

}
