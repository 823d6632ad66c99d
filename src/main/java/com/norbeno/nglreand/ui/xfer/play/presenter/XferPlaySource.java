package com.norbeno.nglreand.ui.xfer.play.presenter;

/**
 * Interface with no methods, implemented by XferAnimPresenter.
 */
public interface XferPlaySource{

}
