package vn.sytavo.gamesdk.features.payment;

/**
 * Lop interface presenter cho payment feature.
 */
public interface IPaymentPresenter {
    /**
     * ham yeu cau cap nhat lai so du cua tai khoan user.
     */
    void requestUpdateBalance();
}
