/*
 * Checked exception that carries an IabResult. The integer-and-message constructors build that
 * result first, and every constructor ends in the one that passes the result's message up as the
 * exception message.
 */
package vn.sytavo.inapputilities;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() { return mResult; }

 
	private static final long serialVersionUID = 1L;
}
