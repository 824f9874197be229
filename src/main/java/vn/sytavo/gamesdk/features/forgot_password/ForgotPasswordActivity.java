/*
 * Shows the account's forgot-password page inside an in-app web view, in a dialog-sized window.
 * onCreate inflates the layout, binds the views, sizes the window for the current orientation,
 * sets the header title and then loads the page; the close icon simply finishes the activity. The
 * page address is built from the SDK's configured endpoint and client id. When the activity
 * receives a configuration change, the window is sized again for the new orientation.
 */
package vn.sytavo.gamesdk.features.forgot_password;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseActivity;
import vn.sytavo.gamesdk.common.viewscustom.AppWebViewClient;
import vn.sytavo.utils.SDKDebug;

/**
 * Forgot password form
 *
 */
public class ForgotPasswordActivity extends BaseActivity {

	TextView textViewTitleHeader;
	ImageView imageViewClose;
	WebView mWebView;
	/*
	 * ===========================================================================
	 */
	/* ======================== OVERRIDE METHODS ========================== */
	/*
	 * ===========================================================================
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate, so whatever it sets in BaseActivity is in place before the
		// base setup.
		disableCloseDialog();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vn_sytavo_activity_forgot_password);
		// Must come before the title and web view setup, because both use the views that initView
		// looks up.
		initView();
		setupConfiguration();
		// The header shows the change-password string resource.
		textViewTitleHeader.setText(getResources().getString(R.string.myg_item_change_password));
		setupWebView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// This is reached only when the activity is kept rather than recreated on rotation, so the
		// window is resized here by hand.
		setupConfiguration();
	}

	/*
	 * ===========================================================================
	 */
	/* ========================= PRIVATE METHODS ========================== */
	/*
	 * ===========================================================================
	 */

	/**
	 * Initialize views
	 */
	private void initView() {
		textViewTitleHeader = (TextView) findViewById(R.id.text_view_title_header_regular);
		mWebView = (WebView) findViewById(R.id.webview_fotgot_password);
		imageViewClose = (ImageView) findViewById(R.id.image_view_close);
		imageViewClose.setOnClickListener(imageViewCloseClick);
	}

	View.OnClickListener imageViewCloseClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		mWebView.setWebViewClient(new AppWebViewClient(ForgotPasswordActivity.this));
		// The client id is appended unencoded, and action=forgetpassword selects the
		// forgot-password flow on the authorize page.
		String url = MYGMobileSdk.getInstance().getMobileSdkConfig().getEndPoint() + "/oauth/authorize?client_id="
				+ MYGMobileSdk.getInstance().getMobileSdkConfig().getClientId()
				+ "&redirect_uri=http://cms.gamesdk.example/Login/Authorization&action=forgetpassword";
		SDKDebug.w("url mk: " + url);
		mWebView.loadUrl(url);
		
		mWebView.setPadding(0, 0, 0, 0);
		// Scale 1 together with overview mode and a wide viewport makes the page open zoomed out
		// to fit the view's width.
		mWebView.setInitialScale(1);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);

		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setScrollbarFadingEnabled(false);
		mWebView.requestFocus();

	}

	/**
	 * getDimension returns pixels as a float and the cast truncates, so 300.7 becomes 300. Any
	 * orientation other than landscape, including undefined, gets the portrait size.
	 */
	private void setupConfiguration() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// This is landscape
			getWindow().setLayout((int) getResources().getDimension(R.dimen.myg_screen_width_landscape),
					(int) getResources().getDimension(R.dimen.myg_screen_height_landscape));

		} else {
			// this is portrait
			getWindow().setLayout((int) getResources().getDimension(R.dimen.myg_screen_width_portrait),
					(int) getResources().getDimension(R.dimen.myg_screen_height_portrait));
		}
	}
}
