/*
 * Central singleton that game code calls to start the SDK, sign users in, show the floating
 * widget, open payment screens and send tracking events. create stores the activity and config,
 * then either reuses a cached, unexpired ServerConfig or fetches one through GameServices. Both
 * paths go through setUpAfterHaveServerConfig, which fills the endpoint and client secret,
 * switches on the analytics libraries the config enables, starts Google Play billing and loads
 * channel data from a bundled file. Most later calls depend on that config and on the activity
 * kept in mActivity, which many entry points overwrite. Login, payment and query calls hand off to
 * GameCenter and GameServices, while billing setup chains IabHelper callbacks to fill the static
 * SKU list.
 */
package vn.sytavo.gamesdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.gosu.itc.its.ITSSdk;
import com.gosu.itc.its.inteface.iTSListener;
import com.gosu.itc.its.utils.SdkException;
import com.mozaa.widget.OnWidgetClickListener;
import com.mozaa.widget.WidgetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vn.sytavo.R;
import vn.sytavo.gamesdk.callback.AuthFinished;
import vn.sytavo.gamesdk.callback.BalanceFinished;
import vn.sytavo.gamesdk.callback.BuyItemFinished;
import vn.sytavo.gamesdk.callback.FastLoginFinished;
import vn.sytavo.gamesdk.callback.MYGConnectFinished;
import vn.sytavo.gamesdk.callback.MygWidgetCallback;
import vn.sytavo.gamesdk.callback.PaymentFinished;
import vn.sytavo.gamesdk.callback.ProfileFinished;
import vn.sytavo.gamesdk.callback.ShowWidgetFinished;
import vn.sytavo.gamesdk.callback.TransactionFinished;
import vn.sytavo.gamesdk.config.MobileSdkConfig;
import vn.sytavo.gamesdk.entities.AppProperties;
import vn.sytavo.gamesdk.entities.InputPaymentData;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.entities.UserOAuth;
import vn.sytavo.gamesdk.features.auth.AuthActivity;
import vn.sytavo.gamesdk.features.payment.iap.PaymentIapActivity;
import vn.sytavo.gamesdk.features.tracking.MyGsdk;
import vn.sytavo.gamesdk.features.user.UserActivity;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameCenter;
import vn.sytavo.gamesdk.services.GameServices;
import vn.sytavo.gamesdk.services.IGameCenter;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.helper.UserProfileHelper;
import vn.sytavo.inapputilities.IabHelper;
import vn.sytavo.inapputilities.IabResult;
import vn.sytavo.inapputilities.Inventory;
import vn.sytavo.inapputilities.SkuDetails;
import vn.sytavo.inapputilities.SkuDetailsComparator;
import vn.sytavo.network.callback.IGetServerConfigCallback;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.network.entities.mobile.PromoteApp;
import vn.sytavo.network.entities.mobile.ServerConfig;
import vn.sytavo.network.entities.mobile.TabGameConfig;
import vn.sytavo.utils.SDKDebug;
import vn.sytavo.utils.SharedPref;

/**
 * Implements IMYGMobileSdk as a process-wide singleton whose fields hold the state that callers
 * read back through the getters. create must run before anything that calls getServerConfig,
 * getSharePref or getMobileSdkConfig, or those return null.
 */
public class MYGMobileSdk implements IMYGMobileSdk {

    //region define variable
    public static final String CODE_REQUEST = "codeRequest";

    // lazy instance MYGSDK
    private static MYGMobileSdk mInstance = null;

    // app config
    private MobileSdkConfig mMobileSdkConfig;
    /**
     * Null until a cached or fetched config is applied; doAuth and doFastLogin report
     * CODE_DATA_NULL while it is null.
     */
    private ServerConfig mServerConfig;

    // Time out tracking google analytics.
    private static final int GA_TIME_OUT = 1000 * 60 * 2; // 2 minute
    /**
     * Request code handed to the Play services error dialog shown in setUpAfterHaveServerConfig.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    //shared preference
    private SharedPref mSharedPref;
    /**
     * Stays null unless the server config enables GA, in which case trackScreen sends nothing and
     * getDefaultTracker returns null.
     */
    private Tracker tracker;
    private Gson mGson;

    /**
     * Replaced by create, doAuth, doFastLogin, doShowWidget and doShowPaymentForm, so whichever of
     * these ran last decides the activity later used for logging, starting screens and billing
     * setup.
     */
    private Activity mActivity;
    private List<PromoteApp> mListPromoteApps;
    /**
     * Set by doAuth before its checks and read back through getOnAuthFinished.
     */
    private AuthFinished mAuthFinished = null;
    private BuyItemFinished mBuyItemFinished = null;
    private PaymentFinished mPaymentFinished = null;
    /**
     * Set by doShowWidget and read back through getWidgetCallback.
     */
    private MygWidgetCallback mWidgetCallback = null;
    private MYGConnectFinished mMygConnectFinished = null;

    /**
     * Built on the first successful doShowWidget and then reused; doLogout and doHideWidget only
     * hide it.
     */
    private WidgetManager mWidgetManager;
    UserOAuth mUserOAuth;

    /**
     * Holds the data from the last doShowPaymentForm, or the fixed values written by
     * doShowUserPage; getInPutPaymentData returns whichever came last.
     */
    private InputPaymentData mInputPaymentData;
    /**
     * Store product ids rebuilt from the config by setupIAPWithServerConfig and passed to both the
     * IabHelper setup and the inventory query.
     */
    private List<String> listProduct = new ArrayList<>();
    /**
     * Replaced, not appended to, when an inventory query succeeds, and empty until then; static so
     * getListSku works without an instance.
     */
    private static List<SkuDetails> listSku = new ArrayList<>();
    /**
     * Created at most once per process, because setupIAPWithServerConfig builds it only while it
     * is null.
     */
    private static IabHelper mIabHelper;
    /**
     * Price of the last payment form as text; empty until doShowPaymentForm runs.
     */
    private String mPacketPrice = "";

    //endregion
    ITSSdk itsSdk;
    /**
     * Creates the singleton lazily: the lock is taken only while no instance exists, and the
     * second null check inside it stops two racing threads from each building one.
     */
    public static MYGMobileSdk getInstance() {
        if (mInstance == null) {
            synchronized (MYGMobileSdk.class) {
                if (mInstance == null) {
                    mInstance = new MYGMobileSdk();
                }
            }
        }
        return mInstance;
    }

    //region method

    /**
     * Callback when the user has responded to the requested permission.
     * This callback will be invoked for every call to request permission(s).
     *
     * @param requestCode  The request code passed in request permission(s)
     * @param permissions  The requested permissions.
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the phone-state request of create (109001) counts; the notification request's answer
        // does not. An empty grantResults, as after a cancelled dialog, takes the else branch. Both
        // branches log the open-app event and reset the stored start time.
        if (requestCode != 109001) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission was granted.
            SDKDebug.w("^^^ permission was granted");
            sendMYGLogOpenApp();
        } else {
            // Permission denied.
            sendMYGLogOpenApp();
        }
    }

    /**
     * Call this method when start game for create Sdk
     */
    @Override
    public void create(Activity activity, MobileSdkConfig mobileSdkConfig, MYGConnectFinished getAppConfigFinished) {
        // These fields are set before the config branch because setUpAfterHaveServerConfig reads
        // mActivity, mSharedPref and mGson, and reaches the MobileSdkConfig through getInstance().
        mActivity = activity;
        this.mMobileSdkConfig = mobileSdkConfig;
        mMygConnectFinished = getAppConfigFinished;
        mSharedPref = new SharedPref(activity);
        mGson = new Gson();

        // Turns on AppsFlyer debug logging on every start, whatever setDebugEnable was given.
        AppsFlyerLib.getInstance().setDebugLog(true);

        // A cached config is used only while it has not expired; in that case setup runs and the
        // listener's onSuccess fires here, before create returns. Otherwise GameServices fetches a
        // fresh config and onGetAppConfigFinished saves it, applies it and calls the listener.
        mServerConfig = ServerConfig.getConfig();
        if (mServerConfig != null && !ServerConfig.isServerConfigExpired()) {
            setUpAfterHaveServerConfig(mServerConfig);
            getAppConfigFinished.onSuccess();
        } else {
            GameServices.getInstance().setActivity(activity);
            GameServices.getInstance().getServerConfig(onGetAppConfigFinished);
        }

        // Request phone state permission when sdk init
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // If the host forwards the answer to onRequestPermissionsResult with this request
            // code, that method sends the open-app log, so open-app is logged whether the
            // permission was already held or had to be asked for.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    109001);
        } else {
            // Permission is already available, start log open app
            SDKDebug.w("^^^ Permission has already been granted -> log open app");
            sendMYGLogOpenApp();
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); its answer,
        // under code 1007, is ignored by onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        1007);
            }
        }


        // Resends in-app payments that failed earlier; both outcomes are ignored, so create does
        // not wait for or report this step.
        GameServices.getInstance().resendIapFailedPayment(new GameServices.IPaymentInappFinished() {
            @Override
            public void onFailure(int errorCode, String message) {

            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Starts ITSSdk only when the game config has both a client id and a secret key; otherwise
     * itsSdk stays null and onResumeITs does nothing. It reads getServerConfig(), so it needs
     * mServerConfig already set, as setUpAfterHaveServerConfig does before calling it. The outcome
     * of init is only logged.
     */
    public void initItsSdk() {
            if(getServerConfig().getGameConfig().getValuePotionClientId() != null &&
                    getServerConfig().getGameConfig().getValuePotionSecretKey() != null){
                try {

                    String mClientId = getServerConfig().getGameConfig().getValuePotionClientId();
                    String mSecretKey = getServerConfig().getGameConfig().getValuePotionSecretKey();

                    itsSdk = ITSSdk.getInstance();

                    JSONObject customInfo = new JSONObject();
                    // JSONObject.put throws the checked JSONException, which is why this block
                    // sits in a try.
                    customInfo.put("version", "1.1.2");


                    itsSdk.initSdk(mActivity, mClientId, mSecretKey, customInfo, new iTSListener() {
                        @Override
                        public void OnInitializeSuccess() {
                            Log.d("ITS_TAG", "SDK initialized successfully");
                        }

                        @Override
                        public void onInitializeError(SdkException e) {
                            Log.e("ITS_TAG", "SDK initialization failed: " + e.getMessage());
                        }

                        @Override
                        public void onNotifyNewTask(int i) {

                        }
                    });

                } catch (JSONException e) {
                    Log.e("ITS_TAG", "Error creating customInfo JSON:"+e);
                }
            }

    }

    /**
     * Does nothing until initItsSdk has created the ITSSdk instance.
     */
    public void onResumeITs(){
        if(itsSdk != null){
            itsSdk.onActivityResumeListener();
        }
    }


    /**
     * Call this method when we are have server config
     */

    private void setUpAfterHaveServerConfig(ServerConfig serverConfig) {
        // Sets the field first because initItsSdk and setupIAPWithServerConfig read the config
        // through it.
        mServerConfig = serverConfig;
        TabGameConfig gameConfig = serverConfig.getGameConfig();

        // One try covers every integration: if a step throws, for example on a null getter result,
        // the rest of the block, including initItsSdk, is skipped and only logged, while the Play
        // services check and properties loading below still run.
        try {
            // Endpoint and client secret come from the server and overwrite those in the
            // MobileSdkConfig given to create.
            getInstance().getMobileSdkConfig().setEndPoint(gameConfig.getDomainServer().trim());
            getInstance().getMobileSdkConfig().setClientSecret(gameConfig.getClientSecret().trim());

            // Allow sending the advertising id to Facebook
            FacebookSdk.setAdvertiserIDCollectionEnabled(true);

            FacebookSdk.sdkInitialize(mActivity);
            String facebookAppId = serverConfig.getGameConfig().getFacebookAppId().trim();
            // An empty id leaves the application id the Facebook SDK already has.
            if (!facebookAppId.isEmpty()) {
                FacebookSdk.setApplicationId(facebookAppId);
            }

            // AppsFlyer must be initialised with the key before start; MyGsdk.startAppsFlyer runs
            // only after both.
            if (serverConfig.getGameConfig().isEnableAppflyer()) {
                String appflyerKey = serverConfig.getGameConfig().getAppsflyerKey().trim();

                AppsFlyerLib.getInstance().init(appflyerKey, null, mActivity);
                AppsFlyerLib.getInstance().start(mActivity);

                MyGsdk.startAppsFlyer();
            }

            // Without this flag the tracker stays null and every trackScreen call is silent.
            if (serverConfig.getGameConfig().isEnableGa()) {
                setupGoogleAnalytics(serverConfig.getGameConfig().getGoogleAnalyticsTrackingId());
            }

            if (serverConfig.getGameConfig().isEnableGgAdword()) {
                // Reports one conversion with the configured id and label, a value of "0.00" and
                // isRepeatable false.
                AdWordsConversionReporter.reportWithConversionId(mActivity,
                        serverConfig.getGameConfig().getGoogleAdwordConversionID().trim(),
                        serverConfig.getGameConfig().getGoogleAdwordLabel().trim(), "0.00", false);
            }

            if (serverConfig.getGameConfig().isEnableFA()) {
                AppEventsLogger.activateApp(mActivity.getApplication());
            }

            // Promote apps are requested only when the server enables the game button.
            if (serverConfig.getButtons().getBtnGame().isEnabled()) {
                SDKDebug.i("app promote is enable");
                GameServices.getInstance().getPromote();
            }

            initItsSdk();
        } catch (Exception e) {
            SDKDebug.e("Setup data config Error : " + Log.getStackTraceString(e));
        }


        // Billing is set up only when Play services report SUCCESS. A user-resolvable error
        // instead shows the Play services dialog with request code 9000, whose cancel is only
        // logged through onCancelUpdate, and the SKU list stays empty.
        GoogleApiAvailability mGApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = mGApiAvailability.isGooglePlayServicesAvailable(mActivity);
        if (resultCode == ConnectionResult.SUCCESS) {
            SDKDebug.d("GoogleApi available -- code: " + resultCode);
            // load billing key by product from server
            setupIAPWithServerConfig(mServerConfig);
        } else {
            SDKDebug.w("GoogleApi not available");
            if (mGApiAvailability.isUserResolvableError(resultCode)) {
                mGApiAvailability.getErrorDialog(mActivity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST,
                        onCancelUpdate).show();
            }
        }

        // Runs on every path through this method, so channel data is loaded before create's
        // listener is told of success.
        retrieveDataAppProperties(mActivity);
    }

    /**
     * Call this method when we don't have server config
     */
    IGetServerConfigCallback onGetAppConfigFinished = new IGetServerConfigCallback() {
        @Override
        public void onSuccess(ServerConfig serverConfig) {
            // Saved before setup so the static ServerConfig.getConfig() that doShowWidget checks
            // sees the new config, and the game's listener is told only after setup has run.
            ServerConfig.saveConfig(serverConfig);
            setUpAfterHaveServerConfig(serverConfig);

            mMygConnectFinished.onSuccess();
            SDKDebug.i("log to know MygConnectFinished");
            SDKDebug.i("Client secret received");
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            SDKDebug.i("get Server Config Failure + " + errorMessage);
            // On failure mServerConfig stays null, so later doAuth and doFastLogin calls report
            // CODE_DATA_NULL.
            mMygConnectFinished.onFailure();
        }
    };

    /**
     * Setup Google Analytics
     */
    private boolean setupGoogleAnalytics(String trackingID) {
        // Builds the tracker only once, so later calls keep the first tracking id; the method
        // always returns true.
        if (tracker == null) {
            // Get tracker.
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(mActivity);

            // The GA local dispatch period is in seconds: 60 * 30 = 1800, so queued hits are sent
            // every 30 minutes.
            int dispatchPeriod = 60 * 30;
            analytics.setLocalDispatchPeriod(dispatchPeriod);
            tracker = analytics.newTracker(trackingID);

            // Enable exception reporting.
            tracker.enableExceptionReporting(true);
            // Set session timeout to 2 minutes.
            tracker.setSessionTimeout(GA_TIME_OUT);
            // Enable Advertising Features.
            tracker.enableAdvertisingIdCollection(true);
            // Enable automatic activity tracking for your app.
            tracker.enableAutoActivityTracking(true);
        }
        return true;
    }

    @Override
    public void trackScreen(Class activityClass) {
        // Sends a screen view named by the fully qualified class name, e.g.
        // com.example.MainActivity, and only after GA was set up.
        if (tracker != null && activityClass != null) {
            tracker.setScreenName(activityClass.getName());
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void trackScreen(@Nullable String name) {
        // Null or empty names are skipped, as is every call while the tracker is null.
        if (tracker != null && !TextUtils.isEmpty(name)) {
            tracker.setScreenName(name);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * On destroy
     */

    @Override
    public void onDestroy() {
        SDKDebug.w("MYGSDKDestroy");
        // Reports play time measured from the last open-app log, as computed in doSendLogQuitGame.
        doSendLogQuitGame();
    }

    /**
     * Store channel id and ref code from app.properties if they are not stored yet
     */

    private void retrieveDataAppProperties(Activity activity) {

        // The file is read only while either stored value is missing; both are then written
        // together, so one missing value refreshes both.
        if (mSharedPref.getPref("myg_pref_chanel_id", "").isEmpty()
                || mSharedPref.getPref("myg_pref_ref_code", "").isEmpty()) {

            // The file's text is parsed as JSON into AppProperties despite its .properties name;
            // an empty read leaves the stored prefs unchanged.
            String jsonFile = readFileProperties(activity);
            if (TextUtils.isEmpty(jsonFile)) {
                return;
            }

            AppProperties appProperties = mGson.fromJson(jsonFile, AppProperties.class);
            SDKDebug.i("properties to string:" + appProperties.toString());

            mSharedPref.setPref("myg_pref_chanel_id", appProperties.getChannelID());
            mSharedPref.setPref("myg_pref_ref_code", appProperties.getRefCode());
        } else {
            return;
        }
    }

    /**
     * read file app.properties
     */
    public String readFileProperties(Context activity) {

        String data = "";
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            // Loads META-INF/app.properties through the passed context's class loader and appends
            // a newline after each line, so lines a and b give "a\nb\n". If the resource is
            // absent, the exception raised while wrapping the null stream is logged by the outer
            // catch and an empty string is returned; a read error mid-file keeps the lines read so
            // far.
            fIn = activity.getClass().getClassLoader().getResourceAsStream("META-INF/app.properties");
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            if (fIn != null) {
                String line = "";
                try {
                    while ((line = input.readLine()) != null) {
                        returnString.append(line).append("\n");
                    }
                    fIn.close();
                } catch (IOException e) {
                    SDKDebug.e("data catch: " + Log.getStackTraceString(e));
                }
            }
            data = returnString.toString();
        } catch (Exception e) {
            SDKDebug.w("input stream catch: " + Log.getStackTraceString(e));
        }
        return data;
    }

    public InputPaymentData getInPutPaymentData() {
        return mInputPaymentData;
    }

    public String getPacketPrice() {
        return mPacketPrice;
    }

    //endregion

    //region getter accessor

    private DialogInterface.OnCancelListener onCancelUpdate = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            SDKDebug.w("UserCancel Dialog required update ");
        }

    };

    /**
     * Returns the live static list itself; it is empty before the first successful inventory
     * query.
     */
    public static List<SkuDetails> getListSku() {
        return listSku;
    }

    /**
     * Null until setupIAPWithServerConfig has run with a non-empty product list while Play
     * services were available.
     */
    public static IabHelper getIabHelper() {
        return mIabHelper;
    }

    public Tracker getDefaultTracker() {
        return tracker;
    }

    public final AuthFinished getOnAuthFinished() {
        return mAuthFinished;
    }

    public final BuyItemFinished getOnBuyItemFinished() {
        return mBuyItemFinished;
    }

    public final MygWidgetCallback getWidgetCallback() {
        return mWidgetCallback;
    }

    public MobileSdkConfig getMobileSdkConfig() {
        return mMobileSdkConfig;
    }

    /**
     * @param clientConfig You need to set MobileSdkConfig for using MYGSDK
     */
    public void setMobileSdkConfig(MobileSdkConfig clientConfig) {
        this.mMobileSdkConfig = clientConfig;
    }

    public final SharedPref getSharePref() {
        return mSharedPref;
    }

    public Activity getActivity() {
        return mActivity;
    }

    private void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public List<PromoteApp> getListPromoteApps() {
        return mListPromoteApps;
    }

    public void setListPromoteApps(List<PromoteApp> listPromoteApps) {
        mListPromoteApps = listPromoteApps;
    }

    public ServerConfig getServerConfig() {
        return mServerConfig;
    }

    public void setServerConfig(ServerConfig serverConfig) {
        mServerConfig = serverConfig;
    }

    public PaymentFinished getPaymentFinished() {
        return mPaymentFinished;
    }

    public void setPaymentFinished(PaymentFinished mPaymentfinished) {
        this.mPaymentFinished = mPaymentfinished;
    }

    public Gson getGson() {
        // Created lazily so callers get a Gson even if create has not run yet.
        if (mGson == null) {
            mGson = new Gson();
        }

        return mGson;
    }

    /**
     * Lifecycle hooks declared by the interface; nothing happens in either.
     */
    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void setDebugEnable(boolean isDebug) {
        // Sets a static flag, so it changes SDKDebug output for the whole process.
        SDKDebug.DEBUG = isDebug;
    }

    //endregion

    //region game center dispatcher

    /**
     * auth callback after login or register ( used when call doAuth() )
     */
    @Override
    public void doAuth(Activity activity, int requestCode, AuthFinished onAuthFinished) {
        mActivity = activity;
        // Stored before the checks, so getOnAuthFinished returns this listener even when the call
        // fails for missing config.
        mAuthFinished = onAuthFinished;

        if (getInstance().getServerConfig() == null) {
            onAuthFinished.onFailure(new SdkResult(SdkResult.CODE_DATA_NULL,
                    "Game started without config, please quit and open game again."));
            return;
        }

        // When the server turns on fast play, login goes by device id with no screen, and neither
        // the user cache nor requestCode is used.
        if (getInstance().getServerConfig().getGameConfig().isFastPlayByServer()) {
            doFastLogin(activity, new FastLoginFinished() {
                @Override
                public void onSuccess(UserSession userSession) {
                    onAuthFinished.onSuccess(userSession);
                }

                @Override
                public void onFailure(SdkResult sdkResult) {
                    onAuthFinished.onFailure(sdkResult);
                }
            });
            return;
        }

        // A cached user with an unexpired access token is logged in in the background; otherwise
        // AuthActivity opens with requestCode under CODE_REQUEST, and this method returns before
        // any result.
        UserCache cacheUser = UserCache.getCurrentUser();
        if (cacheUser != null && !UserCache.isAccesstokenExpired()) {
            GameServices.getInstance().doLoginInBackground(cacheUser, onAuthFinished);
        } else {
            Intent intent = new Intent(mActivity, AuthActivity.class);
            intent.putExtra(CODE_REQUEST, requestCode);
            mActivity.startActivity(intent);
        }
    }


    /**
     * Auto login. Just for what games want login based USERNAME (DEVICE_ID)
     */
    @Override
    public void doFastLogin(Activity activity, FastLoginFinished autoLoginFinished) {
        mActivity = activity;
        if (getInstance().getServerConfig() == null) {
            autoLoginFinished.onFailure(new SdkResult(SdkResult.CODE_DATA_NULL,
                    "Game started without config, please quit and open game again."));
            return;
        }

        // The device id is the username, so the same device maps to the same account. Login is
        // tried first; any failure, not only an unknown user, falls back to registering under that
        // username, and either success caches the user as a fast-login user before calling back.
        mUserOAuth = new UserOAuth();
        mUserOAuth.setOAuthUsername(AndroidHelper.getDeviceId(getInstance().getActivity().getApplicationContext()));
        mUserOAuth.setOAuthType(UserOAuth.TYPE_FAST_LOGIN);

        GameCenter.getInstance().doFastLogin(mUserOAuth, new IGameCenter.IDoLoginCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                GameCenter.getInstance().doRegisterOAuth(mUserOAuth.getOAuthUsername(), mUserOAuth, new IGameCenter.IDoLoginCallback() {
                    @Override
                    public void onSuccess(UserSession userSession) {
                        UserCache userCache = new UserCache();
                        userCache.setUserType(UserOAuth.TYPE_FAST_LOGIN);
                        userCache.setUserOAuth(mUserOAuth);
                        userCache.setUserSession(userSession);
                        UserCache.addUser(userCache);
                        autoLoginFinished.onSuccess(userSession);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        autoLoginFinished.onFailure(new SdkResult(errorCode, message));
                    }
                });
            }

            @Override
            public void onSuccess(UserSession userSession) {
                UserCache userCache = new UserCache();
                userCache.setUserType(UserOAuth.TYPE_FAST_LOGIN);
                userCache.setUserOAuth(mUserOAuth);
                userCache.setUserSession(userSession);

                UserCache.addUser(userCache);
                autoLoginFinished.onSuccess(userSession);
            }
        });
    }

    /**
     * logout, remove user, hide widget
     */
    @Override
    public void doLogout() {
        // The profile is cleared only when a user was cached; the widget is hidden, not destroyed,
        // so a later doShowWidget reuses the same manager.
        if (UserCache.getCurrentUser() != null) {
            UserCache.logout();
            UserProfileHelper.removeCurrentProfile();
        }
        if (mWidgetManager != null)
            mWidgetManager.hideWidget();
    }

    /**
     * show widget icon.
     */
    @Override
    public void doShowWidget(Activity parentActivity, MygWidgetCallback mWidgetClick, ShowWidgetFinished showWidgetFinished) {
        SDKDebug.w("MYGMobileSdk : doShowWidget");
        MYGMobileSdk.getInstance().setActivity(parentActivity);
        mWidgetCallback = mWidgetClick;

        // This checks the static cached config rather than mServerConfig. Each refusal below
        // reports code -1 through showWidgetFinished, and success reports code 1.
        if (ServerConfig.getConfig() == null) {
            showWidgetFinished.onResult(new SdkResult(-1,
                    "Game started without config, please quit and open game again."));
            return;
        }

        if (!ServerConfig.getConfig().isAssistiveTouchEnabled()) {
            SDKDebug.i("Widget have to turn off, right?");
            showWidgetFinished.onResult(new SdkResult(-1, "Widget turn off by server"));
            return;
        }

        // if user not logged in
        if (!UserCache.isLoggedIn()) {
            SDKDebug.w("MYGMobileSdk : doShowWidget : USER NOT LOGGED IN");
            showWidgetFinished.onResult(new SdkResult(-1, "User is not logged in."));
            return;
        }

        // show Widget
        if (mWidgetManager == null) {
            SDKDebug.w("doShowWidget : Create widget manager");
            // Built on the activity current at first show, and the click listener keeps this
            // call's parentActivity, so later calls reuse both; a click while logged out does
            // nothing.
            mWidgetManager = new WidgetManager.Builder(mActivity)
                    .setWidgetLayout(R.layout.view_widget)
                    .setTrashLayout(R.layout.view_widget_trash)
                    .setSharedPref(mSharedPref)
                    .build();
            mWidgetManager.initialize();

            mWidgetManager.setOnWidgetClickListener(new OnWidgetClickListener() {
                @Override
                public void onWidgetClickListener(View v) {
                    SDKDebug.w("MYGMobileSdk : onWidgetClickListener");
                    if (UserCache.isLoggedIn()) {
                        SDKDebug.w("MYGMobileSdk : onWidgetClickListener : UserCache NOT NULL -> show user page");
                        Intent intent = new Intent(parentActivity, UserActivity.class);
                        intent.putExtra(CODE_REQUEST, 0);
                        parentActivity.startActivity(intent);
                    }
                }
            });
        }
        mWidgetManager.showWidget();
        showWidgetFinished.onResult(new SdkResult(1, "done"));
    }

    @Override
    public void doShowUserPage(Activity activity) {
        // Does nothing when no user is logged in.
        if (!UserCache.isLoggedIn()) {
            return;
        }

        // Writes fixed payment data, replacing whatever doShowPaymentForm stored, then opens the
        // user page with CODE_REQUEST 1; the widget click opens the same page with 0.
        mInputPaymentData = new InputPaymentData(
                "server_id",
                "S9999", "p1",
                "role_id", "charactername",
                "extradata", false);
        Intent intent = new Intent(activity, UserActivity.class);
        intent.putExtra(CODE_REQUEST, 1);
        activity.startActivity(intent);
    }

    /**
     * hide widget - don't remove Widget
     */
    @Override
    public void doHideWidget() {

        if (mWidgetManager != null) {
            mWidgetManager.hideWidget();
        }
    }


    /**
     * Show payment form.
     */
    @Override
    public void doShowPaymentForm(Activity activity, PaymentFinished onPaymentFinished, InputPaymentData inputPaymentData) {
        // Price, payment data, activity and the GameServices extra data are all stored before the
        // login check, so they are kept even when the call fails.
        mPaymentFinished = onPaymentFinished;
        mPacketPrice = String.valueOf(inputPaymentData.getPacketPrice());
        mInputPaymentData = inputPaymentData;

        mActivity = activity;
        GameServices.getInstance().setExtraData(inputPaymentData);
        if (UserCache.getCurrentUser() == null) {
            SDKDebug.e("MYGMobileSdk : doShowPaymentForm : current user NULL");
            onPaymentFinished.onFailure(new SdkResult(-1, "User is not logged in."));
            return;
        } else {
            // The GameServices form is used only when the server enables isShowBit and the data is
            // marked VN. Every other case opens PaymentIapActivity with no extras, leaving the
            // data only in the fields returned by getInPutPaymentData and getPacketPrice.
            if (getServerConfig().getGameConfig().isShowBit() && inputPaymentData.isVN()) {
                GameServices.getInstance().doShowPaymentForm(activity, onPaymentFinished, inputPaymentData);
            } else {
                Intent intent = new Intent(mActivity, PaymentIapActivity.class);
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * buy item
     */
    @Override
    public void doBuyItem(Map<String, String> parameter, BuyItemFinished onBuyItemFinishedListener, InputPaymentData inputPaymentData) {
        // Pure delegation to GameServices; this method and the three query methods below check
        // neither login nor config themselves.
        GameServices.getInstance().doBuyItem(parameter, onBuyItemFinishedListener, inputPaymentData);
    }

    /**
     * get balance
     */
    public void doGetBalance(BalanceFinished onBalanceFinished) {
        GameServices.getInstance().doGetBalance(onBalanceFinished);
    }

    public void doGetProfile(ProfileFinished profileFinished) {
        GameServices.getInstance().doGetProfile(profileFinished);
    }

    public void doGetTransactionHistory(TransactionFinished transactionFinishedListener) {
        GameServices.getInstance().doGetTransactionHistory(transactionFinishedListener);
    }

    /**
     * send log to myg
     */
    @Override
    public void doSendMygLog(Activity activity, int eventType, String eventCode) {
        // Forwards the event to GameServices with the caller's activity, not mActivity.
        GameServices.getInstance().sendMygLog(activity, eventType, eventCode);
    }


    @Override
    public void tracking(Activity activity, String name, String type) {
        // Also the path used by sendMYGLogOpenApp for the open_app event.
        GameServices.getInstance().tracking(activity, name, type);
    }

//endregion


    //region private method

    /**
     * login with account
     */
    @Override
    public void doLoginWithAccount(String userId, String pwd, IGameCenter.IDoLoginCallback callback) {
        // Login and register with an account go straight to GameCenter; the caller's callback gets
        // the result unchanged.
        GameCenter.getInstance().doLogin(userId, pwd, callback);
    }

    /**
     * register account
     */
    @Override
    public void doRegisterWithAccount(String userId, String email, String pwd, IGameCenter.IDoLoginCallback callback) {
        GameCenter.getInstance().doRegister(userId, email, pwd, callback);
    }

    @Override
    public void doLoginOAuth(int oauthType, final String email, String token, String fullname, String userid, final IGameCenter.IDoLoginCallback callback) {

        // build username automatically when email is missing
        String username = "";
        final String userEmail;
        if (oauthType == UserOAuth.TYPE_FACEBOOK) {
            if (TextUtils.isEmpty(email)) {
                username = "fb_" + userid;
                userEmail = userid + "@facebook.com";
            } else {
                username = "fb_" + email.split("@")[0];
                userEmail = email;
            }

        } else if (oauthType == UserOAuth.TYPE_GOOGLE) {

            userEmail = email;
            if (TextUtils.isEmpty(email)) {
                username = "gg_" + userid;
            } else {
                username = "gg_" + email.split("@")[0];
            }
        } else
            return;
        // Any other oauthType returns above without calling the callback.
        final String finalUsername = username;

        final UserOAuth userOAuth = new UserOAuth();
        userOAuth.setOAuthEmail(userEmail);
        userOAuth.setOAuthType(oauthType);
        userOAuth.setOAuthUsername(userEmail);
        userOAuth.setOAuthUserid(userid);
        userOAuth.setOAuthFullName(fullname);
        userOAuth.setOAuthUsername(finalUsername);

        // Login is tried first; any failure falls back to registering under finalUsername, and
        // that result goes straight to the caller's callback.
        GameCenter.getInstance().doLoginOAuth(userOAuth, new IGameCenter.IDoLoginCallback() {
            @Override
            public void onSuccess(UserSession userSession) {
                callback.onSuccess(userSession);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                GameCenter.getInstance().doRegisterOAuth(finalUsername, userOAuth, callback);
            }
        });
    }


    /**
     * Stores the start time that doSendLogQuitGame subtracts from; each call restarts the
     * measurement.
     */
    private void sendMYGLogOpenApp() {
        long currentTime = System.currentTimeMillis();
        mSharedPref.setPref("myg_pref_time_start_app", currentTime);
        getInstance().tracking(mActivity, "open_app", "open_app");
    }

    private void doSendLogQuitGame() {
        long currentTime = System.currentTimeMillis();
        // With no stored start time the default is now, so the spend is 0. For example, a stored
        // 1000 and a current 61000 send "60000" milliseconds.
        long timeStartApp = mSharedPref.getPref("myg_pref_time_start_app", currentTime);
        long spend = currentTime - timeStartApp;
        GameServices.getInstance().sendLogQuitGame(this.getActivity(), String.valueOf(spend));
    }
//endregion

    //region Billing method

    /**
     * setup billing with server config
     */
    private void setupIAPWithServerConfig(ServerConfig serverConfig) {
        // A missing config, IAP section or product list, or an empty list, leaves billing unset
        // and getListSku empty.
        if (serverConfig == null || serverConfig.getIap() == null || serverConfig.getIap().getListproductId() == null
                || serverConfig.getIap().getListproductId().isEmpty()) {
            SDKDebug.w("IAP config or product list is null / empty");
            return;
        }

        // Cleared first so a repeated setup does not duplicate ids.
        listProduct.clear();

        for (int i = 0; i < serverConfig.getIap().getListproductId().size(); i++) {
            // The store id, not the server id, is what the billing query uses.
            listProduct.add(serverConfig.getIap().getListproductId().get(i).getProductIdStore());
        }

        // When the static helper already exists, this call only refreshes listProduct and starts
        // no new setup or query.
        if (mIabHelper == null) {
            try {
                mIabHelper = new IabHelper(mActivity, serverConfig.getGameConfig().getIapClientSecrets());
                // The setup result arrives in onIabSetupFinishedListener, which starts the
                // inventory query.
                mIabHelper.startSetup(listProduct, onIabSetupFinishedListener);
            } catch (IllegalStateException e) {
                SDKDebug.w("Please, just call once time at first launch! Setup IAP failed: " + Log.getStackTraceString(e));
            }
        }

        SDKDebug.i("setupIAPWithServerConfig end.");
    }

    /**
     * Call after setup IAP finished.
     */
    IabHelper.OnIabSetupFinishedListener onIabSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult result) {
            // Second step of billing: after a successful setup, the inventory is queried for
            // listProduct with SKU details requested, and the result goes to
            // queryInventoryFinishedListener.
            if (mIabHelper == null || result.isFailure()) {
                SDKDebug.w("setup IAP failed: " + result.getResponse() + " : " + result.getMessage());
                return;
            }
            try {
                mIabHelper.queryInventoryAsync(true, listProduct, queryInventoryFinishedListener);
            } catch (IllegalStateException e) {
                SDKDebug.w("Please, just call once time at first launch! Query inventory failed: " + Log.getStackTraceString(e));
            }
        }
    };

    IabHelper.QueryInventoryFinishedListener queryInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
            if (mIabHelper == null || iabResult.isFailure()) {
                SDKDebug.w("cannot query inventory, IabHelper is null or IabResult is not success");
                return;
            }
            try {
                inventory.getPurchase("inapp");
                // Replaces the static list with every SKU the store returned and sorts it with
                // SkuDetailsComparator; any exception here is only logged, leaving the list as it
                // was before the failing step.
                listSku = inventory.getAllSku();

                Collections.sort(listSku, new SkuDetailsComparator());
                SDKDebug.w("list sku size: " + listSku.size());
            } catch (Exception e) {
                SDKDebug.w("query inventory exception. don't know what happened");
            }

            SDKDebug.i("QueryInventoryFinishedListener finish");

        }
    };
    //endregion
}
