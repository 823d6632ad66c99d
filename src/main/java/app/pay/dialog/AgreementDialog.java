/*
 * Shows the terms prompt. Two links open the user agreement and the privacy policy in
 * WebViewActivity. Confirming records acceptance in PrefsStore and closes the dialog, while
 * declining sends the user to the home screen. shouldShowAgreement reads the same
 * "sp_show_agreement" flag, so callers can skip the dialog once it has been accepted. The window
 * is sized in onStart to the screen width less 60dp.
 */
package app.pay.dialog;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.audio.SoundPaths;
import app.base.BasePresenter;
import app.base.dialog.BaseDialog;
import app.storage.prefs.PrefsStore;

import com.norbeno.frameworklib.ui.activity.WebViewActivity;
import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import com.norbeno.nglreand.R;

public class AgreementDialog extends BaseDialog implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agreement_tips;
    }

    @Override
    protected void initView(View baseView) {
        baseView.findViewById(R.id.tv_need_agreement).setOnClickListener(this);
        baseView.findViewById(R.id.tv_need_private).setOnClickListener(this);
        baseView.findViewById(R.id.tv_need_sure).setOnClickListener(this);
        baseView.findViewById(R.id.tv_need_cancel).setOnClickListener(this);
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        String url="";
        FragmentActivity context = null;
        String title="";
        // Only the two link cases use url, title and context. The cancel and confirm cases ignore
        // them.
        switch (view.getId()) {
            case R.id.tv_need_agreement:
                url= SoundPaths.getUserAgreementUrl();
                context = getActivity();
                title="服务协议";
                WebViewActivity.start(context, url,title);

            break;
            case R.id.tv_need_private:
                url=SoundPaths.getPrivacyUrl();
                context = getActivity();
                title="隐私政策";
                WebViewActivity.start(context, url,title);
                break;
            // Declining leaves the dialog open and the flag unset, so the prompt is still due the
            // next time shouldShowAgreement is checked.
            case R.id.tv_need_cancel:
                goHome();
                break;
            case R.id.tv_need_sure:
                // Acceptance is stored before dismissing, so shouldShowAgreement returns false
                // from then on.
                PrefsStore.putBoolean2("sp_show_agreement", true);
                dismiss();
                break;
            default:
                break;
        }
    }

    //回到手机的主目录
    private void goHome() {
        // A MAIN intent with the HOME category brings up the launcher, which moves this app to the
        // background without finishing it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        int winWidth = ScreenUtil.getScreenWidth();
        int paddingX = ScreenUtil.dp2px(60);
        // Width is set after super.onStart, when the dialog window exists, and the height wraps
        // the content. For example, a 1080 px screen at density 3 gives 1080 − 180 = 900 px.
        getDialog().getWindow().setLayout(winWidth - paddingX, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static AgreementDialog showIn(FragmentManager fragmentManager) {
        AgreementDialog dialog = new AgreementDialog();
        dialog.show(fragmentManager, null);
        return dialog;
    }
    public static boolean shouldShowAgreement(){
        // The flag defaults to false, so the dialog stays due until confirm has stored true.
        return !PrefsStore.getBoolean2("sp_show_agreement", false);
    }
}
