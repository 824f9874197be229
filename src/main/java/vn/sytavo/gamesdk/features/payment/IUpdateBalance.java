package vn.sytavo.gamesdk.features.payment;

/**
 * Lop interface yeu cau cap nhat so du
 */
public interface IUpdateBalance {
    /**
     * ham yeu cau cap nhat lai so du cua tai khoan user.
     */
    void requestUpdateBalance();
}
