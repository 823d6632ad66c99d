/*
 * Opens the share dialog through MineHomePresenter.showShareDialog on a bare AppCompatActivity and
 * clicks its choices. With storage granted, the WeChat and QQ Zone choices only toast that the app
 * is missing, as neither is installed under Robolectric. With storage write denied, the QQ choice
 * asks for the permission and shows no toast. One more test shares a WeChat emoji from a file that
 * does not exist.
 */
package com.norbeno.nglreand.wxapi.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.basic.permission.PermissionDialog;
import app.mine.presenter.MineHomePresenter;

import com.norbeno.nglreand.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** The share dialog as MineHomePresenter opens it. */
@RunWith(RobolectricTestRunner.class)
public class InviteDialogTest {

    /**
     * JUnit makes a new test object per test, so each test has its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private InviteDialog openAndClick(int id) {
        MineHomePresenter.showShareDialog(activity);
        // Running the main looper lets the dialog's fragment be added before find looks for it;
        // the run after the click does the same for the click's results.
        shadowOf(Looper.getMainLooper()).idle();
        InviteDialog dialog = find(InviteDialog.class);
        View view = dialog.getView();
        // The presenter's link share hides the save button.
        assertEquals(View.GONE, view.findViewById(R.id.lay_invite_save_photo).getVisibility());
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Returns the first attached fragment of the type, or null when there is none.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void choiceWithoutTheAppSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        openAndClick(R.id.lay_invite_wx);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // The WeChat choice closes the dialog even though nothing was shared.
        assertNull(find(InviteDialog.class));

        openAndClick(R.id.lay_invite_qq_zone);
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmojiOfAPictureThatIsNotThereSendsNothing() {
        // As on Android, a file that is not there decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Nothing is asserted: the test passes when share returns without throwing on the null
        // bitmap.
        ShareUtils.share(new ShareBuilder(activity, "", "", "", "", R.mipmap.ic_logo, true,
                activity.getFilesDir() + "/none.png", false, true), ShareType.WX_EMOJI);
    }

    @Test
    public void deniedStorageAsksForThePermissionInstead() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        openAndClick(R.id.lay_invite_qq);

        PermissionDialog permissionDialog = find(PermissionDialog.class);
        TextView content = permissionDialog.getView().findViewById(R.id.permission_tv_content);
        assertEquals(activity.getString(R.string.str_open_permission_store), content.getText().toString());
        // The QQ choice stops at the permission request; no missing-app toast is shown.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
