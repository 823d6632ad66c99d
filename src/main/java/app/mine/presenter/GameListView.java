/*
 * Empty view interface for GameListPresenter; it adds nothing to IView.
 */
package app.mine.presenter;

import app.base.IView;

public interface GameListView extends IView {
}
