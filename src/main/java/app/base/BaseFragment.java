package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 统一基类
 *
 * <p>自动完成：布局 inflate、ButterKnife 绑定、MVP presenter 安装与生命周期、
 * 可选 EventBus 注册/反注册。根 View 只创建一次并缓存复用。</p>
 *
 * <p>子类只需实现：</p>
 * <pre>{@code
 * protected int getLayoutId() { return LayoutRes.fragment_xxx; }
 * protected void initView() { ... }
 * public T installPresenter() { return null; }
 * }</pre>
 *
 * @param <T> 当前 Fragment 使用的 Presenter 类型
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IView {

    /** 当前 Fragment 的 Presenter 实例，由 {@link #installPresenter()} 返回 */
    protected T presenter;

    /** 缓存的根 View，首次 onCreateView 时创建 */
    protected View rootView = null;

    private boolean eventBusRegistered = false;

    /**
     * 提供布局资源 ID。
     *
     * @return 布局资源 ID
     */
    protected abstract int getLayoutId();

    /**
     * 安装 Presenter，返回 {@code null} 表示该 Fragment 无 Presenter。
     *
     * @return Presenter 实例或 {@code null}
     */
    public abstract T installPresenter();

    /**
     * 初始化 View：首次 onCreateView 时调用，在此绑定事件监听、初始化控件状态。
     */
    protected abstract void initView();

    /**
     * 初始化数据：initView 之后调用，在此做首次数据请求或展示。
     * 默认空实现，需要时覆写。
     */
    protected void initData() {
    }

    /**
     * 是否在 Fragment 中自动注册 EventBus，默认 {@code false}。
     *
     * @return {@code true} 则首次 onCreateView 注册、onDestroy 反注册
     */
    protected boolean useEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The cached root view is inflated, bound and initialized only once, so a later
        // onCreateView after onDestroyView returns the same view without calling initView or
        // initData again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            // As in the activity base, the presenter is attached after initView and detached in
            // onDestroy, so it keeps its view for as long as the cached root view lives.
            presenter = installPresenter();
            ButterKnife.bind(this, rootView);
            initView();
            if (presenter != null) {
                presenter.attachView();
            }
            // EventBus registers only on the first view creation and unregisters in onDestroy, so
            // it lasts for the fragment's whole life, not just the view's.
            if (useEventBus()) {
                eventBusRegistered = true;
                EventBus.getDefault().register(this);
            }
            initData();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
    }
}
