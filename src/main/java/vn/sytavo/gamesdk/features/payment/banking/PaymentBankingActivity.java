/*
 * Shows the bank payment page in a WebView and reports back to the activity that launched it when
 * the user leaves. onCreate sets the layout and binds the close button. It then builds the page
 * address from the cached user's access token and the SDK client id, and loads it with JavaScript
 * enabled. The close button and the back key both return RESULT_OK with a MESSAGE extra of "update
 * balance".
 */
package vn.sytavo.gamesdk.features.payment.banking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseActivity;
import vn.sytavo.gamesdk.common.viewscustom.AppWebViewClient;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.utils.SDKDebug;

/**
 * The Class PaymentBankingActivity.
 */
public class PaymentBankingActivity extends BaseActivity {
	/** The images view close. */
	ImageView imageViewClose;

	/** The web view. */
	WebView mWebView;
	/**
	 * Image view close on click.
	 */
	View.OnClickListener imageViewCloseClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Gives the same result as onBackPressed, so either way out hands the caller RESULT_OK
			// and the MESSAGE extra.
			final Intent intent = new Intent();
			intent.putExtra("MESSAGE", "update balance");
			setResult(RESULT_OK, intent);
			finish();
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, because findViewById only finds views once this layout is set.
		setContentView(R.layout.vn_sytavo_activity_payment_banking);
		initView();
		setupWebView();

	}

	/**
	 * Inits the view.
	 */
	private void initView() {
		mWebView = (WebView) findViewById(R.id.webview_fotgot_password);
		imageViewClose = (ImageView) findViewById(R.id.image_view_close);
		imageViewClose.setOnClickListener(imageViewCloseClick);
	}

	/**
	 * Setup web view.
	 */
	private void setupWebView() {
		mWebView.setWebViewClient(new AppWebViewClient(this));
		// getCurrentUser and getUserSession are dereferenced directly, so this throws if no user
		// is cached or the user has no session. The string always contains '?', so the substring
		// below never receives -1 from indexOf.
		String url = "https://id.sdkvendor.example/thanh-toan/Bank" + "?access_token=" + UserCache.getCurrentUser().getUserSession().getAccessToken()
				+ "&client_id=" + MYGMobileSdk.getInstance().getMobileSdkConfig().getClientId();
		// Log only the address, never the access token in the query
		SDKDebug.w("url banking: " + url.substring(0, url.indexOf('?')));
		mWebView.loadUrl(url);
		mWebView.setPadding(0, 0, 0, 0);
		// A scale of 1 percent, together with the wide viewport and overview mode set below, makes
		// the page start zoomed out to fit the screen width.
		mWebView.setInitialScale(1);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setScrollbarFadingEnabled(false);
		mWebView.requestFocus();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		final Intent intent = new Intent();
		intent.putExtra("MESSAGE", "update balance");
		setResult(RESULT_OK, intent);   // before super, which finishes
		super.onBackPressed();
		finish();
		
	}

}
