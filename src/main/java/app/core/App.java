/*
 * Application subclass that fixes the default pull-down header and load-more footer for
 * SmartRefreshLayout, then prepares the process at startup. The two creator registrations are in a
 * static initializer, so they run once when this class loads, before any layout inflates and asks
 * for a default. At launch, attachBaseContext installs MultiDex. onCreate then stores the instance
 * in AppHolder, initializes LitePal and runs Initializer.init, in that order.
 */
package app.core;

import android.content.Context;

import app.resource.ColorRes;
import app.init.Initializer;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import org.litepal.LitePal;

import widget.refresh.RefreshHeaderView;

public class App extends MultiDexApplication {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                new DefaultRefreshHeaderCreator() {
                    @Override
                    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                        // Colors are applied to the layout that is about to receive this header,
                        // before the header view is built for it.
                        layout.setPrimaryColorsId(ColorRes.colorWindowGrey, android.R.color.white);
                        return new RefreshHeaderView(context);
                    }
                }
        );

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                new DefaultRefreshFooterCreator() {
                    @Override
                    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                        // The chained call's result is returned directly as the footer, so the
                        // size setting is applied before the layout uses it.
                        return new ClassicsFooter(context).setDrawableSize(20.0F);
                    }
                }
        );

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must come after super.attachBaseContext, because installing needs the attached context;
        // running here, before onCreate, lets onCreate's code reach classes loaded by MultiDex.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Set before LitePal and Initializer run, so code they trigger can already reach the
        // Application through AppHolder; this call also reads the screen metrics.
        AppHolder.setApplication(this);

        LitePal.initialize(this);

        Initializer.init(this);
    }
}
