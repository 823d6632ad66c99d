/*
 * Empty marker interface implemented by BillPresenter; it declares no methods.
 */
package app.mine.presenter;

public interface BillContract {
}
