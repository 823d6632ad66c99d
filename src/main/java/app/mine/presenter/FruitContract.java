/*
 * Empty marker interface implemented by FruitPresenter; it declares no methods.
 */
package app.mine.presenter;

public interface FruitContract {
}
