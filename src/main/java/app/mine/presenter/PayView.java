/*
 * Gives PayPresenter a Context and receives the signal that the pay check finished.
 */
package app.mine.presenter;

import android.content.Context;

import app.base.IView;

public interface PayView extends IView {

    Context getContext();

    void onPayConfigReady();
}
