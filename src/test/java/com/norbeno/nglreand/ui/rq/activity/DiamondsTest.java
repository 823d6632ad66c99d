/*
 * Tests the diamond balance, recharge through WeChat Pay, and the bill list. Session logs a user
 * in and credits a balance, and AppServer.start gives the test a handle to the orders the app
 * creates. A recharge makes one prepay order but leaves the balance alone until the server marks
 * the order paid and WXPayEntryActivity receives errCode 0; 2 then becomes 22. Bills load a page
 * at a time. Logged out, or with no bills, the list shows a different reason on the empty view.
 */
package com.norbeno.nglreand.ui.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.presenter.RechargePresenter;
import app.pay.dialog.LoginPromptDialog;
import app.pay.dialog.RechargeDialog;

import appserver.AppServer;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;
import com.norbeno.nglreand.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Balance, recharge and bills. */
@RunWith(RobolectricTestRunner.class)
public class DiamondsTest {

    /**
     * Reads a TextView's text by id from the given activity.
     */
    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment of that type, or null if none is attached. The dialogs are looked
     * up by class because no tag is used.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void aRechargeStaysUnpaidUntilWeChatSaysPaidThenTheBalanceShowsIt() {
        String openId = Session.logIn("小明");
        Session.recharge(openId, 2f);
        MineDiamondActivity diamonds = Robolectric.buildActivity(MineDiamondActivity.class).setup().get();
        Session.idle();
        // The balance shows as a whole number, "2".
        assertEquals("2", text(diamonds, R.id.tv_diamond_value));

        diamonds.findViewById(R.id.lay_diamond_cz).performClick();
        Session.idle();
        RechargeDialog dialog = find(diamonds, RechargeDialog.class);
        // The dialog offers a 20.00 yuan recharge, which later adds 20 to the balance.
        assertEquals("微信支付20.00元", ((TextView) dialog.getView().findViewById(R.id.tv_pay)).getText().toString());
        dialog.getView().findViewById(R.id.tv_pay).performClick();
        Session.idle();
        AppServer server = AppServer.start();
        // Tapping pay creates exactly one prepay order for this user, yet the balance stays at 2
        // because nothing is paid.
        assertEquals(1, server.prepayIds(openId).size());
        assertEquals("2", text(diamonds, R.id.tv_diamond_value));

        // markPaid returns true for the order just created.
        assertTrue(server.markPaid(server.prepayIds(openId).get(0)));
        // WeChat answers the pay request through the callback activity.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // errCode 0 is WeChat Pay's success code. The callback makes the app reread the balance: 2
        // + 20 = 22.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        Session.idle();
        assertEquals("22", text(diamonds, R.id.tv_diamond_value));
    }

    @Test
    public void billsComePageByPageAndAnEmptyListSaysWhy() {
        UserManager.getInstance().logout();
        MineBillActivity bills = Robolectric.buildActivity(MineBillActivity.class).setup().get();
        // Three seconds of looper time let the delayed first load finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, bills.findViewById(R.id.view_empty).getVisibility());
        // Logged out, the empty view asks the user to log in.
        assertEquals(bills.getString(R.string.str_login_no_tips), text(bills, R.id.tv_empty_title));

        String openId = Session.logIn("小明");
        bills = Robolectric.buildActivity(MineBillActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Logged in with no bills, the empty view says there are none.
        assertEquals(bills.getString(R.string.str_bill_no_tips), text(bills, R.id.tv_empty_title));

        Session.recharge(openId, 20f);
        // A presenter with no view is enough to send purchases.
        RechargePresenter buy = new RechargePresenter(null);
        for (int i = 1; i <= 10; i++) {
            // Ten purchases of 0.5 each cost 5, well inside the balance of 20.
            buy.submitPayment(1, 0.5f, "层叠消融" + i);
        }
        Session.idle();
        bills = Robolectric.buildActivity(MineBillActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        // The first page holds ten bills and hides the empty view.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, bills.findViewById(R.id.view_empty).getVisibility());
        bills.onLoadMore(null);
        Session.idle();
        // Loading more adds the single remaining record, for 11 in all.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void loggedOutTheRechargeAsksToLogIn() {
        UserManager.getInstance().logout();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Logged out, asking to recharge shows the login prompt instead of the recharge dialog.
        RechargeDialog.showWithTips(activity.getSupportFragmentManager(), "");
        Session.idle();
        assertNotNull(find(activity, LoginPromptDialog.class));
    }
}
