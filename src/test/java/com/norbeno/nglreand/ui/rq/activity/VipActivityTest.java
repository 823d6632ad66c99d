/*
 * Tests buying the VIP week card with diamonds. A user is logged in and credited a diamond
 * balance. The helper opens VipActivity, checks that there are three plan rows and the week card's
 * label, taps the card, and confirms in any PayDialog that appears. With 5 diamonds against the
 * card's price of 3.99, the Mine screen shows an end date about 92 days ahead. With 2 diamonds the
 * diamond screen is started and no end date is shown.
 */
package com.norbeno.nglreand.ui.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.pay.dialog.PayDialog;
import app.util.DateUtil;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** VIP plans bought with diamonds through the pay sheet. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    /** Opens the VIP screen, taps the week card and confirms in the pay sheet. */
    private VipActivity buyWeekCard() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        ViewGroup plans = vip.findViewById(R.id.lay_vip_plans);
        assertEquals(3, plans.getChildCount());
        assertEquals("开通VIP周卡  3.99钻石/92天", ((TextView) plans.getChildAt(1)).getText().toString());
        plans.getChildAt(1).performClick();
        // The idle gives the tap time to show the pay sheet before the fragments are searched.
        Session.idle();
        for (Fragment fragment : vip.getSupportFragmentManager().getFragments()) {
            // Only PayDialog fragments are confirmed; if no sheet appeared nothing is clicked and
            // the callers' checks fail.
            if (fragment instanceof PayDialog) fragment.getView().findViewById(R.id.tv_pay_sure).performClick();
        }
        Session.idle();
        return vip;
    }

    @Test
    public void aPlanBoughtWithDiamondsShowsItsEndDateOnTheMineScreen() {
        Session.recharge(Session.logIn("小明"), 5f);
        buyWeekCard();
        MineFragmentActivity mine = Robolectric.buildActivity(MineFragmentActivity.class).setup().get();
        Session.idle();
        TextView expire = mine.findViewById(R.id.mine_tv_expire);
        assertEquals(View.VISIBLE, expire.getVisibility());
        String end = expire.getText().toString().replace("有效期至", "");
        // The end date is computed at purchase and the expected value here at assertion time, so
        // the two are compared in milliseconds with a 5 s tolerance.
        assertEquals(System.currentTimeMillis() + DateUtil.daysToMillis(92), DateUtil.parseDefault(end), 5_000);
    }

    @Test
    public void tooFewDiamondsOpenTheDiamondScreen() {
        // 2 diamonds is below the 3.99 on the week card, so the purchase cannot complete.
        Session.recharge(Session.logIn("小明"), 2f);
        VipActivity vip = buyWeekCard();
        assertEquals(MineDiamondActivity.class.getName(),
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        // A fresh Mine screen must not show an end date, since nothing was bought.
        assertTrue(Robolectric.buildActivity(MineFragmentActivity.class).setup().get()
                .findViewById(R.id.mine_tv_expire).getVisibility() != View.VISIBLE);
    }
}
