/*
 * Empty marker interface that BalancePresenter implements; it declares no methods.
 */
package app.mine.presenter;

public interface BalanceContract {
}
