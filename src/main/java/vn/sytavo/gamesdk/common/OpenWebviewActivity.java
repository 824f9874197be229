/*
 * Shows a web page inside a dialog-sized activity with a title header and a close icon. The caller
 * passes the header text and the URL as intent extras under BUNDLE_HEADER_NAME and BUNDLE_URL_WEB.
 * onCreate binds the views, sizes the window, reads both extras, then loads the page. The window
 * size is recomputed on each configuration change: in landscape it is 80% of the screen width at
 * full height, and in portrait it uses fixed dimension resources.
 */
package vn.sytavo.gamesdk.common;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import vn.sytavo.R;
import vn.sytavo.gamesdk.common.viewscustom.AppWebViewClient;

public class OpenWebviewActivity extends BaseActivity {


    public static final String BUNDLE_HEADER_NAME = "bundle_header_view_name";
    public static final String BUNDLE_URL_WEB = "bundle_url_web";
    String mHeaderName = "";
    String mUrlWebview = "";
    WebView mWebView;


    TextView textViewTitleHeader;
    ImageView imageViewClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Touches outside the window do not close it, so only the close icon does.
        disableCloseDialog();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vn_sytavo_activity_forgot_password);
        initView();
        setupConfiguration();

        // The starting intent must carry extras, since getExtras is read without a check.
        mHeaderName = getIntent().getExtras().getString(BUNDLE_HEADER_NAME);
        mUrlWebview = getIntent().getExtras().getString(BUNDLE_URL_WEB);
        textViewTitleHeader.setText(mHeaderName);
        setupWebView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        setupConfiguration();
    }

    private void initView() {
        textViewTitleHeader = (TextView) findViewById(R.id.text_view_title_header_regular);
        mWebView = (WebView) findViewById(R.id.webview_fotgot_password);
        imageViewClose= (ImageView) findViewById(R.id.image_view_close);
        imageViewClose.setOnClickListener(imageViewCloseClick);
    }

    private void setupWebView() {

        mWebView.setWebViewClient(new AppWebViewClient(this));

        mWebView.loadUrl(mUrlWebview);

        mWebView.setPadding(0, 0, 0, 0);
        // Scale 1 with overview mode and a wide viewport makes the page zoom out to fit the view
        // width.
        mWebView.setInitialScale(1);

        // JavaScript is enabled for every page this activity loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.requestFocus();

    }

    private void setupConfiguration() {
        DisplayMetrics display = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(display);

        int screenWidth = display.widthPixels;
        int screenHeight = display.heightPixels;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // For example, a 2000-pixel-wide landscape screen gives a 1600-pixel-wide window
            // spanning the full height.
            this.getWindow().setLayout((int) (screenWidth * 0.8f), ActionBar.LayoutParams.MATCH_PARENT);
        } else {
            // The portrait size comes from two dimension resources and does not depend on the
            // screen metrics read above.
            this.getWindow().setLayout((int) getResources().getDimension(R.dimen.myg_screen_width_portrait), (int) getResources().getDimension(R.dimen.myg_screen_height_portrait));
        }

    }
    /**
     * The close icon finishes the activity.
     */
    View.OnClickListener imageViewCloseClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
