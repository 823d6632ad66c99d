/*
 * Empty view interface for FruitPresenter; it adds nothing to IView.
 */
package app.mine.presenter;

import app.base.IView;

public interface FruitView extends IView {
}
