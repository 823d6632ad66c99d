/*
 * Presenter with no behaviour of its own; it hands its ContractView to BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;

public class ContractPresenter extends BasePresenter<ContractView> implements Contract {
    public ContractPresenter(ContractView view) {
        super(view);
    }
}
