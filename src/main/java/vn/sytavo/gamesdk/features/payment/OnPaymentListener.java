package vn.sytavo.gamesdk.features.payment;

/**
 * Lop interface listener cap nhat lai so du cua tai khoan user.
 */
public interface OnPaymentListener {
    /**
     * ham xu ly su kien cap nhat so du thanh cong
     *
     * @param totalGameBalance so du cua tai khoan user
     */
    void onBalanceSuccess(int totalGameBalance);

    /**
     * ham xu ly su kien cap nhat so du that bai
     *
     * @param message chuoi thong bao mo ta nguyen nhan cap nhat so du that bai
     */
    void onBalanceFailure(String message);
}
