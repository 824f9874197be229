/*
 * Builds the payment method menu and carries out the chosen method. onCreate reads the server
 * config and the caller's payment input to list an in-app entry and, for VN users, a web entry
 * whose label and URL are decrypted from the game config. Tapping the in-app entry maps the
 * caller's packet price to a store product, launches the purchase flow, consumes the bought item
 * and reports it to GameServices, finishing the host activity on success. Tapping the web entry
 * starts PaymentWebActivity for a result on the host activity.
 */
package vn.sytavo.gamesdk.features.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseFragment;
import vn.sytavo.gamesdk.common.viewscustom.MYGToast;
import vn.sytavo.gamesdk.entities.InputPaymentData;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.features.payment.payment_web.PaymentWebActivity;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameServices;
import vn.sytavo.inapputilities.IabHelper;
import vn.sytavo.inapputilities.IabPurchase;
import vn.sytavo.inapputilities.IabResult;
import vn.sytavo.inapputilities.SkuDetails;
import vn.sytavo.network.entities.mobile.IAPProduct;
import vn.sytavo.network.entities.mobile.ServerConfig;
import vn.sytavo.utils.AESDecrypt;
import vn.sytavo.utils.SDKDebug;

public class PaymentFragment extends BaseFragment {

    /**
     * Request code handed to launchPurchaseFlow for the store purchase.
     */
    public static final int REQUEST_CODE_BUY_ITEM_IAB = 1231;
    /**
     * Ids stored in each PaymentMenuEntity so the click handler can tell rows apart whatever their
     * position.
     */
    private static final int PM_INAPP = 1;
    private static final int PM_BITXU = 2;
    private ListView listViewPaymentMenu;
    private List<PaymentMenuEntity> listPaymentMenu;
    private ArrayAdapter<PaymentMenuEntity> adapter;
    private View mView;
    private List<SkuDetails> list;
    private IabHelper mHelper;
    /**
     * Set when a store SKU matches the selected packet; consumeProduct later reads its sku, price
     * and currency code, so it must be set before a purchase finishes.
     */
    private SkuDetails mCurrentProduct;
    private InputPaymentData mInputPaymentData;
    /**
     * Decrypted label and URL for the web entry; both stay empty strings unless decryption runs in
     * onCreate.
     */
    private String bitText = "";
    private String bitUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listPaymentMenu = new ArrayList<>();
        ServerConfig serverConfig = MYGMobileSdk.getInstance().getServerConfig();
        mInputPaymentData = MYGMobileSdk.getInstance().getInPutPaymentData();

        // Both entries need serverConfig to be present, and its game config flags decide which
        // appear, so the menu can end up empty.
        if (serverConfig != null && serverConfig.getGameConfig().isShowIap()) {
            listPaymentMenu.add(new PaymentMenuEntity(PM_INAPP, R.drawable.ic_myg_payment_card, getActivity().getResources().getString(R.string.myg_title_pay_inapp)));
        }
        if (serverConfig != null && serverConfig.getGameConfig().isShowBit()) {
            if (mInputPaymentData != null && mInputPaymentData.isVN()) {
                String keyAES = MYGMobileSdk.getInstance().getServerConfig().getGameConfig().getKeyAES();
                // The key string must split into exactly two comma-separated parts, secret key
                // first and IV second; any other count leaves the web entry out of the menu.
                String[] parts = keyAES.split(",");
                if (parts.length == 2) {
                    String secretKey = parts[0];
                    String IV = parts[1];
                    this.bitText = AESDecrypt.decrypt(IV, secretKey, MYGMobileSdk.getInstance().getServerConfig().getGameConfig().getTextBtnBit());
                    this.bitUrl = AESDecrypt.decrypt(IV, secretKey, MYGMobileSdk.getInstance().getServerConfig().getGameConfig().getUrlBtnBit());
                    listPaymentMenu.add(new PaymentMenuEntity(PM_BITXU, R.drawable.ic_myg_payment_card, this.bitText));
                }
            }
        }
        adapter = new PaymentMenuAdapter(getActivity(), listPaymentMenu);
        // The helper and SKU list are read once here; the in-app click path fetches the SKU list
        // again so a list filled after creation is still used.
        mHelper = MYGMobileSdk.getIabHelper();
        list = MYGMobileSdk.getListSku();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.vn_sytavo_fragment_payment, container, false);
        initViews(mView);
        listViewPaymentMenu.setAdapter(adapter);
        listViewPaymentMenu.setOnItemClickListener(onItemMenuClick);
        return mView;
    }

    private void initViews(View view) {
        listViewPaymentMenu = (ListView) view.findViewById(R.id.list_view_payment_menu);
    }

    private void onBitxuTap() {
        // Label and URL travel as BIT_TEXT and BIT_URL extras, and the host activity starts the
        // screen so the result arrives in PaymentActivity.onActivityResult under RC_PM_WEB.
        Intent intent = new Intent(getActivity().getApplicationContext(), PaymentWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("BIT_TEXT", this.bitText);
        bundle.putString("BIT_URL", this.bitUrl);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, PaymentActivity.RC_PM_WEB);
    }

    AdapterView.OnItemClickListener onItemMenuClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row's payment id, not its position, picks the action, since which entries exist
            // depends on the config.
            int paymentId = listPaymentMenu.get(position).getPaymentId();
            if (paymentId == PM_INAPP) {
                // lấy danh sách các gói nạp của bên app tạo.
                list = MYGMobileSdk.getListSku();
                // Matching runs in two steps: the caller's packet price is looked up among the
                // server's IAP products by product id, then that product's store id among the
                // store SKUs; the first match in each list wins, and only a match in both launches
                // a purchase.
                String productIdPacketSelect = MYGMobileSdk.getInstance().getPacketPrice();
                List<IAPProduct> iapProducts = MYGMobileSdk.getInstance().getServerConfig().getIap().getListproductId();
                IAPProduct iapProduct = null;
                int lengthProduct = iapProducts.size();
                for (int index = 0; index < lengthProduct; index++) {
                    if (TextUtils.equals(productIdPacketSelect, iapProducts.get(index).getProductId())) {
                        iapProduct = iapProducts.get(index);
                        SDKDebug.w("1. Tìm thấy product id trong list của myG");
                        break;
                    }
                }
                if (iapProduct != null) {
                    int length = list.size();
                    for (int i = 0; i < length; i++) {
                        if (TextUtils.equals(iapProduct.getProductIdStore(), list.get(i).getSku())) {
                            mCurrentProduct = list.get(i);
                            SDKDebug.w("2. Tìm thấy product id trong list của Store");
                            // An IllegalStateException from starting the purchase is logged and
                            // reported to the payment-finished callback with code -1 instead of
                            // escaping the click.
                            try {
                                SDKDebug.w(" Thực hiện thanh  toán, product id store = " + mCurrentProduct.getSku());
                                iabPurchase(mCurrentProduct.getSku());
                            } catch (IllegalStateException e) {
                                SDKDebug.e(Log.getStackTraceString(e));
                                if (MYGMobileSdk.getInstance().getPaymentFinished() != null)
                                    MYGMobileSdk.getInstance().getPaymentFinished().onFailure(new SdkResult(-1, getString(R.string.myg_cannot_paid)));
                            }
                            break;
                        }
                    }
                }
                // Reports a failure when mCurrentProduct is still null after matching; a product
                // kept from an earlier tap counts as found.
                if (mCurrentProduct == null)
                    if (MYGMobileSdk.getInstance().getPaymentFinished() != null)
                        MYGMobileSdk.getInstance().getPaymentFinished().onFailure(new SdkResult(-1, "Không tìm thấy gói nạp, vui lòng liên hệ hỗ trợ."));
            } else if (paymentId == PM_BITXU) {
                onBitxuTap();
            }
        }
    };

    private final void iabPurchase(final String productId) {
        if (null != mHelper) {
            // With a null helper only a log is written, so no purchase starts even though
            // mCurrentProduct is set.
            mHelper.launchPurchaseFlow(getActivity(), productId, REQUEST_CODE_BUY_ITEM_IAB, onIabPurchaseFinished, UserCache.getCurrentUser().getUserSession().getUser());
        } else {
            SDKDebug.e("PaymentFragment : iabPurchase : mHelper = NULL");
        }
    }

    private final IabHelper.OnIabPurchaseFinishedListener onIabPurchaseFinished
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result,
                                          IabPurchase purchase) {
            // -1005: nguoi dung huy giao dich
            if (result.getResponse() == IabHelper.IABHELPER_USER_CANCELLED) {
                return;
            } else if (result.isFailure()) {
                SDKDebug.w(result.getMessage());
                MYGToast toast = new MYGToast(getActivity(), result.getMessage());
                toast.show();
                return;
            }
            SDKDebug.d("PaymentFragment : onIabPurchaseFinished SUCCESS");

            showProgress();
            consumeProduct(purchase);
        }
    };

    private final void consumeProduct(final IabPurchase purchase) {
        mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(IabPurchase purchase, IabResult result) {
                if (null == mHelper) {
                    SDKDebug.w("inapp helper null. after buy product " + result.getMessage());
                }

                if (result.isFailure()) {
                    SDKDebug.w("the payment failed: " + result.getMessage());
                }
                // The report is sent even when consuming failed, which is only logged; the
                // purchase time keeps its first ten digits, e.g. 1700000000123 milliseconds gives
                // 1700000000 seconds.
                GameServices.getInstance().sendLogInAppPurchase(purchase.getOrderId(),
                        mCurrentProduct.getSku(),
                        purchase.getDeveloperPayload(),
                        mCurrentProduct.getPrice(),
                        mCurrentProduct.getmPriceCurrencyCode(),
                        String.valueOf(purchase.getPurchaseTime()).substring(0, 10),
                        purchase.getToken(),
                        purchase.getOriginalJson(),
                        purchase.getSignature(),
                        mCurrentProduct.getSku(),
                        new GameServices.IPaymentInappFinished() {
                            // Both callbacks hide the progress shown before consuming; failure
                            // toasts the code joined straight to the message, and success closes
                            // the host activity.
                            @Override
                            public void onFailure(int code, String message) {
                                hideProgress();
                                MYGToast toast = new MYGToast(getActivity(), code + message);
                                toast.show();
                            }

                            @Override
                            public void onSuccess() {
                                hideProgress();
                                getActivity().finish();
                            }
                        });
            }
        });
    }
}
