/*
 * Dialog base that creates the presenter in onCreate, attaches it at once, and detaches it in
 * onDestroyView. The presenter is built only when the fragment is created, so a recreated view
 * reuses the detached one.
 */
package app.base.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.base.BasePresenter;
import app.base.IView;

public abstract class MvpDialogFragment<T extends BasePresenter> extends DialogFragment implements IView {

    protected T mPresenter;

    public abstract T installPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = installPresenter();
        if (mPresenter != null) {
            mPresenter.attachView();
        }
    }

    /**
     * showLoading and hideLoading do nothing here; subclasses override them when they need a
     * loading state.
     */
    public void showLoading(String message) {
    }

    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
