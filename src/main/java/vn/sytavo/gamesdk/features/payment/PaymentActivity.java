/*
 * Hosts the payment screen as a sized window that shows the user's balance, an optional character
 * and server footer, and the payment menu fragment. A PaymentPresenter made in onCreate fetches
 * the balance on each onResume and answers through onUpdateBalanceSuccess or
 * onUpdateBalanceFailure. Closing by back or by the close icon finishes the activity and tells the
 * SDK's payment-finished callback onClose, while a web payment result coming back under RC_PM_WEB
 * is passed on as a purchase success.
 */
package vn.sytavo.gamesdk.features.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseActivity;
import vn.sytavo.gamesdk.common.viewscustom.MYGToast;
import vn.sytavo.gamesdk.entities.InputPaymentData;
import vn.sytavo.inapputilities.IabHelper;
import vn.sytavo.network.entities.graph.PaymentData;
import vn.sytavo.utils.SDKDebug;

public class PaymentActivity extends BaseActivity implements IPaymentView {

    private IPaymentPresenter presenter;
    private TextView textViewBalance;
    private ImageView imageViewClose;
    private LinearLayout llPaymentFooter;
    private TextView chacracterName;
    private TextView serverName;

    private IabHelper mIabHelper;

    /**
     * Request code PaymentFragment uses when it starts the web payment screen through this
     * activity, and the extra key whose PaymentData is read back from that screen's result.
     */
    public final static int RC_PM_WEB = 1001;
    public final static String PM_WEB_DATA = "pm_web_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableCloseDialog();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vn_sytavo_activity_payment);

        initViews();
        // Sizes the window for the current orientation right after the layout is set;
        // onConfigurationChanged repeats this on each rotation.
        setConfigurationChanged();
        presenter = new PaymentPresenter(this);

        mIabHelper = MYGMobileSdk.getIabHelper();

        doShowChacracterInfo();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_payment_activity, new PaymentFragment());
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen comes back to the foreground, including after
        // the web payment screen closes.
        presenter.requestUpdateBalance();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if(MYGMobileSdk.getInstance().getPaymentFinished() != null)
            MYGMobileSdk.getInstance().getPaymentFinished().onClose();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handle pm bitxu
        if (RC_PM_WEB == requestCode && resultCode == Activity.RESULT_OK) {
            PaymentData transactionData;
            transactionData = (PaymentData) data.getSerializableExtra(PM_WEB_DATA);
            // Missing PaymentData skips the success callback, but the activity still finishes.
            if (transactionData != null) {
                SDKDebug.w("PM_WEB Data: " + transactionData.toString());
                if (MYGMobileSdk.getInstance().getPaymentFinished() != null)
                    MYGMobileSdk.getInstance().getPaymentFinished().onInAppPurchaseSuccess(transactionData);
            }
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setConfigurationChanged();
    }

    private void initViews() {
        textViewBalance = (TextView) findViewById(R.id.text_view_balance);
        imageViewClose = (ImageView) findViewById(R.id.image_view_close);
        llPaymentFooter = (LinearLayout) findViewById(R.id.ll_payment_footer);

        chacracterName = (TextView) findViewById(R.id.text_view_chacracter_name);
        serverName = (TextView) findViewById(R.id.text_view_server_name);

        imageViewClose.setOnClickListener(imageViewCloseClick);
    }

    private void setConfigurationChanged(){
        // Landscape uses the landscape width and height dimensions and any other orientation uses
        // the portrait pair; getDimension gives pixels as a float, cut to int for setLayout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setLayout(
                    (int)getResources().getDimension(R.dimen.myg_screen_width_landscape),
                    (int)getResources().getDimension(R.dimen.myg_screen_height_landscape));

        } else{
            getWindow().setLayout(
                    (int)getResources().getDimension(R.dimen.myg_screen_width_portrait),
                    (int)getResources().getDimension(R.dimen.myg_screen_height_portrait));

        }
    }

    View.OnClickListener imageViewCloseClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            if (MYGMobileSdk.getInstance().getPaymentFinished() != null)
                MYGMobileSdk.getInstance().getPaymentFinished().onClose();
        }
    };

    private void doShowChacracterInfo(){
        InputPaymentData inputPaymentData = MYGMobileSdk.getInstance().getInPutPaymentData();
        // The footer is filled only when both character name and server id are non-empty, and it
        // then shows the server name, not the id, after a dash; otherwise the whole footer is
        // hidden.
        if(!TextUtils.isEmpty(inputPaymentData.getCharacterName()) && !TextUtils.isEmpty(inputPaymentData.getServerId())) {
            chacracterName.setText(inputPaymentData.getCharacterName());
            serverName.setText(" - " + inputPaymentData.getServerName());
        }
        else
            llPaymentFooter.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateBalanceSuccess(int totalGameBalance) {
        // update tong so du cho tai khoan
        SDKDebug.w("update balance success, test");
        // Groups thousands with the default locale's separator and then turns commas into dots,
        // e.g. 1234567 becomes " 1,234,567" and then " 1.234.567" in a locale that groups with
        // commas.
        String balance = String.format(" %,.0f", (double)totalGameBalance);
        balance = balance.replace(",", ".");
        String payment_balance = balance + " BIT xu";
        textViewBalance.setText(payment_balance);
    }

    @Override
    public void onUpdateBalanceFailure(String message) {
        MYGToast toast = new MYGToast(this, message);
        toast.show();
    }
}
