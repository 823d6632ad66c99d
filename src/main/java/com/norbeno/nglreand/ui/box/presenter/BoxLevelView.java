/*
 * An empty view interface extending IView, implemented by BoxLevelActivity and given to
 * BoxLevelPresenter.
 */
package com.norbeno.nglreand.ui.box.presenter;

import app.base.IView;

public interface BoxLevelView extends IView {

}
