package vn.sytavo.gamesdk.features.payment;

import android.util.Log;

import vn.sytavo.utils.SDKDebug;

/**
 * Lop presenter cho payment feature.
 */
public class PaymentPresenter implements IPaymentPresenter, OnPaymentListener {
    private IPaymentView view;
    private IPaymentModel model;

    /**
     * ham khoi tao cua presenter
     *
     * @param view lop interface view
     */
    public PaymentPresenter(IPaymentView view) {
        this.view = view;
        // The presenter always builds its own PaymentModel; none is passed in.
        this.model = new PaymentModel();
    }

    /**
     * ham yeu cau cap nhat lai so du cua tai khoan user
     */
    @Override
    public void requestUpdateBalance() {
        // Any exception while starting the balance request is logged and not passed back to the
        // caller.
        try {
            model.updateBalance(this);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    /**
     * ham xu ly su kien cap nhat so du thanh cong
     *
     * @param totalGameBalance so du cua tai khoan user
     */
    @Override
    public void onBalanceSuccess(int totalGameBalance) {
        // Exceptions thrown by the view while showing the balance are logged and swallowed, so
        // they never reach the balance callback.
        try {
            view.onUpdateBalanceSuccess(totalGameBalance);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    /**
     * ham xu ly su kien cap nhat so du that bai
     *
     * @param message chuoi thong bao mo ta nguyen nhan cap nhat so du that bai
     */
    @Override
    public void onBalanceFailure(String message) {
        try {
            view.onUpdateBalanceFailure(message);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }
}
