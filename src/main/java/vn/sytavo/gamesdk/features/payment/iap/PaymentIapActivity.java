/*
 * Runs one in-app store purchase for the package requested through MYGMobileSdk and reports the
 * outcome to the SDK's payment-finished listener. On creation it takes the shared IAB helper and
 * SKU list from MYGMobileSdk, maps the requested package to a server-configured product and then
 * to a store SKU, and launches the purchase flow. The purchase callback either closes, fails or
 * consumes the item. After consumption the receipt goes to GameServices, whose reply finishes the
 * activity.
 */
package vn.sytavo.gamesdk.features.payment.iap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseActivity;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameServices;
import vn.sytavo.inapputilities.IabHelper;
import vn.sytavo.inapputilities.IabPurchase;
import vn.sytavo.inapputilities.IabResult;
import vn.sytavo.inapputilities.SkuDetails;
import vn.sytavo.network.entities.mobile.IAPProduct;
import vn.sytavo.utils.SDKDebug;

public class PaymentIapActivity extends BaseActivity {
    public static final int REQUEST_CODE_BUY_ITEM_IAB = 12345;
    /**
     * Store SKU chosen by launchIap. It stays null when nothing matches, which is how launchIap
     * detects that failure, and later it supplies the sku, price and currency for the server log.
     */
    private SkuDetails mCurrentProduct;
    private List<SkuDetails> list;
    /**
     * Static, so every instance shares it, and onCreate replaces it with the SDK's helper each
     * time it runs.
     */
    private static IabHelper mHelper;
    /**
     * Guards against launching twice within one instance; a new instance starts with false and
     * launches again.
     */
    private boolean isLaunched = false;
    private final IabHelper.OnIabPurchaseFinishedListener onIabPurchaseFinished = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, IabPurchase info) {
            // -1005: purchase cancelled by the user
            if (result.getResponse() == IabHelper.IABHELPER_USER_CANCELLED) {
                // A user cancel is reported through onClose rather than onFailure, so callers can
                // tell a dismissal from an error.
                if ( MYGMobileSdk.getInstance().getPaymentFinished() != null) {
                    MYGMobileSdk.getInstance().getPaymentFinished().onClose();
                }
                finish();
                return;
            } else if (result.isFailure()) {
                SDKDebug.w(result.getMessage());
                if (MYGMobileSdk.getInstance().getPaymentFinished() != null)
                    MYGMobileSdk.getInstance().getPaymentFinished().onFailure(new SdkResult(-1, result.getMessage()));
                finish();
                return;
            } else {
                SDKDebug.w("PaymentIapActivity : onIabPurchaseFinished SUCCESS");
                // Only success goes on; the activity stays open until the consume and the server
                // log finish.
                consumeProduct(info);
                return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vn_sytavo_activity_payment_iap);
        mHelper = MYGMobileSdk.getIabHelper();

        if (!isLaunched) {
            isLaunched = true;
            launchIap();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does two lookups in order: the requested packet price is matched against server product ids,
     * then that product's store id against the store SKUs. For example, a request for package A
     * finds the server product whose id is A, reads its store id, and purchases the SKU with that
     * id.
     */
    private void launchIap() {
        list = MYGMobileSdk.getListSku();
        String productIdRequest = MYGMobileSdk.getInstance().getPacketPrice();
        List<IAPProduct> listIap = MYGMobileSdk.getInstance().getServerConfig().getIap().getListproductId();
        IAPProduct selectProduct = null;

        for (int i = 0, length = listIap.size(); i < length; i++) {
            if (TextUtils.equals(productIdRequest, listIap.get(i).getProductId())) {
                selectProduct = listIap.get(i);
                SDKDebug.w("1. Tìm thấy product id trong list của myG");
                break;
            }
        }
        if (selectProduct != null) {
            for (int i = 0, length = list.size(); i < length; i++) {
                if (TextUtils.equals(selectProduct.getProductIdStore(), list.get(i).getSku())) {
                    mCurrentProduct = list.get(i);
                    SDKDebug.w("2. Tìm thấy product id trong list của Store");
                    try {
                        SDKDebug.w("Thực hiện thanh toán, product id store = " + selectProduct.getProductIdStore());
                        iabPurchase(selectProduct.getProductIdStore());
                    } catch (IllegalStateException e) {
                        SDKDebug.e(Log.getStackTraceString(e));
                        if (MYGMobileSdk.getInstance().getPaymentFinished() != null)
                            MYGMobileSdk.getInstance().getPaymentFinished().onFailure(new SdkResult(-1, getString(R.string.myg_cannot_paid)));
                        finish();
                    }
                    break;
                }
            }
        }
        // Reached when no server product matches, or when its store id is not in the SKU list.
        if (mCurrentProduct == null) {
            if (MYGMobileSdk.getInstance().getPaymentFinished() != null)
                MYGMobileSdk.getInstance().getPaymentFinished().onFailure(new SdkResult(-1, "Không tìm thấy gói nạp, vui lòng liên hệ hỗ trợ."));
            finish();
        }
    }

    private final void iabPurchase(String productId) {
        // Requires UserCache to hold a current user with a session, since the user is read from it
        // here.
        mHelper.launchPurchaseFlow(this, productId, REQUEST_CODE_BUY_ITEM_IAB, onIabPurchaseFinished, UserCache.getCurrentUser().getUserSession().getUser());
    }

    private final void consumeProduct(IabPurchase purchase) {
        mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(IabPurchase info, IabResult result) {
                if (mHelper == null) {
                    SDKDebug.w("iap helper null. after buy product " + result.getMessage());
                }

                // A failed consume is only logged; the receipt is still sent to the server below.
                if (result.isFailure()) {
                    SDKDebug.w("payment failed: " + result.getMessage());
                }

                // Purchase time is cut to its first ten characters, so 1500000000123 becomes
                // 1500000000.
                GameServices.getInstance().sendLogInAppPurchase(info.getOrderId(), mCurrentProduct.getSku(), info.getDeveloperPayload(),
                        mCurrentProduct.getPrice(), mCurrentProduct.getmPriceCurrencyCode(),
                        String.valueOf(info.getPurchaseTime()).substring(0, 10), info.getToken(), info.getOriginalJson(), info.getSignature(), mCurrentProduct.getSku(), new GameServices.IPaymentInappFinished() {
                            @Override
                            public void onSuccess() {
                                // On success the activity just closes; no payment-finished
                                // callback is made here.
                                finish();
                            }

                            @Override
                            public void onFailure(int err_code, String message) {
                                finish();
                                if (MYGMobileSdk.getInstance().getPaymentFinished() != null)
                                    MYGMobileSdk.getInstance().getPaymentFinished().onFailure(new SdkResult(-1, message));
                            }

                        });

            }
        });
    }

}
