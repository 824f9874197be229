/*
 * A plain mutable holder for the three values the graph requests need. Every field starts null and
 * stays null until its setter is called.
 */
package vn.sytavo.gamesdk.config;

/**
 * The game's credentials and the graph server address. The game sets the client id; the client
 * secret and the end point are replaced from the server config's game_config.
 */
public class MobileSdkConfig {
    private String clientId;
    private String clientSecret;
    private String endPoint;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }
}
