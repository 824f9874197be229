/*
 * Pairs a code with a message; isFailure counts every code but 0 as a failure, so a cancelled
 * purchase also reads as a failure and must be told apart by its code.
 */
package vn.sytavo.inapputilities;

/**
 * The outcome of an IabHelper operation. 0 is success, -1005 a purchase the user cancelled,
 * any other code a failure (Play Billing's response code).
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() { return mResponse; }
    public String getMessage() { return mMessage; }
    public boolean isFailure() { return mResponse != 0; }
}
