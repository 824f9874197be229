/*
 * Shows a dialog-sized user center whose tabs come from the server's tab-button config: each
 * enabled entry adds a fragment page to the ViewPager and a matching icon to the nav bar, and the
 * icon highlight follows the current page. onCreate must find the views before building the pager
 * (the pager build fills navContainer), build the pager before initForm picks the start page from
 * the "codeRequest" extra, and then size the window. setLayoutOrientation makes the window 90% of
 * the screen in each direction and derives the content height that other code reads through static
 * getters. Static fields hold the latest instance, its presenter and its username view for static
 * callers. It also shares an invite link through Messenger under a temporarily swapped Facebook
 * app id.
 */
package vn.sytavo.gamesdk.features.user;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseActivity;
import vn.sytavo.gamesdk.common.BaseFragment;
import vn.sytavo.gamesdk.common.adapter.ViewPagerAdapter;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.features.cs.CSFragment;
import vn.sytavo.gamesdk.features.inbox.InboxFragment;
import vn.sytavo.gamesdk.features.invite.InviteFragment;
import vn.sytavo.gamesdk.features.profile.ProfileFragment;
import vn.sytavo.gamesdk.features.promote.PromoteAppsFragment;
import vn.sytavo.gamesdk.features.transaction.TransactionFragment;
import vn.sytavo.gamesdk.services.GameCenter;
import vn.sytavo.gamesdk.services.IGameCenter;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.network.entities.mobile.TabButtons;
import vn.sytavo.network.entities.mobile.TabGameConfig;
import vn.sytavo.utils.SDKDebug;

public class UserActivity extends BaseActivity implements IUserView, IUserDelegate {
	
	private ImageView imageViewClose;
	/**
	 * Static, so onResume and updateUsername both write to the view of the most recently created
	 * instance.
	 */
	private static TextView textViewUsername;
	private LinearLayout navContainer;
	
	/**
	 * One entry per shown tab, in pager order: entry i, adapter page i and the icon tagged i all
	 * refer to the same tab.
	 */
	private List<NavItem> navItems = new ArrayList<NavItem>();
	
	private ViewPagerAdapter adapter;
	private ViewPager viewPager;
	/**
	 * Window height minus the header and nav heights, in pixels; recomputed on every size change
	 * and read by other code through getLayoutHeight.
	 */
	private static int layoutHeight;
	
	private static Activity mActivity;
	/**
	 * Replaced on each onCreate, so requestUpdateBalance works only once an instance has been
	 * created.
	 */
	private static IUserPresenter presenter;
	/**
	 * Receives the results that onActivityResult forwards.
	 */
	private CallbackManager callbackManager;
	/**
	 * Count of tabs added so far, which is also the position the next added tab gets.
	 */
	private int TOTAL_BUTTON_SHOW = 0;
	
	private TabButtons tabButtons;
	
	private TabGameConfig gameConfigs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		disableCloseDialog();
		super.onCreate(savedInstanceState);
		
		mActivity = this;

		presenter = new UserPresenter(this);
		callbackManager =  CallbackManager.Factory.create();
		
		setContentView(R.layout.vn_sytavo_activity_user);
		initViews();
		
		// Must be read before setupViewPager, whose loop reads tabButtons.
		tabButtons = MYGMobileSdk.getInstance().getServerConfig().getButtons();
		
		setupViewPager();
		initForm();
		setLayoutOrientation();

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				setNavigationHighlight(position);
				
				// Looks the page fragment up by the "android:switcher:<pager id>:<position>" tag;
				// if no fragment has that tag the result is null, the instanceof test fails and
				// nothing else runs.
				String pagerTag = "android:switcher:" + viewPager.getId() + ":" + position;
				Fragment fragment = getSupportFragmentManager().findFragmentByTag(pagerTag);
				if(fragment instanceof ProfileFragment) {
					((ProfileFragment)fragment).onTabSelected();
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Assumes a current user with a session is cached.
		UserSession session = UserCache.getCurrentUser().getUserSession();
		UserActivity.textViewUsername.setText(session.getUser());
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets Facebook callbacks registered with callbackManager receive the result.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setLayoutOrientation();
	}
	
	@Override
	public void onBackPressed() {
		try {
			
			// On the CS tab the activity closes only when the CS fragment reports it cannot go
			// back; otherwise this press does nothing here. Any exception is printed and the press
			// is dropped.
			Fragment fragment = adapter.getItem(viewPager.getCurrentItem());
			if(fragment instanceof CSFragment) {
				CSFragment cs = (CSFragment) fragment;
				if(!cs.isCanGoBack()) {
					super.onBackPressed();
				}
			}
			else {
				super.onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void requestUpdateBalance() {
		presenter.requestUpdateBalance();
	}
	
	public static Activity getActivity() {
		return mActivity;
	}
	
	public static int getLayoutHeight() {
		return layoutHeight;
	}
	
	public static void setLayoutHeight(int height) {
		layoutHeight = height;
	}
	
	/**
	 * Logs in again with the given credentials and, on success, shows the full name, whereas
	 * onResume shows session.getUser(); failures are only logged.
	 */
	public static void updateUsername(String username, String pswd) {
		GameCenter.getInstance().doLogin(username, pswd, new IGameCenter.IDoLoginCallback() {
			
			@Override
			public void onSuccess(final UserSession user) {
				textViewUsername.setText(user.getFullName());
			}
			
			
			@Override
			public void onFailure(int code, String message) {
				SDKDebug.i(code + " : " + message);
			}

		});
	}
	
	// region [ init View ]
	
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		textViewUsername = (TextView) findViewById(R.id.text_view_user_name);
		imageViewClose = (ImageView) findViewById(R.id.image_view_close);
		navContainer = (LinearLayout) findViewById(R.id.layout_nav_container);
		
		imageViewClose.setOnClickListener(imageViewCloseClick);
	}
	
	// endregion
	
	// region [ init ViewPager ]
	
	private void initForm() {
		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 when the key is missing, which selects the first tab; a missing extras
		// bundle makes this line throw.
		int codeRequest = bundle.getInt("codeRequest");
		
		setNavigationOn(codeRequest);
		setNavigationHighlight(codeRequest);
	}
	
	private void setupViewPager() {
		// The overload below always builds a new adapter, so this one is replaced either way.
		if(adapter == null) {
			adapter = new ViewPagerAdapter(getSupportFragmentManager());
		}
		setupViewPager(viewPager);
	}
	
	public void setupViewPager(ViewPager viewPager) {
		// Everything is reset, so repeated calls rebuild the nav bar and the pages from scratch.
		adapter = new ViewPagerAdapter(getSupportFragmentManager());

		navContainer.removeAllViews();
		navItems.clear();
		TOTAL_BUTTON_SHOW = 0;

		//region [ Check permission buttons ]
		Gson gson = new Gson();
		// The JSON round trip turns TabButtons into an ordered map keyed by its serialized field
		// names; iteration order sets tab order. Gson omits null fields by default, so a null
		// button gives no key, and keys the switch does not handle leave the fragment null and are
		// skipped.
		Map<String, Object> map = gson.fromJson(gson.toJson(tabButtons), new TypeToken<LinkedHashMap<String, Object>>(){}.getType());

		for (String key : map.keySet()) {

			boolean isEnabled = false;
			int iconNormal = 0;
			int iconActive = 0;
			int titleRes = 0;
			BaseFragment fragment = null;

			switch (key){
				case "btn_transaction":
					isEnabled = tabButtons.getBtnTransaction() != null && tabButtons.getBtnTransaction().isEnabled();
					fragment = new TransactionFragment();
					iconNormal = R.drawable.ic_myg_transaction;
					iconActive = R.drawable.ic_myg_transaction_active;
					titleRes = R.string.myg_tab_title_transaction;
					break;

				case "btn_cs":
					isEnabled = tabButtons.getBtnCs() != null && tabButtons.getBtnCs().isEnabled();
					fragment = new CSFragment();
					iconNormal = R.drawable.ic_myg_notice;
					iconActive = R.drawable.ic_myg_inbox_active;
					titleRes = R.string.myg_tab_title_cs;
					break;

				case "btn_pay":
					isEnabled = tabButtons.getBtnPay() != null && tabButtons.getBtnPay().isEnabled();
					fragment = new InviteFragment(this);
					iconNormal = R.drawable.ic_myg_payment;
					iconActive = R.drawable.icon_invite_active;
					titleRes = R.string.myg_tab_title_invite;
					break;

				case "btn_inbox":
					isEnabled = tabButtons.getBtnInbox() != null && tabButtons.getBtnInbox().isEnabled();
					fragment = new InboxFragment();
					iconNormal = R.drawable.ic_myg_inbox;
					iconActive = R.drawable.ic_myg_inbox_active;
					titleRes = R.string.myg_tab_title_inbox;
					break;

				case "btn_game":
					// The promote tab also needs a non-null promoted-app list.
					isEnabled = tabButtons.getBtnGame() != null && tabButtons.getBtnGame().isEnabled() && MYGMobileSdk.getInstance().getListPromoteApps() != null;
					fragment = new PromoteAppsFragment();
					iconNormal = R.drawable.ic_myg_payment;
					iconActive = R.drawable.ic_myg_notice_active;
					titleRes = R.string.myg_tab_title_promote;
					break;

				case "btn_user":
					isEnabled = tabButtons.getBtnUser() != null && tabButtons.getBtnUser().isEnabled();
					fragment = new ProfileFragment();
					iconNormal = R.drawable.ic_myg_user;
					iconActive = R.drawable.ic_myg_user_active;
					titleRes = R.string.myg_tab_title_profile;
					break;
			}

			// Positions count only shown tabs: with keys btn_transaction (disabled), btn_cs and
			// btn_user in that order, CS gets position 0 and user gets position 1.
			if (isEnabled && fragment != null){

				adapter.addFrag(fragment, getString(titleRes));

				final ImageView imageView = new ImageView(this);
				// Zero width with weight 1 splits the bar equally among the shown icons.
				imageView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setImageResource(iconNormal);
				imageView.setTag(TOTAL_BUTTON_SHOW);
				// Copied into a local because the lambda needs an effectively final value while
				// TOTAL_BUTTON_SHOW keeps changing.
				int index = TOTAL_BUTTON_SHOW;
				imageView.setOnClickListener(view -> setNavigationOn(index));
				navContainer.addView(imageView);

				navItems.add(new NavItem(imageView, iconNormal, iconActive));
				TOTAL_BUTTON_SHOW++;
			}
		}

		//endregion
		
		viewPager.setAdapter(adapter);
	}
	
	/**
	 * Adds a page, shows its icon, and tags the icon with the current count before incrementing
	 * it.
	 */
	private void addFragmentViewPager(Fragment fragment, String title, ImageView imageView) {
		adapter.addFrag(fragment, title);
		imageView.setVisibility(View.VISIBLE);
		imageView.setTag(TOTAL_BUTTON_SHOW++);
	}

	private void setLayoutOrientation() {
		int width, height;
		// On API 30 and above the bounds span the whole window including system-bar areas, while
		// getSize on older versions reports the size available to the app, so results can differ
		// across versions.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
			Rect bounds = windowMetrics.getBounds();
			width = bounds.width();
			height = bounds.height();
		} else {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
		}
		// The compound assignment truncates back to int: 1080 becomes 972 and 1920 becomes 1728.
		width *= 0.9f;
		height *= 0.9f;
		
		Window window = getWindow();
		if(window != null) {
			window.setLayout(width, height);
			window.setGravity(Gravity.CENTER);
		}
		
		int headerHeight = (int) getResources().getDimension(R.dimen.myg_form_header_height);
		int navHeight = (int) getResources().getDimension(R.dimen.myg_navigation_height);
		// For example 1728 minus a 120 px header and a 150 px nav bar gives 1458.
		layoutHeight = height - headerHeight - navHeight;
	}
	
	// endregion
	
	// region [ Navigation ]

	private void clearNavigationSelected() {
	}
	
	/**
	 * A position outside 0..size-1, such as -1, leaves every icon in its normal state.
	 */
	private void setNavigationHighlight(int position) {
		clearNavigationSelected();
		
		for (int i = 0; i < navItems.size(); i++) {
			NavItem item = navItems.get(i);
			if(i == position) {
				item.view.setImageResource(item.iconActive);
			}
			else {
				item.view.setImageResource(item.iconNormal);
			}
		}
	}
	
	private void setNavigationOn(int position) {
		// When the page actually changes, this also fires onPageSelected, which highlights again
		// and notifies a profile tab.
		viewPager.setCurrentItem(position);
		setNavigationHighlight(position);
	}
	
	// endregion
	
	
	//region Events
	
	View.OnClickListener imageViewCloseClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	/**
	 * Each of these listeners reads the tab position from the Integer tag set on the icon; a view
	 * without such a tag makes the cast throw.
	 */
	View.OnClickListener imageViewNavUserClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position = (int) v.getTag();
			setNavigationOn(position);
		}
	};
	
	View.OnClickListener imageViewNavInboxClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position = (int) v.getTag();
			setNavigationOn(position);
		}
	};

	View.OnClickListener imageViewNavTransactionClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position = (int) v.getTag();
			setNavigationOn(position);
		}
	};
	
	View.OnClickListener imageViewNavNoticeClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position = (int) v.getTag();
			setNavigationOn(position);
		}
	};
	
	View.OnClickListener imageViewNavPromoteClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position = (int) v.getTag();
			setNavigationOn(position);
		}
	};
	
	View.OnClickListener imageViewNavInviteClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position = (int) v.getTag();
			setNavigationOn(position);
		}
	};
	
	//endregion

	static class NavItem {
		int iconNormal, iconActive;
		ImageView view;
		
		public NavItem(ImageView view, int iconNormal, int iconActive) {
			this.view = view;
			this.iconNormal = iconNormal;
			this.iconActive = iconActive;
		}
	}
	
	/**
	 * Switches the global Facebook app id to the invite id; every callback switches it back to the
	 * main id. If either canShow check fails no dialog opens, no callback runs, and the invite id
	 * stays set.
	 */
	@Override
	public void onInviteFacebook() {
		// Set app id for Invite
		gameConfigs = MYGMobileSdk.getInstance().getServerConfig().getGameConfig();
		FacebookSdk.setApplicationId(gameConfigs.getFacebookAppIdInvite());

		String url_app_invite = gameConfigs.getUrlAppInvite();
		String url_image_invite = gameConfigs.getUrlImagFacebookInvite();

		if (ShareDialog.canShow(ShareLinkContent.class)) {
			CallbackManager manager = CallbackManager.Factory.create();
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse(url_app_invite))
					.setQuote("Chơi game này với mình nè!")
					.build();
			// getActivity returns the static mActivity, the most recently created instance.
			MessageDialog shareDialog = new MessageDialog(getActivity());

			shareDialog.registerCallback(
				manager,
				new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						Log.d("ShareDialog", "onSuccess");
						String postId = result.getPostId();
						if (postId != null) {
							Log.d("ShareDialog", "Post ID: " + postId);
						} else {
							Log.d("ShareDialog", "Shared successfully, no Post ID returned");
						}
						// Reset app id
						FacebookSdk.setApplicationId(gameConfigs.getFacebookAppId());
					}

					@Override
					public void onCancel() {
						Log.d("ShareDialog", "onCancel");
						FacebookSdk.setApplicationId(gameConfigs.getFacebookAppId());
					}

					@Override
					public void onError(FacebookException e) {
						Log.d("ShareDialog", "onError: " + e.getMessage());
						FacebookSdk.setApplicationId(gameConfigs.getFacebookAppId());
					}
				}
			);

			// Both ShareDialog and MessageDialog must report that they can show link content
			// before anything opens.
			if (MessageDialog.canShow(ShareLinkContent.class)) {
				shareDialog.show(linkContent);
			}
		}
	}

	/**
	 * Builds "Bundle{ key => value; ... }Bundle" by string concatenation, for example "Bundle{ a
	 * => 1; }Bundle" for a single entry a=1; a null bundle returns null.
	 */
	public String bundle2string(Bundle bundle) {
		if (bundle == null) {
			return null;
		}
		String string = "Bundle{";
		for (String key : bundle.keySet()) {
			string += " " + key + " => " + bundle.get(key) + ";";
		}
		string += " }Bundle";
		return string;
	}
}
