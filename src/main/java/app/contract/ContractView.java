/*
 * View interface that adds nothing to IView; ContractPresenter is parameterised on it.
 */
package app.contract;

import app.base.IView;

public interface ContractView extends IView {
}
