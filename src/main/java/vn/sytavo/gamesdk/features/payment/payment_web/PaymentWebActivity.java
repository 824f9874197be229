/*
 * Shows a web payment page for the current user and hands its result back to the calling activity.
 * The page address comes from the launching Intent. The access token and the SDK's role, server
 * and package data are appended as query parameters, and the page loads with JavaScript on. The
 * page reports through a script bridge: one call stores a result to return on close, the other
 * returns it at once.
 */
package vn.sytavo.gamesdk.features.payment.payment_web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseActivity;
import vn.sytavo.gamesdk.common.viewscustom.AppWebViewClient;
import vn.sytavo.gamesdk.entities.InputPaymentData;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.network.entities.graph.PaymentData;
import vn.sytavo.utils.ClientUtils;
import vn.sytavo.utils.SDKDebug;

public class PaymentWebActivity extends BaseActivity {

    private WebView mWebView;
    private TextView textViewHeader;
    private ImageView imageViewClose;
    /**
     * Latest result stored by the page; it is returned only if the user closes the screen later.
     */
    PaymentData paymentLastData;
    String textBitxu = "";
    String textUrl ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vn_sytavo_activity_payment_web);
        initViews();
        Bundle data = getIntent().getExtras();
        // BIT_TEXT gives the header title and BIT_URL the base page address used by setupWebView.
        textBitxu = data.getString("BIT_TEXT");
        textUrl = data.getString("BIT_URL");
        //Set action bar title
        if (!TextUtils.isEmpty(textBitxu)) {
            textViewHeader.setText(textBitxu);
        }

        setupWebView();
    }

    @Override
    public void onBackPressed() {
        // isCanGoBack already steps the page back when it has history, so the screen closes only
        // from the first page.
        if (!isCanGoBack()) {
            closeViewAndBackToPaymentActivity();
        }
    }

    private void closeViewAndBackToPaymentActivity() {
        // With no stored result, no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (paymentLastData != null) {
            Intent intent = new Intent();
            intent.putExtra("pm_web_data", paymentLastData);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void initViews() {
        //action bar
        textViewHeader = (TextView) findViewById(R.id.text_view_title_header_regular);
        imageViewClose = (ImageView) findViewById(R.id.image_view_close);
        //main layout
        mWebView = (WebView) findViewById(R.id.web_view_payment);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeViewAndBackToPaymentActivity();
            }
        });


    }

    private void setupWebView() {
        // Cookies are cleared before loading, so the page opens without cookies from earlier
        // sessions.
        ClientUtils.clearCookies(this);

        InputPaymentData inPutPaymentData = MYGMobileSdk.getInstance().getInPutPaymentData();
        mWebView.setWebViewClient(new AppWebViewClient(this));

        Uri.Builder builder = Uri.parse(textUrl).buildUpon();
        // Missing or empty SDK values become empty parameters instead of being left out, so the
        // page always gets every key. Uri.Builder encodes the values and adds them after any query
        // the base address already has.
        String url = builder.appendQueryParameter("access_token", UserCache.getCurrentUser().getUserSession().getAccessToken())
                .appendQueryParameter("os", "android")
                .appendQueryParameter("version", AndroidHelper.getVersionName(this))
                .appendQueryParameter("roleid", TextUtils.isEmpty(inPutPaymentData.getRoleId()) ? "" : inPutPaymentData.getRoleId())
                .appendQueryParameter("characterName", TextUtils.isEmpty(inPutPaymentData.getCharacterName()) ? "" : inPutPaymentData.getCharacterName())
                .appendQueryParameter("serverid", TextUtils.isEmpty(inPutPaymentData.getServerId()) ? "" : inPutPaymentData.getServerId())
                .appendQueryParameter("serverName", TextUtils.isEmpty(inPutPaymentData.getServerName()) ? "" : inPutPaymentData.getServerName())
                .appendQueryParameter("packetprice", TextUtils.isEmpty(inPutPaymentData.getPacketPrice()) ? "" : inPutPaymentData.getPacketPrice())
                .appendQueryParameter("extradata", !TextUtils.isEmpty(inPutPaymentData.getExtraData()) ? inPutPaymentData.getExtraData() : "")
                .build().toString();
        SDKDebug.w(" url: " + textUrl);
        mWebView.loadUrl(url);
        // exposed to the page's scripts as "mozaa"
        mWebView.addJavascriptInterface(new WebAppInterface(new IPMWebDelegate() {
            @Override
            public void onPMWebSuccess(PaymentData data) {
                SDKDebug.w("data: " + data.toString());
                paymentLastData = data;
            }

            @Override
            public void onPMWebSuccessAndClose(PaymentData data) {
                SDKDebug.w("data: " + data.toString());
                // Uses the same extra key as closeViewAndBackToPaymentActivity, so the caller
                // reads both kinds of result alike.
                Intent intent = new Intent();
                intent.putExtra("pm_web_data", data);
                setResult(RESULT_OK, intent);
                finish();
            }

        }), "mozaa");

        mWebView.setPadding(0, 0, 0, 0);
        mWebView.setInitialScale(1);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.requestFocus();
    }

    //check back webview.
    public boolean isCanGoBack() {
        // Index 0 is the first loaded page, so any higher index means there is a page to go back
        // to. Returning true tells onBackPressed the back press was used.
        if (mWebView.copyBackForwardList().getCurrentIndex() > 0) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

}
