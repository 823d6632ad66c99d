/*
 * Holds one view reference from construction until detachView clears it; isViewAttached reports
 * whether that reference is still non-null.
 */
package app.base;

public class BasePresenter<V extends IView> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void attachView() {
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
