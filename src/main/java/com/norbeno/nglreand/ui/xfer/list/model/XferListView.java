/*
 * View contract for the level-list presenter; it adds nothing to IView.
 */
package com.norbeno.nglreand.ui.xfer.list.model;

import app.base.IView;

public interface XferListView extends IView {

}
