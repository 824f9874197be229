/*
 * Holds a status code and message for an SDK operation. Success means the status equals
 * CODE_SUCCESS exactly, and every other code, including the negative ones below, counts as
 * failure.
 */
package vn.sytavo.gamesdk.result;

public class SdkResult {


    public static final int CODE_SUCCESS = 1;

    /**
     * Failure codes are negative while success is 1, so callers can tell them apart by sign as
     * well as through isSuccess.
     */
    public static final int CODE_SERVER_DIE = -1009;
    public static final int CODE_DATA_NULL = -10011;
    public static final int CODE_OAUTH_LOGIN_FAILED = -11111;

    public static final String MSG_SUCCESS = "Success";
    public static final String MSG_NOT_LOG_IN = "User is not logged in.";
    public static final String MSG_ACCESS_TOKEN = "AccessToken expired.";
    public static final String MSG_PLEASE_LOGIN_AGAIN = "Please, login again.";
    public static final String MSG_DATA_NULL = "Data from server is incorrect.";
    public static final String MSG_SERVER_CONFIG_NULL = "Game started without " +
            "config, please quit and open game again.";

    /**
     * Public and never validated, so callers may read or change it directly without the getters.
     */
    public String mMessage;

    public int mStatus;


    public SdkResult(int status, String message) {
        mStatus = status;
        mMessage = message;
    }


    public int getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Kiem tra co thanh cong khong
     * @return true neu result isSuccess
     */
    public boolean isSuccess() {
        if (mStatus == CODE_SUCCESS) {
            return true;
        }
        return false;
    }

    /**
     * Neu khong dung thanh cong con lai ten khac.
     * @return true if not success
     */
    public boolean isFailure() {
        return !isSuccess();
    }
    @Override
    public String toString() {
        // Only the message appears in the text, never the status code.
        String prefix = "MYG-SDK: ";
        return prefix + getMessage();
    }

}
