package vn.sytavo.gamesdk;

import android.app.Activity;

import java.util.Map;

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
import vn.sytavo.gamesdk.entities.InputPaymentData;
import vn.sytavo.gamesdk.services.IGameCenter;

/**
 * Contract of the game SDK as the host game sees it. Every method returns void, so any outcome
 * reaches the caller only through the callback argument. Methods that take no callback give the
 * caller no result or failure signal: trackScreen, tracking, doShowUserPage, doHideWidget,
 * doLogout, setDebugEnable, doSendMygLog and the lifecycle hooks. Account login, OAuth login and
 * registration all report through the same IGameCenter.IDoLoginCallback type, so one handler can
 * serve all three. The int parameters type and provider are plain ints, so the compiler accepts
 * any value and range checks fall to implementations. The two trackScreen overloads take String
 * and Class, and neither type is a subtype of the other, so a bare trackScreen(null) call is
 * ambiguous and will not compile without a cast. The final modifier on the doGetTransactionHistory
 * and doGetBalance parameters does not bind implementations. In doShowPaymentForm and doBuyItem
 * the InputPaymentData argument comes last, after the callback.
 */
public interface IMYGMobileSdk {

    /**
     * *
     * Hàm đăng ký cài đặt các trackming code của khách hàng và các tham số cần thiết
     *
     * @param activity
     * @param mobileSdkConfig
     * @param finished        : sự kiện trả lại khi cài đặt xong SDK
     */
    void create(Activity activity, MobileSdkConfig mobileSdkConfig, MYGConnectFinished finished);
    /**
     * * Hàm check thông tin 2 trường username & password
     *
     * @param username
     * @param password
     * @param callBack : sự kiện trả lại sau khi đăng nhập xong
     */
    void doLoginWithAccount(String username, String password, IGameCenter.IDoLoginCallback callBack);


    /**
     * *
     * Hàm Hiển thị một Activity Dùng để tương tác vs người dùng
     *
     * @param activity
     * @param type
     * @param callback : sự kiện trả lại kết quả
     */
    void doAuth(Activity activity, int type, AuthFinished callback);

    /**
     * * Hàm check thông tin dữ liệu người dùng call lên Server Mygate
     *
     * @param oauthType    :
     * @param email        :
     * @param token        :
     * @param fullname     :
     * @param userid       : id người dùng
     * @param callback     : sự kiện hiển thị khi trả lại kết quả
     */
    void doLoginOAuth(int oauthType, String email, String token, String fullname, String userid, IGameCenter.IDoLoginCallback callback);

    /***
     *
     * Hàm đăng ký tài khoản Mygate khi chưa có
     *
     * @param username
     * @param password
     * @param passwordConfirm
     * @param callback : sự kiện hiển thị sau khi đăng ký tài khoản
     */
    void doRegisterWithAccount(String username, String password, String passwordConfirm, IGameCenter.IDoLoginCallback callback);


    /***
     * Đăng nhập vào hệ thống mà kô cần nhập username với password (Quick Login)
     *
     * @param activity
     * @param callback : sự kiện hiển thị khi trả lại tài khoản
     */
    void doFastLogin(Activity activity, FastLoginFinished callback);

    /***
     * Hàm show widget MYG
     *
     * @param activity
     * @param callback
     * @param finished
     */
    void doShowWidget(Activity activity, MygWidgetCallback callback, ShowWidgetFinished finished);

    /**
     * *
     * hàm thanh toán sử dụng form thanh toán có sẵn
     *
     * @param activity
     * @param callback
     * @param inputPaymentData : thông tin hóa đơn nạp thẻ
     */
    void doShowPaymentForm(Activity activity, PaymentFinished callback, InputPaymentData inputPaymentData);


    /**
     * Tracking screen screen TÊN GAME
     * Dùng để xác định activity người đó đang truy cập
     *
     * @param screenName : truyền vào tên class để tracking
     */
    void trackScreen(String screenName);


    /***
     * Tracking screen screen TÊN GAME
     * Dùng để xác định activity người đó đang truy cập
     *
     * @param screenClass : truyên vào tên đối tượng class
     */
    void trackScreen(Class screenClass);

    /***
     * Dùng tracking sự kiện trong game
     *
     * @param activity
     * @param category    : tên chủ đề khách hàng muốn xem xét theo dõi như: Nhắn tin, đăng bài, xem bài ...
     * @param actionValue : tên sự kiện khách hàng muốn xem xét theo dõi như nút hủy, nút viết bài, nút đăng
     */
    void tracking(Activity activity, String category, String actionValue);


    /***
     * Lấy về Profile của Người chơi
     *
     * @param callback: sự kiện trả về
     */
    void doGetProfile(ProfileFinished callback);

    /***
     * Show màn hình quản lý thông tin người dùng
     *
     * @param activity
     */
    void doShowUserPage(Activity activity);

    /***
     * Dùng để lấy lịch sử giao dịch của người chơi
     * @param callback
     */
    void doGetTransactionHistory(final TransactionFinished callback);

    /***
     * Mua vật phẩm
     * @param data     : thông tin data khách hàng truyền vào để biết và xử lý thanh toán
     * @param callback
     * @param paymentData
     */
    void doBuyItem(Map<String, String> data, BuyItemFinished callback , InputPaymentData paymentData);

    /***
     * Lấy về số dư tài khoản Mygate của người chơi
     * @param callback
     */
    void doGetBalance(final BalanceFinished callback);

    /***
     * ẩn Widget
     */
    void doHideWidget();


    /***
     * Sự kiện bắt đầu vào game
     *
     * @param activity
     */
    void onStart(Activity activity);

    /***
     * Sự kiến kết thúc game
     *
     * @param activity
     */
    void onStop(Activity activity);

    /***
     * Sự kiến kết thúc hệ thống
     */
    void onDestroy();

    /**
     *
     * Đăng xuất khỏi hệ thống
     */
    void doLogout();

    /**
     *
     * Bắt sự kiện xin quyền người dùng trên Android 6
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) ;

    /***
     * Cài đặt mở chế độ Debug Log của SDK hay không
     *
     * @param debug
     */
    void setDebugEnable(boolean debug);

    /***
     * Hàm send log Từ các game của khách hàng
     *
     * @param activity
     * @param type
     * @param message
     */
    void doSendMygLog(Activity activity, int type, String message);
}
