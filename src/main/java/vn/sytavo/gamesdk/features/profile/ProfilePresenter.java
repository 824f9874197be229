/*
 * Connects a profile view to ProfileModel. The presenter creates its own model and passes itself
 * as the OnProfileListener, so every model result comes back through its listener methods. Those
 * methods hide the progress dialog and then forward to the matching view method. Most request
 * methods show the dialog before calling the model; if the call throws, they log the stack trace
 * and hide the dialog again. requestUpdateMobileNumber instead calls GraphService directly and
 * never touches the dialog.
 */
package vn.sytavo.gamesdk.features.profile;

import android.util.Log;

import java.util.List;

import vn.sytavo.gamesdk.config.CampainSetup;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.network.entities.ServerResult;
import vn.sytavo.network.entities.graph.UserProfileData;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.network.rest.graph.GraphService;
import vn.sytavo.network.rest.graph.IGraphService;
import vn.sytavo.utils.SDKDebug;

public class ProfilePresenter implements IProfilePresenter, OnProfileListener {

    IProfileView view;
    /**
     * Each presenter builds its own ProfileModel, so the listener the model stores is always this
     * presenter.
     */
    IProfileModel model;

    public ProfilePresenter(IProfileView view) {
        this.view = view;
        model = new ProfileModel();
    }

    @Override
    public void requestProfile() {
        // This request shows no progress dialog, but an exception thrown while starting it still
        // hides the dialog.
        try {

            model.getProfile(this);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
            view.hideProgressDialog();
        }
    }

    @Override
    public void requestupdateProfile(String name, String gender, String address, String mobile, String email, String birthday) {

        try {
            view.showProgressDialog();
            // A non-numeric gender makes ProfileModel throw before any request is sent, which
            // lands in the catch block below.
            model.updateProfile(name, gender, address, mobile, email, birthday, this);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
            view.hideProgressDialog();
        }
    }

    @Override
    public void requestUpdateMobileNumber(String mobile) {
        // This shorthand never asks the view to request the profile again afterwards.
        requestUpdateMobileNumber(mobile, false);
    }

    @Override
    public void requestUpdateMobileNumber(String mobile, final boolean isUpdateAccount) {
        // Update mobile number.
        GraphService.getInstance().updateProfile(null, null, null, mobile, null, null,
                CampainSetup.getUserAgent(),
                CampainSetup.getChanelId(),
                CampainSetup.getRefCode(),
                CampainSetup.getAgent(),
                CampainSetup.getPlatform(),
                new IGraphService.IServerResultCallback() {
                    // Every field except the mobile number is passed as null. Failures go to
                    // view.onFailure, the only place this presenter calls that view method.
                    @Override
                    public void onFailure(int code, String message) {
                        view.onFailure(message);
                    }

                    @Override
                    public void onSuccess(ServerResult object) {
                        view.onUpdateMobileNumberSuccess();
                        // Only with isUpdateAccount true is view.requestProfile called after the
                        // success notice, so the one-argument overload never triggers it.
                        if (isUpdateAccount) {
                            view.requestProfile();
                        }
                    }
                }
        );
    }

    @Override
    public void requestShowListUsers() {
        try {
            view.showProgressDialog();
            // The model answers synchronously from the cache, so onShowListUsers runs and hides
            // the dialog before this call returns.
            model.showListUsers(this);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
            view.hideProgressDialog();
        }
    }

    @Override
    public void requestSwitchUser(UserCache cache) {
        try {
            view.showProgressDialog();
            // The offline and same-account cases call onSwitchUserFailure at once. Otherwise the
            // dialog stays up until the switch callback fires.
            model.switchAccount(cache, this);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
            view.hideProgressDialog();
        }
    }

    @Override
    public void requestChangePassword(String oldPassword, String newPassword, String rePassword) {
        try {
            view.showProgressDialog();
            // Local validation errors come back and hide the dialog before this call returns; only
            // valid input waits on the server.
            model.changePassword(oldPassword, newPassword, rePassword, this);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
            view.hideProgressDialog();
        }
    }

    @Override
    public void requestChangeUsername(String newUsername, String newPassword, String rePassword, String phone) {
        try {
            view.showProgressDialog();
            model.changeUsername(newUsername, newPassword, rePassword, phone, this);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
            view.hideProgressDialog();
        }
    }

    @Override
    public void requestLogout() {
        try {
            // The dialog is hidden before logout, and onLogoutFinish hides it again. When no user
            // is signed in, that callback never comes.
            view.hideProgressDialog();
            model.logout(this);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onRequestProfileFinish(UserProfileData data) {
        try {
            // Every listener method below has the same shape: hide the dialog first, then forward
            // to the view. An exception from the view is logged and not rethrown.
            view.hideProgressDialog();
            view.onRequestProfileFinish(data);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onRequestProfileFailure(String message) {
        try {
            view.hideProgressDialog();
            // Failures of both the profile fetch and the profile update arrive here. They are
            // shown through view.onUpdateProfileFinish, the same method used for a successful
            // update.
            view.onUpdateProfileFinish(message);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onUpdateProfileFinish(String message) {
        try {
            view.hideProgressDialog();
            view.onUpdateProfileFinish(message);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onShowListUsers(List<UserCache> list) {
        try {
            view.hideProgressDialog();
            view.onShowListUsers(list);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onSwitchUserSuccess() {
        try {
            view.hideProgressDialog();
            view.onSwitchUserSuccess();
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onSwitchUserFailure(boolean isLogin, String message) {
        try {
            view.hideProgressDialog();
            // isLogin is passed on unchanged; the model sets it false for the offline and
            // same-account cases.
            view.onSwitchUserFailure(isLogin, message);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onChangeUsernameSuccess(String message, String username, String newPassword, String phone) {
        try {
            view.hideProgressDialog();
            // The password forwarded here is the plain-text value from the model, not its hash.
            view.onChangeUsernameSuccess(message, username, newPassword, phone);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onChangePasswordSuccess(String message) {
        try {
            view.hideProgressDialog();
            view.onChangePasswordSuccess(message);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onChangePasswordError(String message) {
        try {
            view.hideProgressDialog();
            // Also reached when a username change fails on the server.
            view.onChangePasswordError(message);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onReSameUsername() {
        try {
            view.hideProgressDialog();
            view.onReSameUsername();
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onNewUsernameEmpty() {
        try {
            view.hideProgressDialog();
            view.onNewUsernameEmpty();
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onOldPasswordEmpty() {
        try {
            view.hideProgressDialog();
            view.onOldPasswordEmpty();
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onNewPasswordLengthError() {
        try {
            view.hideProgressDialog();
            view.onNewPasswordLengthError();
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onReNewPasswordLengthError() {
        try {
            view.hideProgressDialog();
            view.onReNewPasswordLengthError();
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onRePasswordNotSame() {
        try {
            view.hideProgressDialog();
            view.onRePasswordNotSame();
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onPhoneError() {
        try {
            view.hideProgressDialog();
            view.onPhoneError();
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onLogoutFinish(UserSession userSession) {
        try {
            view.hideProgressDialog();
            // userSession belongs to the account just signed out, because the model read it before
            // calling UserCache.logout.
            view.onLogoutFinish(userSession);
        } catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }
}
