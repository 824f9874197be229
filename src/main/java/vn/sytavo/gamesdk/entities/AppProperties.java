/*
 * Both fields start as "" because Gson builds the object through the implicit no-arg constructor.
 * A key missing from the file therefore leaves an empty string instead of null.
 */
package vn.sytavo.gamesdk.entities;

/**
 * Campaign data of the build, read by Gson from the JSON file META-INF/app.properties, e.g.
 * {"channelID":"c1","refCode":"r1"}.
 */
public class AppProperties {
    private String channelID = "";
    private String refCode = "";

    public String getChannelID() {
        return channelID;
    }

    public String getRefCode() {
        return refCode;
    }

    @Override
    public String toString() {
        return "AppProperties{channelID='" + channelID + "', refCode='" + refCode + "'}";
    }
}
