package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.resource.ColorRes;
import app.util.SoundPlayer;
import app.util.ToastUtil;
import app.analytics.umeng.Analytics;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 统一基类
 *
 * <p>一次性完成：</p>
 * <ul>
 *   <li>布局 inflate + ButterKnife 绑定</li>
 *   <li>MVP presenter 安装与生命周期</li>
 *   <li>沉浸式导航栏初始化</li>
 *   <li>统计自动上报（onPause/onResume）</li>
 *   <li>可选 EventBus 自动注册/反注册</li>
 * </ul>
 *
 * <p>子类只需实现：</p>
 * <pre>{@code
 * protected int getLayoutId() { return LayoutRes.activity_xxx; }
 * protected void initView() { ... }
 * public T installPresenter() { return null; }
 * }</pre>
 *
 * @param <T> 当前页面使用的 Presenter 类型
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements IView {

    /** 当前页面的 Presenter 实例，由 {@link #installPresenter()} 返回 */
    protected T presenter;

    /** onDestroy 时是否自动 cancel 全局 Toast，默认 {@code true} */
    protected boolean cancelToastOnDestroy = true;

    private boolean eventBusRegistered = false;
    private long resumeTime = 0L;

    /**
     * 提供布局资源 ID，由 {@link #onCreate} 自动 inflate。
     *
     * @return 布局资源 ID，不需要统一 inflate 时返回 0
     */
    protected abstract int getLayoutId();

    /**
     * 初始化 View：ButterKnife 绑定与 Presenter 安装之后调用，在此绑定事件监听、初始化控件状态。
     */
    protected abstract void initView();

    /**
     * 安装 Presenter，返回 {@code null} 表示该页面无 Presenter。
     *
     * @return Presenter 实例或 {@code null}
     */
    public abstract T installPresenter();

    /**
     * 是否在 Activity 中自动注册 EventBus，默认 {@code false}。
     *
     * @return {@code true} 则 onCreate 注册、onDestroy 反注册
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 初始化沉浸式导航栏，默认白色导航栏。
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(ColorRes.white)
                .init();
    }

    /**
     * onCreate 完成后的钩子，在 Presenter 已 attach 之后调用。
     * 适合需要 Presenter 初始化结果的一次性逻辑。
     */
    protected void afterInit() {
    }

    /**
     * 下拉刷新控件的首次加载：自动触发一次刷新。
     */
    protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.autoRefresh();
    }

    /**
     * 播放全局点击音效（通过 {@link SoundPlayer} 单例）。
     * 子类可在点击回调中直接调用，无需持有 Sound 对象。
     */
    protected void playClickSound() {
        SoundPlayer.getInstance().playClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        // A layout ID of 0 or below skips inflation, so a subclass that returns 0 must set its own
        // content view before ButterKnife binds.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        // Binding runs after setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        if (useEventBus()) {
            // The flag records that registration happened, so onDestroy unregisters only what it
            // registered.
            eventBusRegistered = true;
            EventBus.getDefault().register(this);
        }
        // The presenter is installed before initView so initView can use it, but attachView runs
        // only after initView has finished.
        presenter = installPresenter();
        initView();
        if (presenter != null) {
            presenter.attachView();
        }
        afterInit();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy clears the presenter's view reference while the
        // activity is still being torn down.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
        if (cancelToastOnDestroy) {
            ToastUtil.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
        // resumeTime is set in onResume, so duration is the time since the last resume, for
        // example 5000 ms after resuming at 10000 and pausing at 15000.
        long duration = System.currentTimeMillis() - resumeTime;
        Analytics.reportActivityTime(this, duration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        Analytics.onResume(this);
    }
}
