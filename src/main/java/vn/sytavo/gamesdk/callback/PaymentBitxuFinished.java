package vn.sytavo.gamesdk.callback;

/**
 * Callback type of the Bitxu payment; no method of it is called.
 */
public interface PaymentBitxuFinished {
}
