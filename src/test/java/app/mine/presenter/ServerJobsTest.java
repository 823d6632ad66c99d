/*
 * Runs the presenters' network calls against the local AppServer and checks what reaches their
 * views. Before each test a new user logs in under a random openId, so balances are not shared
 * between tests. Each call is followed by idling the main looper, which delivers the answers. The
 * shown list collects whatever the views receive, in order. balance() clears it before reading,
 * but payPresenter() does not.
 */
package app.mine.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import app.audio.TimeSync;
import app.config.pay.FlagHolder;
import app.config.pay.PayState;
import app.storage.prefs.PrefsStore;

import appserver.AppServer;

import com.norbeno.nglreand.application.Session;

import com.norbeno.frameworklib.user.UserInfo;
import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.ui.rq.bean.PaySuccessInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The presenters' calls against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tests read this list by index, so it is cleared before any read that expects a fresh first
     * entry.
     */
    private final List<Object> shown = new ArrayList<>();
    private String openId;

    @Before
    public void logIn() {
        // A random openId registers a new user each time, so each test starts with a zero balance.
        openId = "openid-" + UUID.randomUUID();
        new LoginPresenter(new LoginView() {
            @Override
            public void onLoginSuccess(UserInfo u) {
                shown.add(u);
            }

            @Override
            public void onLoginError(int code, String msg) {
                shown.add(msg);
            }
        }).login(openId, "小明", "avatar.png");
        // The login answer arrives on the main looper, so the looper is idled before any test
        // reads shown.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float balance() {
        shown.clear();
        // shown is cleared first so the balance callback's value lands at index 0, boxed as a
        // Float.
        new BalancePresenter(info -> shown.add(info.getDiamondFloat())).loadBalance();
        idle();
        return (Float) shown.get(0);
    }

    private RechargePresenter payPresenter() {
        // A bare Activity is built without setup, only to be returned as the pay view's host.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        return new RechargePresenter(new RechargeView() {
            @Override
            public void showBalance(MineBalanceInfo info) {
            }

            @Override
            public void showPaySuccess(PaySuccessInfo info, int type) {
                shown.add(info);
            }

            @Override
            public Activity getHostActivity() {
                return activity;
            }
        });
    }

    @Test
    public void registeringSavesTheSessionAndTheServerClock() {
        // Index 0 holds the UserInfo added by the login that runs before each test.
        UserInfo user = (UserInfo) shown.get(0);
        assertEquals(openId, user.getOpenId());
        assertEquals("小明", UserManager.getInstance().getNickname());
        assertEquals(openId, UserManager.getInstance().getOpenId());
        // Long.MIN_VALUE is the default for an absent key, so any other value shows that the clock
        // deviation was stored.
        assertTrue(PrefsStore.getLong2("sp_time_deviation", Long.MIN_VALUE) != Long.MIN_VALUE);
        // The server's time must lie within 60 s of the device clock, which holds for a server on
        // the same machine.
        assertTrue(Math.abs(TimeSync.currentServerTime() - System.currentTimeMillis()) < 60_000);
        assertEquals(0f, balance(), 0f);
    }

    @Test
    public void buyingTakesThePriceAndIsRefusedWhenTheBalanceIsShort() {
        // Buys 2 diamonds through the WeChat recharge flow and marks the prepay paid at the
        // server.
        Session.recharge(openId, 2f);
        assertEquals(2f, balance(), 0f);

        shown.clear();
        // Paying 0.99 for item 33 leaves 2 − 0.99 = 1.01. The 0.001 delta absorbs float rounding.
        payPresenter().submitPayment(33, 0.99f, "推箱子关卡");
        idle();
        assertEquals("推箱子关卡", ((PaySuccessInfo) shown.get(0)).getDesc());
        assertEquals(1.01f, balance(), 0.001f);

        shown.clear();
        // 9.9 is more than the 1.01 left, so no success callback is added, the
        // insufficient-balance toast is shown, and the balance stays at 1.01.
        payPresenter().submitPayment(32, 9.9f, "推箱子全部关卡");
        idle();
        assertTrue(shown.isEmpty());
        assertEquals("钻石余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1.01f, balance(), 0.001f);
    }

    @Test
    public void theConfigScreenShowsOneParameterOrAll() {
        ConfigPresenter config = new ConfigPresenter(shown::add);
        config.loadConfig("pay331");
        config.loadConfigList();
        idle();
        // Index 0 is still the logged-in user, so the single-parameter JSON is at index 1 and the
        // full list is at index 2, in call order.
        assertEquals("{\"paramcode\":\"pay331\",\"paramvalue\":\"1\"}", shown.get(1));
        assertTrue(((String) shown.get(2)).contains("\"paramcode\":\"pay331\""));
    }

    @Test
    public void thePaySwitchTurnsOnOnlyWhenTheServerSaysOne() {
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        // The view supplies the application context and records each readiness callback as a
        // "ready" entry.
        PayView view = new PayView() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void onPayConfigReady() {
                shown.add("ready");
            }
        };
        // setParam changes the pay331 value that the server answers with.
        AppServer server = AppServer.start();
        try {
            server.setParam("pay331", "0");
            new PayPresenter(view).attachView();
            idle();
            // With pay331 at "0", the child pay flag stays off, yet onPayConfigReady is still
            // called.
            assertFalse(PayState.childPaid);
            assertEquals("ready", shown.get(shown.size() - 1));

            server.setParam("pay331", "1");
            new PayPresenter(view).attachView();
            idle();
            // A value of "1" turns PayState.childPaid on.
            assertTrue(PayState.childPaid);

            // Once on, a later start keeps it on without asking again.
            server.setParam("pay331", "0");
            // Both in-memory flags are cleared while the server answers "0". No idle follows the
            // next attach, so the flags must be set again before any server answer is delivered.
            PayState.childPaid = false;
            FlagHolder.enabled = false;
            new PayPresenter(view).attachView();
            assertTrue(PayState.childPaid);
            assertTrue(FlagHolder.enabled);
        } finally {
            // Restores the server value and clears both flags and the stored key_pay_enable
            // preference, so later tests start with the pay switch off.
            server.setParam("pay331", "1");
            PayState.childPaid = false;
            FlagHolder.enabled = false;
            PrefsStore.putBoolean2("key_pay_enable", false);
        }
    }

    @Test
    public void aFailedCallReachesTheView() {
        // Logs out the user from set-up, so the test can show that a failed login leaves no
        // UserInfo behind.
        UserManager.getInstance().logout();
        new LoginPresenter(new LoginView() {
            @Override
            public void onLoginSuccess(UserInfo u) {
            }

            @Override
            public void onLoginError(int code, String msg) {
                shown.add(code + msg);
            }
        }).login(null, null, null);
        idle();
        // The error callback joins code and message, so a 400 with the missing-openId message
        // reads as one string.
        assertEquals("400缺少openId", shown.get(shown.size() - 1));
        assertNull(UserManager.getInstance().getUserInfo());
    }
}
