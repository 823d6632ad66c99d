/*
 * Empty marker interface implemented by ConfigPresenter; it declares no methods.
 */
package app.mine.presenter;

public interface ConfigContract {
}
