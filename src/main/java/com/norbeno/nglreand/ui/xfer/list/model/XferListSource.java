/*
 * Interface with no methods, implemented by XferListPresenter.
 */
package com.norbeno.nglreand.ui.xfer.list.model;

public interface XferListSource{

}
