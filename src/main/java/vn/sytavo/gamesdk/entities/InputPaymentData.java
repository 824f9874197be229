/*
 * Carries the game-side details of one payment request: server, role, character, price, extra data
 * and a flag. Every string field starts as "", so a field the caller never sets reads back as an
 * empty string rather than null.
 */
package vn.sytavo.gamesdk.entities;

public class InputPaymentData {
    private String serverId = "";
    private String serverName = "";
    /**
     * Held as text; no parsing or range check happens here.
     */
    private String packetPrice = "";
    private String roleId = "";
    private String characterName = "";
    private String extraData = "";
    /**
     * Written by setShowThirdPartyPayment and the seven-argument constructor, and read only
     * through isVN().
     */
    private boolean isVN = false;

    public InputPaymentData() {
    }

    /**
     * Leaves serverName, packetPrice and characterName at "" and the flag false.
     */
    public InputPaymentData(String serverId, String roleId, String extraData) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.extraData = extraData;
    }

    public InputPaymentData(String serverId, String serverName, String packetPrice,
                            String roleId, String characterName, String extraData, boolean isVN) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.packetPrice = packetPrice;
        this.roleId = roleId;
        this.characterName = characterName;
        this.extraData = extraData;
        this.isVN = isVN;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPacketPrice(String packetPrice) {
        this.packetPrice = packetPrice;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setCharacterName(String characterName) {
        this.characterName = characterName;
    }

    /**
     * Despite the method name, this sets the same flag that isVN() returns; there is no separate
     * third-party field.
     */
    public void setShowThirdPartyPayment(boolean isVN) {
        this.isVN = isVN;
    }

    public boolean isVN() {
        return isVN;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getPacketPrice() {
        return packetPrice;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getCharacterName() {
        return characterName;
    }

    @Override
    public String toString() {
        // Produces a log-style summary of the string fields; the isVN flag is not included.
        return "serverID: " + serverId
                + " serverName: " + serverName
                + " roleID: " + roleId
                + " characterName: " + characterName
                + " packetPrice:" + packetPrice
                + " extraData: " + extraData;
    }
}
