/*
 * Fetches the balance through GameServices and hands the listener either the total game balance or
 * the failure message.
 */
package vn.sytavo.gamesdk.features.user;

import vn.sytavo.gamesdk.callback.BalanceFinished;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameServices;
import vn.sytavo.network.entities.graph.BalanceData;

public class UserModel implements IUserModel {
	private OnUserListener mListener;
	
	@Override
	public void updateBalance(OnUserListener finish) {
		// Kept in a field and overwritten on each call, so a pending earlier request reports to
		// the latest listener.
		mListener = finish;
		
		GameServices.getInstance().doGetBalance(new BalanceFinished() {
			
			@Override
			public void onSuccess(BalanceData data) {
				mListener.onUpdateBalanceSuccess(data.getTotalGameBalance());
			}
			
			@Override
			public void onFailure(SdkResult data) {
				mListener.onUpdateBalanceError(data.getMessage());
			}
		});
	}
}
