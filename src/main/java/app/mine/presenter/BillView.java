/*
 * Callbacks BillPresenter uses for a page of bills, a load error, or ending a refresh.
 */
package app.mine.presenter;

import app.base.IView;

import com.norbeno.nglreand.ui.rq.bean.MineBillInfo;

import java.util.List;

public interface BillView extends IView {
    void showBills(List<MineBillInfo> bills);

    void showBillError(int code, String message);

    void finishRefresh();
}
