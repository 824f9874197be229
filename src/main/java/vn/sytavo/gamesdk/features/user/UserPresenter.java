/*
 * Links the view to a new UserModel and asks it for the balance with itself as listener, logging
 * any exception thrown while starting the request; both result handlers are empty.
 */
package vn.sytavo.gamesdk.features.user;

import android.util.Log;

import vn.sytavo.utils.SDKDebug;

public class UserPresenter implements IUserPresenter, OnUserListener {

	private IUserModel model;
	private IUserView view;

	public UserPresenter(IUserView view) {
		this.view = view;
		model = new UserModel();
	}

	@Override
	public void requestUpdateBalance() {
		try {
			model.updateBalance(this);
		} catch (Exception e) {
			SDKDebug.e(Log.getStackTraceString(e));
		}
	}

	@Override
	public void onUpdateBalanceError(String message) {}

	@Override
	public void onUpdateBalanceSuccess(int balance) {
	}
	
}
