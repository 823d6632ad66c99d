/*
 * Centred, full-width dialog base. onCreate sets the BaseDialog style, and onCreateView removes
 * the title and centres the window before inflating the layout into baseView. onStart then sizes
 * the window to full width and wrapped height with no background, and onViewCreated passes
 * baseView to initView. Presenter setup comes from MvpDialogFragment's onCreate, which runs
 * through the super call before the style is applied.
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
 * 通用弹窗基类，居中、宽度占满、无窗口背景。
 *
 * <p>子类只需实现 {@link #getLayoutId()} 和 {@link #initView(View)}，
 * 即可获得标准弹窗样式。需要自定义样式时可以直接继承 {@link MvpDialogFragment}。</p>
 *
 * @param <T> Presenter 类型
 */
public abstract class BaseDialog<T extends BasePresenter> extends MvpDialogFragment {

    /** 弹窗根 View，供子类在 {@link #initView(View)} 中通过 findViewById 绑定控件 */
    protected View baseView;

    /**
     * 提供布局资源 ID。
     *
     * @return 布局文件资源 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图：onViewCreated 时调用，在此查找控件、绑定监听。
     *
     * @param view 根 View，即 {@code baseView}
     */
    protected abstract void initView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before DialogFragment builds its dialog, which happens after
        // onCreate, so it takes effect here.
        setStyle(STYLE_NORMAL, StyleRes.BaseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is added to the window; at this point the
        // layout is not yet inflated or attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置dialogFragment显示 不显示title
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        baseView = inflater.inflate(getLayoutId(), container, false);
        return baseView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog window is being shown, so this size wins over the
        // window attributes set earlier: width fills the screen, height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null background removes the theme's window background, so only the inflated layout is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // baseView is the same View as the view parameter, because onCreateView returned it.
        initView(baseView);
    }
}
