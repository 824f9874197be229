package vn.sytavo.gamesdk.features.payment;

import vn.sytavo.gamesdk.callback.BalanceFinished;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameServices;
import vn.sytavo.network.entities.graph.BalanceData;

/**
 * Lop model cho payment feature.
 */
public class PaymentModel implements IPaymentModel {

    /**
     * ham cap nhat lai so du cua tai khoan user
     *
     * @param listener listener thong bao so du duoc cap nhat lai thanh cong hay that bai
     */
    @Override
    public void updateBalance(final OnPaymentListener listener) {
        // update balance api
        GameServices.getInstance().doGetBalance(new BalanceFinished() {
            /**
             * đếm lại số xu của user, chạy thành công.
             * @param balanceData số xu của user.
             */
            @Override
            public void onSuccess(BalanceData balanceData) {
                //update balance - điều kiện true
                listener.onBalanceSuccess(balanceData.getTotalGameBalance());
            }

            /**
             * lấy số xu bị lỗi.
             * @param sdkResult kết quả sdk , code và message.
             */
            @Override
            public void onFailure(SdkResult sdkResult) {
                //update balance - điều kiện false
                listener.onBalanceFailure(sdkResult.getMessage());
            }
        });
    }
}
