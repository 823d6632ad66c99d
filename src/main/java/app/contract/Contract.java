/*
 * Empty contract interface that ContractPresenter implements; it declares no methods.
 */
package app.contract;

public interface Contract {
}
