/*
 * Turns every IGraphService call into an APIGraph Retrofit request and returns the asynchronous
 * answer through the caller's callback. Each public method passes a request-building lambda to
 * send or to run. send builds the client on first use, enqueues the call and separates bodies from
 * transport failures; run adds the envelope check on top. Credentials are read from MYGMobileSdk
 * and UserCache when the lambda runs, so each request carries the config and user of that moment.
 * getAccessToken and the purchase report call send directly: the first has no envelope, the second
 * attaches its values to transport failures.
 */
package vn.sytavo.network.rest.graph;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.IBaseCallback;
import vn.sytavo.gamesdk.entities.IapProductCache;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.network.entities.BaseObjectResult;
import vn.sytavo.network.rest.APIClient;
import vn.sytavo.utils.SDKDebug;

/**
 * Process-wide singleton for the graph server, at MobileSdkConfig.getEndPoint() (the config's
 * domain_server). Auth and billing calls carry the config's client id and secret, user calls the
 * current user's access token. A call succeeds on HTTP 2xx with "_code" 1; a refusal gives
 * onFailure(_code, _message), and a call that gets no answer, or an answer that is not 2xx,
 * gives onFailure(-1, message).
 */
public class GraphService implements IGraphService {

    private static GraphService mInstance;
    /**
     * Static and cached by api(), so it is built once per process; a later change of the
     * configured endpoint does not reach it.
     */
    private static APIGraph mApiGraph;

    /**
     * Created lazily; the second check inside the lock stops two threads that both passed the
     * first one from each creating an instance.
     */
    public static GraphService getInstance() {
        if (mInstance == null) {
            synchronized (GraphService.class) {
                if (mInstance == null) {
                    mInstance = new GraphService();
                }
            }
        }
        return mInstance;
    }

    /** Built on the first call, once the endpoint is known. */
    private static APIGraph api() throws Exception {
        // Built on first use, without a lock. The "/" is appended because Retrofit requires a base
        // url ending in a slash, so that relative paths in APIGraph resolve under the endpoint.
        if (mApiGraph == null) {
            mApiGraph = APIClient.getGraphClient(MYGMobileSdk.getInstance().getActivity(),
                    MYGMobileSdk.getInstance().getMobileSdkConfig().getEndPoint() + "/").create(APIGraph.class);
        }
        return mApiGraph;
    }

    /**
     * Read afresh for every request, never cached.
     */
    private static String clientId() {
        return MYGMobileSdk.getInstance().getMobileSdkConfig().getClientId();
    }

    private static String clientSecret() {
        return MYGMobileSdk.getInstance().getMobileSdkConfig().getClientSecret();
    }

    /**
     * The current user's access token, or null (left out of the request) when nobody is logged in.
     */
    private static String accessToken() {
        // Runs inside send's request lambda, so an exception thrown while reading the user or its
        // session is caught there and reported as onFailure(-1).
        UserCache user = UserCache.getCurrentUser();
        return user == null ? null : user.getUserSession().getAccessToken();
    }

    /**
     * Makes the call. A 2xx body goes to onBody; a call that cannot be made or gets no 2xx body
     * goes to onError with code -1.
     */
    private static <T> void send(Function<APIGraph, Call<T>> request, final IBaseCallback onError,
                                 final Consumer<T> onBody) {
        Call<T> call;
        try {
            // Both api() and the request lambda run inside the try, so a failure in either,
            // including a lookup of the config or the user, is reported once through onError and
            // nothing is enqueued.
            call = request.apply(api());
        } catch (Exception e) {
            SDKDebug.e("setup graph service failed: " + Log.getStackTraceString(e));
            onError.onFailure(-1, e.toString());
            return;
        }
        // enqueue returns at once; the callbacks below run later, after send has returned to the
        // public method.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit gives a null body for every non-2xx answer, so those land in onError
                // with the status; for example, a 500 gives a message starting "HTTP 500". The
                // envelope's own code is not read on this path.
                if (response.body() != null) {
                    onBody.accept(response.body());
                } else {
                    onError.onFailure(-1, "HTTP " + response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable e) {
                // Reached when no answer arrives and when the converter cannot parse a body.
                SDKDebug.w("graph call failed: " + e.toString());
                onError.onFailure(-1, e.toString());
            }
        });
    }

    /**
     * As send, then hands an envelope with "_code" 1 to onSuccess and any other to
     * callback.onFailure(_code, _message).
     */
    private static <T extends BaseObjectResult> void run(Function<APIGraph, Call<T>> request,
                                                         final IBaseCallback callback, final Consumer<T> onSuccess) {
        // callback is also send's error handler, so transport failures and server refusals reach
        // the same onFailure; transport failures always come with -1.
        send(request, callback, result -> {
            // Example: a body with "_code" 1 goes to onSuccess; "_code" 0 with "_message" "x"
            // gives onFailure(0, "x"); a body lacking "_code" leaves it at 0 and fails the same
            // way, with whatever message it carries, possibly null.
            if (result.get_code() == 1) {
                onSuccess.accept(result);
            } else {
                callback.onFailure(result.get_code(), result.get_message());
            }
        });
    }

    @Override
    public void getSalt(String username, ISaltCallback callback) {
        // Sends the client credentials and the username; only the salt string, not the envelope,
        // reaches onSuccess.
        run(api -> api.getSalt(clientId(), clientSecret(), username), callback,
                result -> callback.onSuccess(result.get_data()));
    }

    @Override
    public void login(String username, String code, String userAgent, String channelId, String refCode,
                      String agent, String platform, IAuthCallback callback) {
        // The code goes out unchanged, and the whole envelope reaches onSuccess for the caller to
        // read.
        run(api -> api.login(clientId(), clientSecret(), username, code, userAgent, channelId, refCode, agent,
                platform), callback, callback::onSuccess);
    }

    @Override
    public void register(String username, String md5Password, String mobile, String userAgent, String channelId,
                         String refCode, String agent, String platform, IAuthCallback callback) {
        // Same envelope handling as login; the password is sent exactly as passed in, and nothing
        // in this class hashes it.
        run(api -> api.register(clientId(), clientSecret(), username, md5Password, mobile, userAgent, channelId,
                refCode, agent, platform), callback, callback::onSuccess);
    }

    @Override
    public void loginOAuth(String email, int type, String oauthUsername, String oauthUserid, String fullName,
                           String userAgent, String channelId, String refCode, String agent, String platform,
                           IAuthCallback callback) {
        // type and the OAuth ids go out as given; nothing here checks them.
        run(api -> api.loginOAuth(clientId(), clientSecret(), email, type, oauthUsername, oauthUserid, fullName,
                userAgent, channelId, refCode, agent, platform), callback, callback::onSuccess);
    }

    /**
     * APIGraph.registerOAuth has no field for the full name, so fullName is not sent.
     */
    @Override
    public void registerOAuth(String username, String email, int type, String oauthUsername, String oauthUserid,
                              String fullName, String userAgent, String channelId, String refCode, String agent,
                              String platform, IAuthCallback callback) {
        run(api -> api.registerOAuth(clientId(), clientSecret(), username, email, type, oauthUsername, oauthUserid,
                userAgent, channelId, refCode, agent, platform), callback, callback::onSuccess);
    }

    /**
     * The answer is a bare UserSession, not an envelope: it succeeds when it has an access token.
     */
    @Override
    public void getAccessToken(String code, String redirectUri, IUserSessionCallback callback) {
        // The third request argument is always null here; only the code and the redirect uri vary.
        send(api -> api.getAccessToken(clientId(), clientSecret(), null, code, redirectUri), callback, session -> {
            // The body is checked for a token because it has no "_code"; an absent or empty token
            // fails with -1.
            if (TextUtils.isEmpty(session.getAccessToken())) {
                callback.onFailure(-1, "No access token in the answer.");
            } else {
                callback.onSuccess(session);
            }
        });
    }

    @Override
    public void updateProfile(String name, Integer gender, String address, String mobile, String email,
                              String birthday, String userAgent, String channelId, String refCode, String agent,
                              String platform, IServerResultCallback callback) {
        // User calls carry the token read when the request is built; gender is boxed, so null can
        // be passed for it.
        run(api -> api.updateProfile(accessToken(), name, gender, address, mobile, email, birthday, userAgent,
                channelId, refCode, agent, platform), callback, callback::onSuccess);
    }

    @Override
    public void updatePassword(String username, String oldPassword, String newPassword, String userAgent,
                               String channelId, String refCode, String agent, String platform,
                               IServerResultCallback callback) {
        // The old and new passwords go out exactly as passed, and the server's "_code" decides
        // success.
        run(api -> api.updatePassword(accessToken(), username, oldPassword, newPassword, userAgent, channelId,
                refCode, agent, platform), callback, callback::onSuccess);
    }

    /**
     * Renames an OAuth or fast-login account. APIGraph.renameOauth has no field for the phone, so
     * phone is not sent.
     */
    @Override
    public void updateUsername(String newUsername, String newPasswordMd5, String phone, String userAgent,
                               String channelId, String refCode, String agent, String platform,
                               IServerResultCallback callback) {
        // newPasswordMd5 is sent as passed; nothing here hashes it.
        run(api -> api.renameOauth(accessToken(), newUsername, newPasswordMd5, userAgent, channelId, refCode, agent,
                platform), callback, callback::onSuccess);
    }

    @Override
    public void getUserProfile(IUserProfileCallback callback) {
        // Only the access token is sent; the whole envelope reaches onSuccess, and the caller
        // reads its data.
        run(api -> api.getUserProfile(accessToken()), callback, callback::onSuccess);
    }

    @Override
    public void getBalance(IBalanceCallback callback) {
        // Same pattern as getUserProfile, with the balance envelope.
        run(api -> api.getBalance(accessToken()), callback, callback::onSuccess);
    }

    @Override
    public void getTransactionHistory(ITransactionHistoryCallback callback) {
        // Same pattern; the list inside the answer may be null when the server sends none.
        run(api -> api.getTransaction(accessToken()), callback, callback::onSuccess);
    }

    @Override
    public void buyItemWithMapBody(Map<String, String> params, IBuyItemCallback callback) {
        // The only user call here that also sends the client credentials; params is handed to
        // Retrofit as given.
        run(api -> api.buyItemWithMapBody(accessToken(), clientId(), clientSecret(), params), callback,
                callback::onSuccess);
    }

    /**
     * A report the server refused with a code fails plainly. One that was not made or got no 2xx
     * answer fails with the IapProductCache of its values, so that it can be sent again later.
     */
    @Override
    public void buyItemIAP(int action, String accountName, int iapType, String orderId, String productId,
                           String packetName, String partnerUser, String partnerAmount, String partnerCurrency,
                           String purchaseTime, String purchaseToken, String purchaseOriginalJson,
                           String purchaseSignature, String roleId, String characterName, String serverId,
                           String serverName, String packetPrice, String extraData, String userAgent,
                           String channelId, String refCode, String agent, String platform,
                           IBuyItemIAPCallback callback) {
        // Built before sending, on every call, so that the transport-failure path can hand back
        // all the report's values; a successful or refused report discards it.
        IapProductCache cache = new IapProductCache(action, accountName, iapType, orderId, productId, packetName,
                partnerUser, partnerAmount, partnerCurrency, purchaseTime, purchaseToken, purchaseOriginalJson,
                purchaseSignature, roleId, characterName, serverId, serverName, packetPrice, extraData, userAgent,
                channelId, refCode, agent, platform);
        // Uses send rather than run, because run would report transport failures through the
        // two-argument onFailure; the error lambda here adds the cache instead.
        send(api -> api.sendDataInAppPurchase(accessToken(), clientId(), clientSecret(), action, accountName,
                        iapType, orderId, productId, packetName, partnerUser, partnerAmount, partnerCurrency,
                        purchaseTime, purchaseToken, purchaseOriginalJson, purchaseSignature, roleId, characterName,
                        serverId, serverName, packetPrice, extraData, userAgent, channelId, refCode, agent, platform),
                (code, message) -> callback.onFailure(code, message, cache),
                result -> {
                    // The same "_code" 1 rule as run, applied by hand.
                    if (result.get_code() == 1) {
                        callback.onSuccess(result);
                    } else {
                        // A refusal by code gets the two-argument onFailure with no cache, so the
                        // caller has nothing to resend.
                        callback.onFailure(result.get_code(), result.get_message());
                    }
                });
    }
}
