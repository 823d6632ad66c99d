/*
 * View contract for XferAnimPresenter; it adds nothing to IView.
 */
package com.norbeno.nglreand.ui.xfer.play.presenter;

import app.base.IView;

public interface XferPlayView extends IView{

}
