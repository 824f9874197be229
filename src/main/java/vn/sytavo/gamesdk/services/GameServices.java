/*
 * Runs the SDK's account, balance, profile, history and payment requests against the graph and
 * mobile services, and reports each outcome to a callback the caller supplies. Each public do*
 * method stores its command code in the static COMMAND and its callback in a field. It then checks
 * connectivity, login and token expiry, and either sends the request directly or calls
 * loginByCommand to re-authenticate first. Re-authentication is a chain of asynchronous callbacks
 * (salt, then login or OAuth login, then access token). The chain ends in taskAfterLoginByCommand,
 * which resumes the pending command, or in loginByCommandRequiredError, which fails it. COMMAND,
 * cmd_user and CMD_PARAMS are shared static state, so only one command can be pending at a time,
 * and each new call overwrites the previous one's state.
 */
package vn.sytavo.gamesdk.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.Map;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.AuthFinished;
import vn.sytavo.gamesdk.callback.BalanceFinished;
import vn.sytavo.gamesdk.callback.BuyItemFinished;
import vn.sytavo.gamesdk.callback.FastLoginFinished;
import vn.sytavo.gamesdk.callback.IBaseCallback;
import vn.sytavo.gamesdk.callback.PaymentBitxuFinished;
import vn.sytavo.gamesdk.callback.PaymentFinished;
import vn.sytavo.gamesdk.callback.ProfileFinished;
import vn.sytavo.gamesdk.callback.TransactionFinished;
import vn.sytavo.gamesdk.config.CampainSetup;
import vn.sytavo.gamesdk.entities.IapProductCache;
import vn.sytavo.gamesdk.entities.InputPaymentData;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.entities.UserOAuth;
import vn.sytavo.gamesdk.features.list_account.ISwitchAccount;
import vn.sytavo.gamesdk.features.payment.PaymentActivity;
import vn.sytavo.gamesdk.features.user.UserActivity;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.helper.UserProfileHelper;
import vn.sytavo.network.callback.IGetServerConfigCallback;
import vn.sytavo.network.entities.graph.AuthResult;
import vn.sytavo.network.entities.graph.BalanceResult;
import vn.sytavo.network.entities.graph.BuyItemResult;
import vn.sytavo.network.entities.graph.PaymentData;
import vn.sytavo.network.entities.graph.PaymentResult;
import vn.sytavo.network.entities.graph.TransactionHistoryResult;
import vn.sytavo.network.entities.graph.UserProfileResult;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.network.entities.mobile.PromoteApp;
import vn.sytavo.network.entities.mobile.PromoteAppResult;
import vn.sytavo.network.entities.mobile.ServerConfig;
import vn.sytavo.network.rest.backup.MobileBackup;
import vn.sytavo.network.rest.graph.GraphService;
import vn.sytavo.network.rest.graph.IGraphService;
import vn.sytavo.network.rest.mobile.IMobileService;
import vn.sytavo.network.rest.mobile.MobileService;
import vn.sytavo.utils.DateTimeUtil;
import vn.sytavo.utils.MD5;
import vn.sytavo.utils.NetworkUtil;
import vn.sytavo.utils.SDKDebug;

public class GameServices {
	/**
	 * Command name sent to both the main and the backup server-config requests.
	 */
	protected static final String M_GET_TAB = "gettab";
	/**************************Global constant variables*************************/
	protected static final String M_GET_PROMOTE_APP = "getpromoteapp";
	/**
	 * Values stored in COMMAND; both dispatch switches compare against them, so each value only
	 * has to be distinct.
	 */
	protected static final int CMD_BUY_ITEM = 1;
	protected static final int CMD_FAST_LOGIN = 2;
	protected static final int CMD_GET_BALANCE = 4;
	protected static final int CMD_GET_PROFILE = 5;
	protected static final int CMD_GET_TRANSACTION = 6;
	protected static final int CMD_SWITCH_ACCOUNT = 7;
	protected static final int CMD_SHOW_PAYMENT_FORM = 8;
	protected static final int CMD_SHOW_PANEL = 9;
	protected static final int CMD_LOGIN_IN_BACKGROUND = 10;
	/**
	 * Sent with the authorization code on every getAccessToken request in this class.
	 */
	protected static final String REDIRECT_URI = "uri";
	protected static GameServices mInstance;
	/**
	 * Account being re-authenticated; loginByCommand sets it and the asynchronous callbacks read
	 * it later, so it must stay the same until the chain finishes.
	 */
	protected static UserCache cmd_user;
	/**
	 * -1 matches no case, so a login chain that finishes before any command is set neither resumes
	 * nor fails anything.
	 */
	protected static int COMMAND = -1;
	protected static Activity mActivity;
	/**
	 * The completed buy-item body, kept so taskAfterLoginByCommand can send the same map after a
	 * token refresh.
	 */
	protected static Map<String, String> CMD_PARAMS;
	/**
	 * Built only by doFastLogin; on fast-login success taskAfterLoginByCommand stores the new
	 * session into userCache.
	 */
	protected UserOAuth userOAuth;
	protected UserCache userCache;
	protected ISwitchAccount mISwitchAccount;
	protected AuthFinished mAuthFinished;
	protected FastLoginFinished mFastLoginFinished;
	protected PaymentFinished mPaymentFinished;
	protected BuyItemFinished mBuyItemFinished;
	protected PaymentBitxuFinished mPaymentBitxuFinished;
	protected BalanceFinished mBalanceFinished;
	protected ProfileFinished mProfileFinished;
	protected TransactionFinished mTransactionFinished;
	/**
	 * Overwritten with the code and message of the last successful normal-user login response.
	 */
	protected SdkResult sdkResult = new SdkResult(-1, "");
	protected InputPaymentData mExtraData;
	/**
	 * Defaults kept when telephony reports empty values or throws; as fields they keep the last
	 * read values across getServerConfig calls.
	 */
	String operatorName = "";
	String operatorCode = "0";


	/**
	 * Creates the instance lazily; the second null check inside the lock stops two threads that
	 * both saw null from each creating an instance.
	 */
	public static GameServices getInstance() {
		if (mInstance == null) {
			// if instance is null, initialize
			synchronized (GameServices.class) {
				if (mInstance == null) {
					mInstance = new GameServices();
				}
			}
		}
		return mInstance;
	}

	/**
	 * mActivity is static and is later used as the context for server config, fast-login device
	 * ids, the payment form and the user panel.
	 */
	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Login in background
	 *
	 * @param currentUser
	 */
	public void doLoginInBackground(UserCache currentUser, AuthFinished authFinished) {
		// No online or expiry check here: the given user is always logged in again. mAuthFinished
		// receives the session, or the failure after the current user has been removed.
		mAuthFinished = authFinished;
		COMMAND = CMD_LOGIN_IN_BACKGROUND;
		loginByCommand(currentUser);
	}

	/**
	 * show panel when session is expired
	 */
	public void doShowPanelByTokenExpired(Activity activity) {
		// On success the user panel opens; on failure the CMD_SHOW_PANEL branch does nothing, so
		// the caller is not notified either way.
		COMMAND = CMD_SHOW_PANEL;
		mActivity = activity;
		loginByCommand(UserCache.getCurrentUser());
	}

	/**
	 * Fast login by device id
	 *
	 * @param activity
	 * @param fastLoginFinished
	 */
	public void doFastLogin(Activity activity, final FastLoginFinished fastLoginFinished) {
		// The offline check runs before any shared state is written, so an offline call leaves the
		// previous command's COMMAND and callbacks untouched.
		if (!NetworkUtil.isOnline(activity)) {
			SdkResult sdkResult = new SdkResult(-10, "No internet.");
			fastLoginFinished.onFailure(sdkResult);
			return;
		}
		mActivity = activity;
		COMMAND = CMD_FAST_LOGIN;
		mFastLoginFinished = fastLoginFinished;
		// The device id serves as the OAuth username, and the user type is not normal, so
		// loginByCommand takes the OAuth branch; if that login fails for any reason other than
		// CODE_SERVER_DIE, the device account is registered instead.
		userOAuth = new UserOAuth();
		userOAuth.setOAuthUsername(AndroidHelper.getDeviceId(mActivity));
		userOAuth.setOAuthType(UserOAuth.TYPE_FAST_LOGIN);
		userCache = new UserCache();
		userCache.setUserType(UserOAuth.TYPE_FAST_LOGIN);
		userCache.setUserOAuth(userOAuth);
		loginByCommand(userCache);
	}

	/**
	 * Show payment form
	 *
	 * @param activity
	 * @param paymentFinished
	 */
	public void doShowPaymentForm(Activity activity, PaymentFinished paymentFinished, InputPaymentData extraData) {
		// Unlike the other do* methods there is no connectivity check. A missing user fails at
		// once; an expired token first re-logs in, and taskAfterLoginByCommand then opens
		// PaymentActivity.
		COMMAND = CMD_SHOW_PAYMENT_FORM;
		mActivity = activity;
		mPaymentFinished = paymentFinished;

		cmd_user = UserCache.getCurrentUser();
		mExtraData = extraData;
		//check logged in
		if (cmd_user == null) {
			SDKDebug.e("GameServices : doShowPaymentForm : current user NULL");
			mPaymentFinished.onFailure(new SdkResult(-1, "User is not logged in."));
			return;
		}
		//check access token expired
		if (UserCache.isAccesstokenExpired()) {
			SDKDebug.w("GameServices : doShowPaymentForm : isAccesstokenExpired");
			loginByCommand(cmd_user);
			return;
		}
		// Started with no extras; the payment data is reached through mExtraData and getExtraData.
		Intent i = new Intent(activity, PaymentActivity.class);
		activity.startActivity(i);
	}

	/**
	 * Buy item
	 *
	 * @param params
	 * @param buyItemFinished
	 */
	public void doBuyItem(Map<String, String> params, final BuyItemFinished buyItemFinished,
	                      InputPaymentData extraData) {
		// Adds fields to the caller's map in place. extraData must not be null, since its getters
		// are called unconditionally. The fields are added before the checks, so CMD_PARAMS is
		// complete if a re-login happens.
		COMMAND = CMD_BUY_ITEM;
		mBuyItemFinished = buyItemFinished;
		mExtraData = extraData;
		params.put("accountIP", AndroidHelper.getIPAddress());
		params.put("transdate", DateTimeUtil.getDate(System.currentTimeMillis(), "yyyyMMddHHmmss"));
		// transId is the current time in milliseconds as text, so two calls in the same
		// millisecond get the same id; transdate reads the clock separately and may differ by a
		// millisecond.
		String transId = System.currentTimeMillis() + "";
		params.put("transId", transId);
		params.put("client_id", MYGMobileSdk.getInstance().getMobileSdkConfig().getClientId());
		params.put("client_secret", MYGMobileSdk.getInstance().getMobileSdkConfig().getClientSecret());
		params.put("channelId", CampainSetup.getChanelId());
		params.put("RefCode", CampainSetup.getRefCode());
		params.put("roleid", mExtraData.getRoleId());
		params.put("serverid", mExtraData.getServerId());
		params.put("packetprice", mExtraData.getPacketPrice());
		params.put("extradata", mExtraData.getExtraData());

		// Kept statically so taskAfterLoginByCommand can replay this exact body after the token is
		// refreshed.
		CMD_PARAMS = params;
		//check internet
		if (!NetworkUtil.isOnline(MYGMobileSdk.getInstance().getActivity())) {
			mBuyItemFinished.onFailure(new SdkResult(-10, "No internet."));
			return;
		}
		//check logged in
		if (!UserCache.isLoggedIn()) {
			mBuyItemFinished.onFailure(new SdkResult(UserCache.CODE_USER_LOGIN, "Please, login and try again."));
			return;
		}

		//check access token expired
		if (UserCache.isAccesstokenExpired()) {
			loginByCommand(UserCache.getCurrentUser());
			return;
		}
		buyItemAfterCheckError(params);
	}

	/**
	 * Called directly when the token is valid, and again from taskAfterLoginByCommand after
	 * re-login; the network error code is dropped and every failure is reported with status -1.
	 */
	private void buyItemAfterCheckError(Map<String, String> params) {
		//do buy item now
		GraphService.getInstance().buyItemWithMapBody(params, new IGraphService.IBuyItemCallback() {

			@Override
			public void onSuccess(BuyItemResult result) {
				mBuyItemFinished.onSuccess(result.get_data());
			}

			@Override
			public void onFailure(int code, String messsage) {
				mBuyItemFinished.onFailure(new SdkResult(-1, messsage));
			}
		});
	}

	/**
	 * Get balance user
	 *
	 * @param balanceFinished
	 */
	public void doGetBalance(BalanceFinished balanceFinished) {
		// Same check order as doBuyItem: offline returns -10, not logged in returns
		// CODE_USER_LOGIN, an expired token re-logs in and resumes through the CMD_GET_BALANCE
		// case.
		COMMAND = CMD_GET_BALANCE;
		mBalanceFinished = balanceFinished;

		//check internet
		if (!NetworkUtil.isOnline(MYGMobileSdk.getInstance().getActivity())) {
			mBalanceFinished.onFailure(new SdkResult(-10, "No internet."));
			return;
		}
		//check logged in
		if (!UserCache.isLoggedIn()) {
			mBalanceFinished.onFailure(new SdkResult(UserCache.CODE_USER_LOGIN, "Please, login and try again."));
			return;
		}

		//check accesstoken expired
		if (UserCache.isAccesstokenExpired()) {
			loginByCommand(UserCache.getCurrentUser());
			return;
		}
		//get balance
		doGetBalanceAfterCheckError();
	}

	/**
	 * Sends the balance request with the stored session; only the response's data part reaches the
	 * caller.
	 */
	private void doGetBalanceAfterCheckError() {
		GraphService.getInstance().getBalance(new IGraphService.IBalanceCallback() {

			@Override
			public void onSuccess(BalanceResult result) {
				mBalanceFinished.onSuccess(result.get_data());
			}

			@Override
			public void onFailure(int code, String messsage) {
				mBalanceFinished.onFailure(new SdkResult(-1, messsage));
			}
		});
	}

	/**
	 * Get profile user
	 *
	 * @param profileFinished
	 */
	public void doGetProfile(ProfileFinished profileFinished) {
		// On an expired token the profile request is not sent here; taskAfterLoginByCommand sends
		// it once a new session is stored.
		COMMAND = CMD_GET_PROFILE;
		mProfileFinished = profileFinished;
		//check internet
		if (!NetworkUtil.isOnline(MYGMobileSdk.getInstance().getActivity())) {
			mProfileFinished.onFailure(new SdkResult(-10, "No internet."));
			return;
		}
		//check logged in
		if (!UserCache.isLoggedIn()) {
			mProfileFinished.onFailure(new SdkResult(UserCache.CODE_USER_LOGIN, "Please, login and try again."));
			return;
		}
		//check access token expired
		if (UserCache.isAccesstokenExpired()) {
			loginByCommand(UserCache.getCurrentUser());
			return;
		}
		//do get profile
		doGetProfileAfterCheckError();
	}

	/**
	 * Reached either directly or after re-login; a failure code from the service is replaced by
	 * -1.
	 */
	private void doGetProfileAfterCheckError() {
		GraphService.getInstance().getUserProfile(new IGraphService.IUserProfileCallback() {

			@Override
			public void onSuccess(UserProfileResult result) {
				mProfileFinished.onSuccess(result.get_data());
			}

			@Override
			public void onFailure(int code, String messsage) {
				mProfileFinished.onFailure(new SdkResult(-1, messsage));
			}
		});
	}

	/**
	 * Get transaction user
	 *
	 * @param transactionFinished
	 */
	public void doGetTransactionHistory(TransactionFinished transactionFinished) {
		// Follows the same guard sequence; mTransactionFinished is stored first so both the direct
		// path and the re-login path can report to it.
		COMMAND = CMD_GET_TRANSACTION;
		mTransactionFinished = transactionFinished;
		//check internet
		if (!NetworkUtil.isOnline(MYGMobileSdk.getInstance().getActivity())) {
			mTransactionFinished.onFailure(new SdkResult(-10, "No internet."));
			return;
		}
		//check logged in
		if (!UserCache.isLoggedIn()) {
			mTransactionFinished.onFailure(new SdkResult(UserCache.CODE_USER_LOGIN, "Please, login and try again."));
			return;
		}
		//check access token expired
		if (UserCache.isAccesstokenExpired()) {
			loginByCommand(UserCache.getCurrentUser());
			return;
		}
		//do get transaction history
		getTransactionAfterCheckError();
	}

	/**
	 * Delivers only the data part of the history result; failures carry the service message with
	 * status -1.
	 */
	private void getTransactionAfterCheckError() {
		GraphService.getInstance().getTransactionHistory(new IGraphService.ITransactionHistoryCallback() {

			@Override
			public void onSuccess(TransactionHistoryResult result) {
				mTransactionFinished.onSuccess(result.get_data());
			}

			@Override
			public void onFailure(int code, String message) {
				mTransactionFinished.onFailure(new SdkResult(-1, message));
			}
		});
	}

	/**
	 * Switch account
	 *
	 * @param user
	 * @param switchAccount
	 */
	public void doSwitchAccount(UserCache user, ISwitchAccount switchAccount) {
		// No connectivity or login check: the given user is always logged in in full. Success
		// returns the new session, and failure calls onError with true and the message.
		mISwitchAccount = switchAccount;
		COMMAND = CMD_SWITCH_ACCOUNT;
		loginByCommand(user);
	}

	/**
	 * Do login by command
	 *
	 * @param user
	 */
	protected void loginByCommand(final UserCache user) {
		// The user must be non-null. A normal user goes salt, then login with a hashed password,
		// then access token; any other type goes OAuth login, then access token. Both branches end
		// in taskAfterLoginByCommand on success or loginByCommandRequiredError on failure.
		cmd_user = user;
		if (cmd_user.getUserType() == UserCache.USER_TYPE_NORMAL) {
			SDKDebug.e("login by command - User normal");
			// The salt is requested for the user name stored in the account's existing session, so
			// a normal user must already have one.
			GraphService.getInstance().getSalt(user.getUserSession().getUser(), new IGraphService.ISaltCallback() {
				@Override
				public void onSuccess(String salt) {
					loginUserNormalAfterSalt(salt);
				}

				@Override
				public void onFailure(int code, String messsage) {
					loginByCommandRequiredError(new SdkResult(-1, messsage));
				}
			});
		} else {
			SDKDebug.e("login by command - User OAuth");
			// The current profile is removed before the OAuth request, whether or not that request
			// later succeeds.
			UserProfileHelper.removeCurrentProfile();
			GraphService.getInstance().loginOAuth(cmd_user.getUserOAuth().getOAuthEmail(),
					cmd_user.getUserOAuth().getOAuthType(),
					cmd_user.getUserOAuth().getOAuthUsername(),
					cmd_user.getUserOAuth().getOAuthUserid(),
					cmd_user.getUserOAuth().getOAuthFullName(),
					CampainSetup.getUserAgent(),
					CampainSetup.getChanelId(),
					CampainSetup.getRefCode(),
					CampainSetup.getAgent(),
					CampainSetup.getPlatform(), new IGraphService.IAuthCallback() {

						@Override
						public void onSuccess(AuthResult result) {
							getAccessTokenAfterLoginByComand(result);
						}

						@Override
						public void onFailure(int code, String messsage) {
							// Only an OAuth login failure carries CODE_OAUTH_LOGIN_FAILED; every
							// other step of the chain reports -1.
							loginByCommandRequiredError(new SdkResult(SdkResult.CODE_OAUTH_LOGIN_FAILED, messsage));
						}
					});
		}
	}

	private void loginUserNormalAfterSalt(String salt) {
		SDKDebug.i("get salt success, get code now");
		// The credential is MD5 of the user name, the MD5 of the password and the salt joined in
		// that order; for user "a", password "p" and salt "s" it is MD5("a" + MD5("p") + "s").
		GraphService.getInstance().login(cmd_user.getUserSession().getUser(),
				MD5.crypt(cmd_user.getUserSession().getUser() +
						MD5.crypt(cmd_user.getPassword()) + salt),
				CampainSetup.getUserAgent(),
				CampainSetup.getChanelId(),
				CampainSetup.getRefCode(),
				CampainSetup.getAgent(),
				CampainSetup.getPlatform(), new IGraphService.IAuthCallback() {
					@Override
					public void onSuccess(AuthResult result) {
						// Records the login response before its authorization code is exchanged
						// for a session.
						sdkResult = new SdkResult(result.get_code(), result.get_message());
						accessTokenUserNormalAfterCode(result);
					}

					@Override
					public void onFailure(int code, String messsage) {
						loginByCommandRequiredError(new SdkResult(-1, messsage));
					}
				});
	}

	private void accessTokenUserNormalAfterCode(AuthResult authResult) {
		SDKDebug.i("get code success, get accessToken now");
		// Exchanges the code from the login response for a session; a failure goes to the same
		// error dispatch as the earlier steps.
		GraphService.getInstance().getAccessToken(authResult.get_data().getCode(),
				REDIRECT_URI,
				new IGraphService.IUserSessionCallback() {
					@Override
					public void onSuccess(UserSession result) {
						taskAfterLoginByCommand(result);
					}

					@Override
					public void onFailure(int code, String messsage) {
						loginByCommandRequiredError(new SdkResult(-1, messsage));
					}
				});
	}

	/**
	 * Routes a login-chain failure to the callback of whichever command is pending; with COMMAND
	 * still -1 nothing is called.
	 */
	private void loginByCommandRequiredError(SdkResult sdkResult) {
		switch (COMMAND) {
			case CMD_FAST_LOGIN:
				// Fast login gives up only on CODE_SERVER_DIE; any other failure is treated as "no
				// account yet" and triggers registration with the same OAuth data.
				if (sdkResult.getStatus() == SdkResult.CODE_SERVER_DIE) {
					mFastLoginFinished.onFailure(sdkResult);
				} else {
					// The first argument is the shortened client id derived from the device id,
					// and the OAuth username is passed both as the OAuth username and as the last
					// argument.
					registerOAuth(UserOAuth.shortClientId(AndroidHelper.getDeviceId(mActivity)),
							cmd_user.getUserOAuth().getOAuthEmail(),
							cmd_user.getUserType(),
							cmd_user.getUserOAuth().getOAuthUsername(),
							cmd_user.getUserOAuth().getOAuthUserid(),
							cmd_user.getUserOAuth().getOAuthUsername());
				}
				break;

			case CMD_SWITCH_ACCOUNT:
				mISwitchAccount.onError(true, sdkResult.getMessage());
				break;

			case CMD_LOGIN_IN_BACKGROUND:
				// A failed background login also removes the stored current user, so later
				// isLoggedIn checks fail until the user logs in again.
				UserCache.removeCurrentUser();
				mAuthFinished.onFailure(sdkResult);
				break;

			case CMD_SHOW_PANEL:
				break;
			case CMD_SHOW_PAYMENT_FORM:
				mPaymentFinished.onFailure(sdkResult);
				break;
			case CMD_BUY_ITEM:
				mBuyItemFinished.onFailure(sdkResult);
				break;

			case CMD_GET_BALANCE:
				mBalanceFinished.onFailure(sdkResult);
				break;

			case CMD_GET_PROFILE:
				mProfileFinished.onFailure(sdkResult);
				break;

			case CMD_GET_TRANSACTION:
				mTransactionFinished.onFailure(sdkResult);
				break;
		}
	}

	/**
	 * Success goes through the same access-token step as an OAuth login. During fast login a
	 * failure goes straight to the fast-login callback with the service's own code, so this path
	 * never triggers a second registration.
	 */
	private void registerOAuth(String username, String email, int type,
	                           String cmd_use_name, String cmd_uid, String cmd_up_name) {
		SDKDebug.w("registerOAuth, username : " + username + ", oauth username: " + cmd_use_name);
		GraphService.getInstance().registerOAuth(username,
				email, type, cmd_use_name,
				cmd_uid, cmd_up_name,
				CampainSetup.getUserAgent(), CampainSetup.getChanelId(),
				CampainSetup.getRefCode(), CampainSetup.getAgent(), CampainSetup.getPlatform(), new IGraphService.IAuthCallback() {

					@Override
					public void onSuccess(AuthResult result) {
						getAccessTokenAfterLoginByComand(result);
					}

					@Override
					public void onFailure(int code, String messsage) {
						if (COMMAND == CMD_FAST_LOGIN) {
							mFastLoginFinished.onFailure(new SdkResult(code, messsage));
						}else{
							loginByCommandRequiredError(new SdkResult(-1, messsage));
						}
					}
				});
	}

	/**
	 * Stores the new session on cmd_user before dispatching, so each resumed request below runs
	 * with the refreshed token.
	 */
	private void taskAfterLoginByCommand(UserSession result) {
		//update login ok in preference first: the pending command sends the current session
		cmd_user.setUserSession(result);
		UserCache.addUser(cmd_user);
		switch (COMMAND) {
			case CMD_BUY_ITEM:
				buyItemAfterCheckError(CMD_PARAMS);
				break;
			case CMD_FAST_LOGIN:
				// When fast login started the chain, cmd_user and userCache are the same object,
				// so this stores the same session and user again.
				userCache.setUserSession(result);
				UserCache.addUser(userCache);
				mFastLoginFinished.onSuccess(result);
				// Sends a LOGIN tracking event for the user name in the new session, after the
				// caller has received it.
				MYGMobileSdk.getInstance().tracking(MYGMobileSdk.getInstance().getActivity(), "LOGIN", userCache.getUserSession().getUser());
				break;

			case CMD_GET_BALANCE:
				doGetBalanceAfterCheckError();
				break;

			case CMD_GET_PROFILE:
				doGetProfileAfterCheckError();
				break;

			case CMD_GET_TRANSACTION:
				getTransactionAfterCheckError();
				break;
			case CMD_SHOW_PAYMENT_FORM:
				Intent i = new Intent(mActivity, PaymentActivity.class);
				mActivity.startActivity(i);
				break;
			case CMD_SHOW_PANEL:
				Intent intent = new Intent(mActivity, UserActivity.class);
				// The codeRequest extra with value 1 is read by UserActivity.
				intent.putExtra("codeRequest", 1);
				mActivity.startActivity(intent);
				break;
			case CMD_LOGIN_IN_BACKGROUND:
				mAuthFinished.onSuccess(result);
				// After the caller has been notified, a log of type 2 is sent for the user name in
				// the new session.
				MYGMobileSdk.getInstance().doSendMygLog(MYGMobileSdk.getInstance().getActivity(), 2, result.getUser());

				break;
			case CMD_SWITCH_ACCOUNT:
				mISwitchAccount.onSuccess(result);
				break;
		}
	}

	/**************************
	 * General - register notification
	 ***************************/
	public void sendGcmDeviceToken(String gcmToken) {
		// Fire and forget: there is no callback, and the connectivity check used by the log
		// methods is not made here.
		MobileService.getInstance()
				.sendGcmDeviceToken("notification", gcmToken, "",
						AndroidHelper.getDeviceId(MYGMobileSdk.getInstance().getActivity()), "android",
						MYGMobileSdk.getInstance().getMobileSdkConfig().getClientId(),
						AndroidHelper.getPackageName(MYGMobileSdk.getInstance().getActivity()));
	}

	/**************************
	 * Send log
	 ***************************/
	public void sendMygLog(Activity activity, final int logType, String user) {
		// Connectivity is checked on the SDK's own activity, while the log is sent with the
		// activity passed in; offline logs are dropped, not queued.
		if (!NetworkUtil.isOnline(MYGMobileSdk.getInstance().getActivity())) {
			SDKDebug.w("internet is offline, cannot send log");
			return;
		}
		MobileService.getInstance().sendLog(activity, logType, user);
	}

	/**************************
	 * Tracking
	 ***************************/
	public void tracking(Activity activity, String cmd_hd, String uid) {
		// Drops the tracking event when offline; the result of the tracking request is not
		// reported back.
		if (!NetworkUtil.isOnline(MYGMobileSdk.getInstance().getActivity())) {
			SDKDebug.w("internet is offline, cannot send log");
			return;
		}
		MobileService.getInstance().tracking(activity, cmd_hd, uid);
	}

	/**
	 * Send log quit game
	 *
	 * @param activity
	 * @param uid
	 */
	public void sendLogQuitGame(Activity activity, String uid) {
		if (!NetworkUtil.isOnline(MYGMobileSdk.getInstance().getActivity())) {
			SDKDebug.w("internet is offline, cannot send log");
			return;
		}
		// Sends a fixed QUIT_GAME event and description for the given user id, and is skipped
		// entirely when offline.
		MobileService.getInstance().sendLogQuitGame(activity, "QUIT_GAME", "quit game", uid);
	}

	/**************************
	 * Get promote apps info
	 ***************************/
	public void getPromote() {
		// The cache is read before the connectivity check, but offline returns early, so even a
		// valid cached list is not handed to the SDK. The network is used only when the cache is
		// missing or expired.
		List<PromoteApp> listPromoteApps = PromoteAppResult.getListPromoteAppFromPref();
		//nếu vẫn còn tge và promote dữ liệu hợp lệ
		if (!NetworkUtil.isOnline(MYGMobileSdk.getInstance().getActivity())) {
			SDKDebug.w("internet is offline");
			return;
		} else if (listPromoteApps == null || PromoteAppResult.isPromoteExpired()) {
			MobileService.getInstance().getListPromoteApp(
					M_GET_PROMOTE_APP,
					CampainSetup.getPlatform(),
					MYGMobileSdk.getInstance().getMobileSdkConfig().getClientId(),
					AndroidHelper.getPackageName(MYGMobileSdk.getInstance().getActivity()),
					"",
					new IMobileService.IListPromoteAppsCallback() {
						@Override
						public void onFailure(int code, String message) {
							// A failure is only logged; the SDK keeps whatever promote list it
							// already had.
							SDKDebug.w("on Callback: get list promote app failed: " + message);
						}

						@Override
						public void onSuccess(List<PromoteApp> arr) {
							SDKDebug.d("get list promote apps success: 1-save.. 2-set variable to use");
							//save promote apps info
							PromoteAppResult.saveListPromoteAppsToPref(arr);
							//assign result to list promote
							MYGMobileSdk.getInstance().setListPromoteApps(arr);
						}
					});
		} else {
			//promote dữ liệu chưa hết hạn
			MYGMobileSdk.getInstance().setListPromoteApps(listPromoteApps);
		}
	}

	/**
	 * mActivity must already be set, since the telephony lookup and the version fields use it.
	 * Offline reports -1 without trying either server. Any failure from the main server falls back
	 * to the backup with the same caller callback.
	 */
	public void getServerConfig(final IGetServerConfigCallback onGetServerConfigCallback) {
		if (!NetworkUtil.isOnline(MYGMobileSdk.getInstance().getActivity())) {
			onGetServerConfigCallback.onFailure(-1, "No internet.");
			return;
		}
		//lấy config từ server main
		SDKDebug.i("GameServices get server config.");
		// Telephony errors are caught and logged, so the request is still sent, using the previous
		// or default operator values.
		try {
			TelephonyManager manager = (TelephonyManager) mActivity.getSystemService(
					Context.TELEPHONY_SERVICE);
			if (!TextUtils.isEmpty(manager.getNetworkOperatorName())) {
				operatorName = manager.getNetworkOperatorName();
			}
			if (!TextUtils.isEmpty(manager.getSimOperator())) {
				operatorCode = manager.getSimOperator();
			}
			SDKDebug.w("Operator name: " + operatorName + ", code: " + operatorCode);
		} catch (Exception e) {
			SDKDebug.w("TelephonyManager : " + Log.getStackTraceString(e));
		}
		MobileService.getInstance().getServerConfig(M_GET_TAB, "android",
				MYGMobileSdk.getInstance().getMobileSdkConfig().getClientId(),
				AndroidHelper.getPackageName(MYGMobileSdk.getInstance().getActivity()), "",
				AndroidHelper.getVersionName(mActivity), AndroidHelper.getVersionCode(mActivity),
				operatorName,
				operatorCode,
				new IGetServerConfigCallback() {
					@Override
					public void onSuccess(ServerConfig serverConfig) {
						onGetServerConfigCallback.onSuccess(serverConfig);
					}

					@Override
					public void onFailure(int code, String message) {
						//lấy config từ server dự phòng.
						getServerConfigBackup(operatorName, operatorCode, onGetServerConfigCallback);
					}
				}
		);
	}

	/**
	 * The parameters shadow the operator fields. The caller's callback goes straight to the backup
	 * service, so a backup failure reaches the caller with no further fallback.
	 */
	private void getServerConfigBackup(String operatorName, String operatorCode,
	                                   IGetServerConfigCallback front) {
		MobileBackup.getInstance().getServerConfigBackup(M_GET_TAB, "android",
				MYGMobileSdk.getInstance().getMobileSdkConfig().getClientId(),
				AndroidHelper.getPackageName(MYGMobileSdk.getInstance().getActivity()), "",
				AndroidHelper.getVersionName(mActivity), AndroidHelper.getVersionCode(mActivity),
				operatorName,
				operatorCode,
				front
		);
	}

	/**
	 * set extra data before starting payment
	 *
	 * @param extraData
	 */
	public void setExtraData(InputPaymentData extraData) {
		// doBuyItem and doShowPaymentForm also overwrite this. sendLogInAppPurchase reads it
		// unconditionally, so it must be set before a purchase is reported.
		mExtraData = extraData;
	}

	/**
	 * get extra data before starting payment
	 */
	public InputPaymentData getExtraData() {
		return mExtraData;
	}

	/**
	 * Reports a completed in-app purchase to the graph service. It needs a logged-in current user
	 * with a session and a non-null mExtraData. The fixed action and iap_type values are sent
	 * together with the role, server and extra data from mExtraData.
	 */
	public void sendLogInAppPurchase(String orderId, String productId, String partnerUser, String partnerAmount,
	                                 String partnerCurrency,
	                                 String purchaseTime, String purchaseToken, String purchaseOriginalJson,
	                                 String purchaseSignature, String packetPrice, final IPaymentInappFinished listener) {
		GraphService.getInstance()
				.buyItemIAP(
						//action, account_name, iap_type,
						5,
						UserCache.getCurrentUser().getUserSession().getUser(),
						1,
						//order_id, product_id
						orderId,
						productId,
						//packet_name, partner_user,partner_amount,
						AndroidHelper.getPackageName(MYGMobileSdk.getInstance().getActivity()),
						partnerUser,
						partnerAmount,
						//partner_currency,purchase_time,purchase_token,
						partnerCurrency,
						purchaseTime,
						purchaseToken,
						//purchase_original_json, purchase_signature, role_id,character_name,
						purchaseOriginalJson,
						purchaseSignature,
						mExtraData.getRoleId(),
						mExtraData.getCharacterName(),
						//server_id,server_name,packet_price, extra_data,
						mExtraData.getServerId(),
						mExtraData.getServerName(),
						packetPrice,
						mExtraData.getExtraData(),
						//user_agent,channel_id,ref_code,agent,platform,
						CampainSetup.getUserAgent(),
						CampainSetup.getChanelId(),
						CampainSetup.getRefCode(),
						CampainSetup.getAgent(),
						CampainSetup.getPlatform(),
						new IGraphService.IBuyItemIAPCallback() {
							@Override
							public void onFailure(int code, String mess, IapProductCache iapProductCache) {
								SDKDebug.w("buy item iap failed: code = " + code + ", message = " + mess);
								//keep the failed purchase so it can be resent later
								String cacheJson = MYGMobileSdk.getInstance().getGson().toJson(iapProductCache);
								// Only one failed report is kept under this key; a newer failure
								// replaces an older one that has not been resent.
								MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_iap_failed_cache", cacheJson);
								listener.onFailure(code, mess);
							}

							@Override
							public void onSuccess(PaymentResult result) {
								SDKDebug.d("buy item iap " + result.get_message());
								listener.onSuccess();
								//xóa dữ liệu trong máy
								MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_iap_failed_cache", "");
								// Attaches the purchased product id to the response data before
								// the optional SDK payment callback receives it; a PAYMENT
								// tracking event with the returned amount follows.
								PaymentData data = result.get_data();
								data.setProductId(productId);
								if (MYGMobileSdk.getInstance().getPaymentFinished() != null)
									MYGMobileSdk.getInstance().getPaymentFinished().onInAppPurchaseSuccess(data);
								tracking(mActivity, "PAYMENT", result.get_data().getMoney());
							}

							// This failure variant has no cache object, so the listener is
							// notified and stored preferences are not touched.
							@Override
							public void onFailure(int code, String mess) {
								listener.onFailure(code, mess);
							}
						}
				);
	}

	/**
	 * Replays the single report cached by sendLogInAppPurchase with its stored fields. An empty
	 * preference or JSON that parses to null returns without calling the listener. Success and the
	 * two-argument failure clear the cache; the three-argument failure leaves it in place.
	 */
	public void resendIapFailedPayment(final IPaymentInappFinished listener) {
		String data = MYGMobileSdk.getInstance().getSharePref().getPref("myg_pref_iap_failed_cache");
		if (TextUtils.isEmpty(data)) return;
		IapProductCache cache = MYGMobileSdk.getInstance().getGson().fromJson(data, IapProductCache.class);
		if (cache == null) return;
		GraphService.getInstance()
				.buyItemIAP(cache.getAction(), cache.getAccount_name(), cache.getIap_type(),
						cache.getOrder_id(), cache.getProduct_id(), cache.getPacket_name(),
						cache.getPartner_user(), cache.getPartner_amount(), cache.getPartner_currency(),
						cache.getPurchase_time(), cache.getPurchase_token(), cache.getPurchase_original_json(),
						cache.getPurchase_signature(), cache.getRole_id(), cache.getCharacter_name(),
						cache.getServer_id(), cache.getServer_name(), cache.getPacket_price(),
						cache.getExtra_data(), cache.getUser_agent(), cache.getChannel_id(),
						cache.getRef_code(), cache.getAgent(), cache.getPlatform(),
						new IGraphService.IBuyItemIAPCallback() {

							@Override
							public void onSuccess(PaymentResult result) {
								// Clearing the cache before tracking and notifying means a second
								// resend started from the listener finds nothing to send.
								MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_iap_failed_cache", "");
								tracking(mActivity, "PAYMENT", result.get_data().getMoney());
								listener.onSuccess();
							}

							@Override
							public void onFailure(int code, String messsage) {
								listener.onFailure(code, messsage);
								MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_iap_failed_cache", "");
							}

							@Override
							public void onFailure(int code, String messsage, IapProductCache iapProductCache) {
								listener.onFailure(code, messsage);   // the report stays cached for the next resend
							}
						}
				);
	}

	/**
	 * Shared by OAuth login and OAuth registration; during fast login its failure returns to
	 * loginByCommandRequiredError, which starts a registration again.
	 */
	private void getAccessTokenAfterLoginByComand(AuthResult autResult) {
		GraphService.getInstance()
				.getAccessToken(autResult.get_data().getCode(), REDIRECT_URI,
						new IGraphService.IUserSessionCallback() {
							@Override
							public void onSuccess(UserSession result) {
								taskAfterLoginByCommand(result);
							}

							@Override
							public void onFailure(int code, String messsage) {
								loginByCommandRequiredError(new SdkResult(-1, messsage));
							}
						});
	}

	/**
	 * Callback for purchase reporting: onSuccess takes no data, and the onFailure(code, message)
	 * called in this class is inherited from IBaseCallback.
	 */
	public interface IPaymentInappFinished extends IBaseCallback {
		void onSuccess();
	}
}
