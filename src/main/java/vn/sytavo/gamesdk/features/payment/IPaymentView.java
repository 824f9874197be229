package vn.sytavo.gamesdk.features.payment;

/**
 * Lop interface view cho payment feature
 */
public interface IPaymentView {
    /**
     * ham xu ly su kien cap nhat so du thanh cong
     *
     * @param totalGameBalance so du cua tai khoan user
     */
    void onUpdateBalanceSuccess(int totalGameBalance);

    /**
     * ham xu ly su kien cap nhat so du that bai
     *
     * @param message chuoi thong bao mo ta nguyen nhan cap nhat so du that bai
     */
    void onUpdateBalanceFailure(String message);
}
