package app.core;

import android.content.Context;

import app.resource.ColorRes;
import app.init.Initializer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.e_2;
import com.scwang.smartrefresh.layout.c.f_2;
import com.scwang.smartrefresh.layout.c.i_2;

import org.litepal.LitePal;

import widget.refresh.RefreshHeaderView;

public class App extends a.n.b_2 {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                new com.scwang.smartrefresh.layout.c.b_2() {
                    @Override
                    public f_2 a(Context context, i_2 layout) {
                        // Sets the layout's colour pair before the header is created, so the
                        // header starts with these colours.
                        layout.a(ColorRes.colorWindowGrey, android.R.color.white);
                        return new RefreshHeaderView(context);
                    }
                }
        );

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                new com.scwang.smartrefresh.layout.c.a_2() {
                    @Override
                    public e_2 a(Context context, i_2 layout) {
                        // The footer is built per layout with the argument 20.0F.
                        return new com.scwang.smartrefresh.layout.e.b_2(context).a(20.0F);
                    }
                }
        );

    }

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context is attached before the following call uses this
        // application.
        super.attachBaseContext(base);
        a.n.a_2.c(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Registered before the other setup, so code run later in onCreate can read
        // AppHolder.getApplication() as non-null.
        AppHolder.setApplication(this);

        // LitePal is initialised here, before Initializer.init runs.
        LitePal.initialize(this);

        Initializer.init(this);
    }
}
