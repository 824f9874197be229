/*
 * Declares the graph server's account, profile, balance and purchase calls as asynchronous
 * methods, each taking a typed callback nested in this interface. Every callback extends
 * IBaseCallback, so they all share its onFailure(code, message) and differ only in the result that
 * onSuccess carries. Password login is a three-step chain: getSalt supplies the salt, login sends
 * the salted hash, and getAccessToken trades the one-time code that comes back for a UserSession.
 * The calls that take only a callback have no user argument, so they rely on whatever session the
 * implementation holds.
 */
package vn.sytavo.network.rest.graph;

import java.util.Map;

import vn.sytavo.gamesdk.callback.IBaseCallback;
import vn.sytavo.gamesdk.entities.IapProductCache;
import vn.sytavo.network.entities.ServerResult;
import vn.sytavo.network.entities.graph.AuthResult;
import vn.sytavo.network.entities.graph.BalanceResult;
import vn.sytavo.network.entities.graph.BuyItemResult;
import vn.sytavo.network.entities.graph.PaymentResult;
import vn.sytavo.network.entities.graph.TransactionHistoryResult;
import vn.sytavo.network.entities.graph.UserProfileResult;
import vn.sytavo.network.entities.graph.UserSession;

/**
 * The graph server's calls. Each answers once, through onSuccess or onFailure(code, message).
 * userAgent, channelId, refCode, agent and platform are the campaign fields of CampainSetup.
 */
public interface IGraphService {

    /**
     * Only the username is sent, and login's code can't be built without the salt that comes back,
     * so getSalt must finish before login is called.
     */
    void getSalt(String username, ISaltCallback callback);

    /**
     * code is MD5(username + MD5(password) + salt), with the salt from getSalt.
     */
    void login(String username, String code, String userAgent, String channelId, String refCode,
               String agent, String platform, IAuthCallback callback);

    /**
     * Unlike login it takes no salt, so no getSalt call has to come first.
     */
    void register(String username, String md5Password, String mobile, String userAgent, String channelId,
                  String refCode, String agent, String platform, IAuthCallback callback);

    /**
     * Takes no password: the OAuth id, user name and email name the account, and type is passed on
     * unchanged.
     */
    void loginOAuth(String email, int type, String oauthUsername, String oauthUserid, String fullName,
                    String userAgent, String channelId, String refCode, String agent, String platform,
                    IAuthCallback callback);

    /**
     * Takes the same inputs as loginOAuth plus the username chosen for the new account.
     */
    void registerOAuth(String username, String email, int type, String oauthUsername, String oauthUserid,
                       String fullName, String userAgent, String channelId, String refCode, String agent,
                       String platform, IAuthCallback callback);

    /**
     * Exchanges the one-time code of a login or register answer for the session.
     */
    void getAccessToken(String code, String redirectUri, IUserSessionCallback callback);

    /**
     * Null arguments are left out, so only the fields given are changed.
     */
    void updateProfile(String name, Integer gender, String address, String mobile, String email, String birthday,
                       String userAgent, String channelId, String refCode, String agent, String platform,
                       IServerResultCallback callback);

    void updatePassword(String username, String oldPassword, String newPassword, String userAgent, String channelId,
                        String refCode, String agent, String platform, IServerResultCallback callback);

    /**
     * Answers through IServerResultCallback like the other update calls, so only a ServerResult
     * comes back, not a new session.
     */
    void updateUsername(String newUsername, String newPasswordMd5, String phone, String userAgent, String channelId,
                        String refCode, String agent, String platform, IServerResultCallback callback);

    void getUserProfile(IUserProfileCallback callback);

    void getBalance(IBalanceCallback callback);

    void getTransactionHistory(ITransactionHistoryCallback callback);

    /**
     * The caller builds the whole request as string pairs, and this signature adds no campaign
     * fields.
     */
    void buyItemWithMapBody(Map<String, String> params, IBuyItemCallback callback);

    /**
     * Reports a Google Play purchase. A report that did not reach the server comes back through
     * onFailure(code, message, cache), with the 24 values to resend later.
     */
    void buyItemIAP(int action, String accountName, int iapType, String orderId, String productId,
                    String packetName, String partnerUser, String partnerAmount, String partnerCurrency,
                    String purchaseTime, String purchaseToken, String purchaseOriginalJson, String purchaseSignature,
                    String roleId, String characterName, String serverId, String serverName, String packetPrice,
                    String extraData, String userAgent, String channelId, String refCode, String agent,
                    String platform, IBuyItemIAPCallback callback);

    interface ISaltCallback extends IBaseCallback {
        void onSuccess(String salt);
    }

    interface IAuthCallback extends IBaseCallback {
        void onSuccess(AuthResult result);
    }

    interface IUserSessionCallback extends IBaseCallback {
        void onSuccess(UserSession result);
    }

    interface IServerResultCallback extends IBaseCallback {
        void onSuccess(ServerResult result);
    }

    interface IBuyItemCallback extends IBaseCallback {
        void onSuccess(BuyItemResult result);
    }

    interface IBalanceCallback extends IBaseCallback {
        void onSuccess(BalanceResult result);
    }

    interface IUserProfileCallback extends IBaseCallback {
        void onSuccess(UserProfileResult result);
    }

    interface ITransactionHistoryCallback extends IBaseCallback {
        void onSuccess(TransactionHistoryResult result);
    }

    /**
     * Has two failure paths: the inherited onFailure(code, message) and the overload below, which
     * also carries the purchase to resend, so an implementor must handle both.
     */
    interface IBuyItemIAPCallback extends IBaseCallback {
        void onSuccess(PaymentResult result);

        void onFailure(int code, String message, IapProductCache iapProductCache);
    }
}
