/*
 * Empty marker interface implemented by MineHomePresenter; it declares no methods.
 */
package app.mine.presenter;

public interface MineHomeContract {
}
