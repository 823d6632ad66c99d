/*
 * Empty marker interface implemented by GameListPresenter; it declares no methods.
 */
package app.mine.presenter;

public interface GameListContract {
}
