/*
 * An empty contract interface that BoxLevelPresenter implements, with no methods.
 */
package com.norbeno.nglreand.ui.box.presenter;

public interface BoxLevelContract {
}
