package vn.sytavo.gamesdk.features.payment;

/**
 * Lop interface model cho payment feature.
 */
public interface IPaymentModel {
    /**
     * ham cap nhat lai so du cua tai khoan user
     *
     * @param listener listener thong bao so du duoc cap nhat lai thanh cong hay that bai
     */
    void updateBalance(OnPaymentListener listener);
}
