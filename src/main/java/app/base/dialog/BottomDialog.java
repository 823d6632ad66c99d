/*
 * Full-width dialog base pinned to the bottom of the screen. onCreate applies the BottomDialog
 * style, and onCreateView removes the title and sets bottom gravity before inflating into
 * mBaseView. onStart sizes the window to full width and wrapped height with no background.
 * onViewCreated runs initArguments and then initView. The presenter comes from MvpDialogFragment,
 * which creates and attaches it in onCreate before this style is set.
 */
package app.base.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resource.StyleRes;
import app.base.BasePresenter;

/**
 * 底部弹窗基类，固定全宽贴底。
 *
 * <p>子类只需实现 {@link #getLayoutId()} 和 {@link #initView(View)}。</p>
 *
 * @param <T> Presenter 类型
 */
public abstract class BottomDialog<T extends BasePresenter> extends MvpDialogFragment<T> {

    /** 弹窗根 View，供子类在 {@link #initView(View)} 中通过 findViewById 绑定控件 */
    protected View mBaseView;

    /**
     * 提供布局资源 ID。
     *
     * @return 布局文件资源 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图：onViewCreated 时调用，在此绑定控件监听、填充数据。
     *
     * @param view 根 View，即 {@code mBaseView}
     */
    protected abstract void initView(View view);

    /**
     * 初始化 Arguments 数据，在 initView 之前调用。
     * 子类可覆写以从 {@link #getArguments()} 中取出参数并存入成员变量。
     * 默认空实现。
     */
    protected void initArguments() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, StyleRes.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Gravity BOTTOM with MATCH_PARENT width makes the window span the screen and sit on its
        // lower edge.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        mBaseView = inflater.inflate(getLayoutId(), container, false);
        return mBaseView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeated in onStart because the window is shown by then, so this overrides the sizes
        // from the theme; height wraps the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initArguments runs first, so fields read from getArguments are already set when initView
        // fills the controls.
        initArguments();
        initView(mBaseView);
    }
}
