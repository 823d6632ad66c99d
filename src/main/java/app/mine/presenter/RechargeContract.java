/*
 * Empty marker interface implemented by RechargePresenter; it declares no methods.
 */
package app.mine.presenter;

public interface RechargeContract {
}
