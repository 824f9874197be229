/*
 * Builds the invite and community tab from the server's game config. onCreateView inflates the
 * layout, binds the invite, fan-page, group and gift-code buttons, gives each one a tinted left
 * icon, and shows the gift-code button only when the config enables it. The click listeners read
 * the gameConfigs field saved in onCreateView: invite goes to the user delegate, and the others
 * open another app or a URL through ACTION_VIEW intents.
 */
package vn.sytavo.gamesdk.features.invite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseFragment;
import vn.sytavo.gamesdk.features.user.IUserDelegate;
import vn.sytavo.gamesdk.features.user.UserActivity;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.network.entities.mobile.TabGameConfig;
import vn.sytavo.utils.SDKDebug;

public class InviteFragment extends BaseFragment {

	private View mView;
	private IUserDelegate userDelegate;
	private Button btnInviteFriends, btnFanPageFacebook, btnGroupFacebook;
	private LinearLayout rl_invite_wrapper;

	/**
	 * The invite button calls userDelegate without a null check. A fragment the system restores
	 * is made with the no-argument constructor and takes its host activity as the delegate.
	 */
	public InviteFragment(IUserDelegate userDelegate) {
		this.userDelegate = userDelegate;
	}

	public InviteFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fallback for the no-argument constructor. The cast throws ClassCastException if the host
		// activity does not implement IUserDelegate.
		if (userDelegate == null) userDelegate = (IUserDelegate) getActivity();
	}

	private TabGameConfig gameConfigs;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initViews must run before the lines below, because they use rl_invite_wrapper and
		// btnGiftCode, which it assigns.
		super.onCreateView(inflater, container, savedInstanceState);
		this.mView = inflater.inflate(R.layout.vn_sytavo_fragment_invite, container, false);
		this.initViews();

		rl_invite_wrapper.setMinimumHeight(UserActivity.getLayoutHeight());
		// Read once per view creation and kept in a field, so every click listener sees the config
		// as it was when the view was built.
		gameConfigs = MYGMobileSdk.getInstance().getServerConfig().getGameConfig();
		if (gameConfigs.isGiftCodeEnable()) {
			btnGiftCode.setVisibility(View.VISIBLE);
			setIconButton(btnGiftCode, R.drawable.ic_myg_gift);
			btnGiftCode.setOnClickListener(onButtonGiftCodeClick);
		}else btnGiftCode.setVisibility(View.GONE);
		return mView;
	}
	private Button btnGiftCode;

	/**
	 * Opens the gift-code app if the configured package is installed. Otherwise it opens the store
	 * URL, and does nothing when that URL is empty or null.
	 */
	View.OnClickListener onButtonGiftCodeClick = new View.OnClickListener() {
		public void onClick(View v) {
			String packagename = gameConfigs.getGiftCodePackagename();
            SDKDebug.w("packagename: " + packagename);
			boolean checkApp = AndroidHelper.isPackageInstalled(packagename, getActivity());
			if (checkApp) {
				Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packagename);
				startActivity(launchIntent);
			} else {
				if (!TextUtils.isEmpty(gameConfigs.getGiftCodeUrlStore())) {
                    SDKDebug.w("url download: " + gameConfigs.getGiftCodeUrlStore());
					String url =  gameConfigs.getGiftCodeUrlStore();
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(i);
				}
			}

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only forwards to super; this fragment does not use any result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	View.OnClickListener btnInviteFriendsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			userDelegate.onInviteFacebook();
		}
	};
	/**
	 * Tries the page scheme first. When no installed app handles it, startActivity throws
	 * ActivityNotFoundException and the same page id is opened as a mobile web URL instead.
	 */
	private View.OnClickListener btnFanPageFacebookOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				String url = "fb://page/" + gameConfigs.getUrlPageFacebook();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
                String url = "http://touch.facebook.com/pages/x/" + gameConfigs.getUrlPageFacebook();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			}
		}
	};

	/*
     * ===========================================================================
	 */
	/* ======================== PRIVATE METHODS ========================= */
     /*============================================================================*/

	/**
	 * Initialize views
	 */
	private void initViews() {
		rl_invite_wrapper = (LinearLayout) this.mView.findViewById(R.id.rl_invite_wrapper);
		btnInviteFriends = (Button) this.mView.findViewById(R.id.button_invite);
		btnFanPageFacebook = (Button) this.mView.findViewById(R.id.button_fanpage);
		btnGroupFacebook = (Button) this.mView.findViewById(R.id.button_group);
		btnGiftCode = (Button) mView.findViewById(R.id.button_giftcode);

		setIconButton(btnInviteFriends, R.drawable.ic_myg_invite);
		setIconButton(btnFanPageFacebook, R.drawable.ic_myg_fanpage);
		setIconButton(btnGroupFacebook, R.drawable.ic_myg_group);
		// The group listener comes from a factory method, while the others are field instances;
		// both give a new anonymous listener.
		btnGroupFacebook.setOnClickListener(btnGroupFacebookOnClick());
		btnFanPageFacebook.setOnClickListener(btnFanPageFacebookOnClick);
		btnInviteFriends.setOnClickListener(btnInviteFriendsOnClick);
	}

	/**
	 * Null or empty strings are ignored, so an unset group URL makes the button do nothing.
	 */
	private void startUri(String uriString) {
		if (uriString != null && !uriString.isEmpty()) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
			startActivity(intent);
		}
	}
	private View.OnClickListener btnGroupFacebookOnClick(){
		return new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startUri(gameConfigs.getUrlGroupFacebook());
			}
		};
	}

	private void setIconButton(Button button, int resourceID) {
		Drawable mDrawable = ContextCompat.getDrawable(getActivity(), resourceID);
		// setCompoundDrawables draws only within explicit bounds, so each icon is fixed at 40x35
		// pixels whatever the drawable's own size.
		mDrawable.setBounds(0, 0, 40, 35);
		// SRC_ATOP keeps the icon's shape and alpha but fills it with the header text colour.
		mDrawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.myg_text_header_color), PorterDuff.Mode.SRC_ATOP);
		button.setCompoundDrawables(mDrawable, null, null, null);
	}
}
