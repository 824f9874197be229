/*
 * Six tab settings read from the config's buttons object; each is a TabButton, or null when its
 * key is missing from the config.
 */
package vn.sytavo.network.entities.mobile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The config's "buttons". UserActivity lists the tabs in the order these fields are serialized,
 * so the names and the order of the fields below are part of the contract.
 */
public class TabButtons implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Each annotation names the config key, so renaming a Java field does not change the key it
     * reads.
     */
    @SerializedName("btn_transaction")
    private TabButton btnTransaction;
    @SerializedName("btn_cs")
    private TabButton btnCs;
    @SerializedName("btn_pay")
    private TabButton btnPay;
    @SerializedName("btn_inbox")
    private TabButton btnInbox;
    @SerializedName("btn_game")
    private TabButton btnGame;
    @SerializedName("btn_user")
    private TabButton btnUser;

    /**
     * Every getter may return null for a missing key, so callers must check before calling
     * isEnabled.
     */
    public TabButton getBtnTransaction() {
        return btnTransaction;
    }

    public TabButton getBtnCs() {
        return btnCs;
    }

    public TabButton getBtnPay() {
        return btnPay;
    }

    public TabButton getBtnInbox() {
        return btnInbox;
    }

    public TabButton getBtnGame() {
        return btnGame;
    }

    public TabButton getBtnUser() {
        return btnUser;
    }
}
