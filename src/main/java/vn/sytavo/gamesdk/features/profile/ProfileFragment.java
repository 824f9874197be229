/*
 * Shows and edits the signed-in user's profile as the view half of a presenter pair: the
 * ProfilePresenter built in onCreate makes the requests and answers through the IProfileView
 * callbacks here. Each onResume, and each onTabSelected, asks for the profile, and
 * onRequestProfileFinish keeps it in mUserProfileData and fills the form; the edit, update and
 * mobile handlers later read that stored copy. The mobile area is a set of views (field, enter,
 * accept, activate and done markers) whose visibility is switched by the confirm code and by user
 * actions. Account actions open dialogs or AuthActivity, and switch or logout success finishes an
 * activity.
 */
package vn.sytavo.gamesdk.features.profile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.adapter.SpinnerAdapter;
import vn.sytavo.gamesdk.common.dialog.LogoutDialog;
import vn.sytavo.gamesdk.common.viewscustom.MYGToast;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.features.auth.AuthActivity;
import vn.sytavo.gamesdk.features.auth.PhoneUtils;
import vn.sytavo.gamesdk.features.list_account.ListAccountDialog;
import vn.sytavo.gamesdk.features.user.BaseUserFragment;
import vn.sytavo.gamesdk.features.user.UserActivity;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.network.entities.graph.UserProfileData;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.utils.SDKDebug;

public class ProfileFragment extends BaseUserFragment implements IProfileView {

    private IProfilePresenter presenter;
    private View mView;
    /**
     * Last profile received from the server; null until the first onRequestProfileFinish, so the
     * edit, cancel and activate-dialog handlers return early while it is null.
     */
    UserProfileData mUserProfileData;
    private ArrayAdapter<CharSequence> adapterGender;
    /**
     * Gender labels loaded in onCreate; a label's index is the gender code, since the spinner
     * position is stored in mGender and sent as that number.
     */
    private String[] arr_gender;
    private ScrollView scrollViewProfile;
    private ImageView imageViewAvatar;
    TextView textViewEnterMobile;
    TextView textViewEnterAccept;
    TextView textViewActiveMobile;
    TextView textViewMobileDone;
    ImageView imageViewMobileDone;
    private TextView textViewAccount;
    private EditText editTextName;
    private EditText editTextEmail;
    private EditText editTextBirthday;
    private EditText editTextMobile;
    private EditText editTextAddress;
    private Spinner spinnerGender;
    private Button buttonEdit;
    private Button buttonUpdate;
    private Button buttonCancel;
    private Button buttonAddAcount;
    private Button buttonSwitchAccount;
    private Button buttonChangePassword;
    private Button buttonLogout;
    private Button buttonChangeUsername;
    private ImageView imageViewAddAccount;
    private ImageView imageViewSwitchAccount;
    private ImageView imageViewChangePassword;
    private ImageView imageViewLogout;

    /**
     * These dialog fields are reassigned each time a dialog is built; editTextNewPassword and
     * editTextReNewPassword are shared by both the password and the username dialogs, so they
     * point at whichever was opened last.
     */
    EditText editTextOldPassword;
    EditText editTextNewPassword;
    EditText editTextReNewPassword;
    AlertDialog dialogChangePassword;
    EditText editTextPhone;
    EditText editTextNewUsername;
    AlertDialog dialogChangeUsername;
    AlertDialog dialogActiveMobile;
    /**
     * Spinner position that doubles as the gender code: set from the server in setupUserProfile,
     * changed by the spinner listener, and sent as a string on update.
     */
    private int mGender = 0;
    /**
     * Reset to today on each birthday click and used only as the picker's starting date.
     */
    private int mYear, mMonth, mDay;
    /**
     * Delay in milliseconds, used both for the scroll-to-top in onStart and for the synthetic tap
     * on the mobile field.
     */
    private final int DURATION_SMOOTH_TO_TOP = 200;

    public ProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists; it calls back only through the
        // IProfileView methods.
        presenter = new ProfilePresenter(this);
        arr_gender = getResources().getStringArray(R.array.myg_array_gender);
        // The gender adapter is built once here; setUpSpinnerAdapter wraps it in a new
        // SpinnerAdapter each time it runs.
        adapterGender = new ArrayAdapter<>(getActivity(), R.layout.vn_sytavo_item_gender, arr_gender);
        adapterGender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // setupConfiguration assigns mView, so it must run before initViews binds the fields and
        // listeners to that tree.
        setupConfiguration(container);
        initViews(mView);

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Posting with a delay lets the scroll run after the layout has been measured; it fires
        // 200 ms after onStart.
        scrollViewProfile.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollViewProfile.smoothScrollTo(0, 0);
            }
        }, DURATION_SMOOTH_TO_TOP);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resets the spinner to its disabled, read-only state before loading; any exception
            // from this or the request is only logged.
            setUpSpinnerAdapter(false);

            // get user profile from server
            presenter.requestProfile();
        } catch (Exception ex) {
            SDKDebug.e(Log.getStackTraceString(ex));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AndroidHelper.hideSoftKeyboard(getActivity());
        // The current texts are captured first because reinflating creates fresh, empty widgets.
        String strAccount = textViewAccount.getText().toString();
        String strName = editTextName.getText().toString();
        String strEmail = editTextEmail.getText().toString();
        String strBirthday = editTextBirthday.getText().toString();
        String strMobile = editTextMobile.getText().toString();
        String strAddress = editTextAddress.getText().toString();
        // The fragment's root view is used as the container; its children are replaced by the
        // newly inflated tree.
        ViewGroup container = (ViewGroup) getView();
        setupConfiguration(container);
        container.removeAllViews();
        container.addView(mView);
        // initViews rebinds every field to the new widgets and reattaches listeners, so the saved
        // texts are written back only after it.
        initViews(mView);
        textViewAccount.setText(strAccount + "");
        editTextName.setText(strName + "");
        editTextEmail.setText(strEmail + "");
        editTextBirthday.setText(strBirthday + "");
        editTextMobile.setText(strMobile + "");
        editTextAddress.setText(strAddress + "");

    }

    /**
     * Inflates the profile layout without attaching it (attachToRoot false); onCreateView returns
     * it and onConfigurationChanged adds it to the container itself.
     */
    private void setupConfiguration(ViewGroup container) {
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            mView = inflater.inflate(R.layout.vn_sytavo_fragment_profile_l, container, false);
        } else {
            mView = inflater.inflate(R.layout.vn_sytavo_fragment_profile_l, container, false);
        }
    }

    @Override
    public void onRequestProfileFinish(UserProfileData data) {
        // Stored before filling the form so later handlers read the newest profile even if filling
        // throws.
        this.mUserProfileData = data;
        try {
            setupUserProfile(data);
        } catch (Exception ex) {
            SDKDebug.e(Log.getStackTraceString(ex));
        }
    }

    @Override
    public void onUpdateProfileFinish(String msg) {
        new MYGToast(getActivity(), msg).show();
        // Only when the mobile field has text is the activate link updated: hidden for confirm
        // codes 2 or 5, shown otherwise; with an empty field its visibility is left as is.
        if (!TextUtils.isEmpty(editTextMobile.getText().toString())) {
            if (mUserProfileData.getConfirmCode() == 2 || mUserProfileData.getConfirmCode() == 5){
                textViewActiveMobile.setVisibility(View.GONE);
            } else {
                textViewActiveMobile.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onShowListUsers(List<UserCache> list) {
        // A null list means nothing to show; the dialog receives the presenter so a chosen account
        // goes back through it.
        if (list == null)
            return;
        ListAccountDialog.show(getActivity(), list, presenter);
    }

    @Override
    public void onSwitchUserSuccess() {
        getActivity().finish();
    }

    @Override
    public void onSwitchUserFailure(boolean showLoginDialog, String msg) {
        new MYGToast(getActivity(), msg).show();
        SDKDebug.d("ProfileFragment : onSwitchUserFailure : msg : " + msg);
        // When the presenter asks for a login, AuthActivity opens with codeRequest 0, the same
        // extra the add-account button sends.
        if (showLoginDialog) {
            Intent intent = new Intent(getActivity(), AuthActivity.class);
            intent.putExtra("codeRequest", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onOldPasswordEmpty() {
        // Every validation callback clears all dialog errors first, so only the field named by the
        // latest check shows an error.
        clearErrorChangePassword();
        editTextOldPassword.setError(getString(R.string.myg_err_password_old_empty));
    }

    @Override
    public void onNewPasswordLengthError() {
        clearErrorChangePassword();
        editTextNewPassword.setError(getString(R.string.myg_err_password_new_length_error));
    }

    @Override
    public void onReNewPasswordLengthError() {
        clearErrorChangePassword();
        editTextReNewPassword.setError(getString(R.string.myg_err_password_re_new_length_error));
    }

    @Override
    public void onPhoneError() {
        clearErrorChangePassword();
        editTextPhone.setError(getString(R.string.myg_err_phone));
    }

    @Override
    public void onRePasswordNotSame() {
        clearErrorChangePassword();
        editTextReNewPassword.setError(getString(R.string.myg_err_re_password_not_same));
    }

    @Override
    public void onReSameUsername() {
        clearErrorChangePassword();
        // Reported when the new username matches the current one, per the presenter's check.
        editTextNewUsername.setError(getString(R.string.myg_err_username));
    }

    @Override
    public void onNewUsernameEmpty() {
        clearErrorChangePassword();
        editTextNewUsername.setError(getString(R.string.myg_err_empty_username));
    }

    @Override
    public void onChangeUsernameSuccess(String username, String newUsername, String newPassword, String newPhone) {
        // On success the dialog closes, the entered phone is sent in local form with the flag
        // true, and UserActivity's stored credentials take the new username and password.
        dialogChangeUsername.dismiss();
        presenter.requestUpdateMobileNumber(PhoneUtils.toVNLocal(newPhone), true);

        UserActivity.updateUsername(newUsername, newPassword);

        new MYGToast(getActivity(), getString(R.string.myg_msg_username_change_success)).show();
    }

    @Override
    public void requestProfile() {
        presenter.requestProfile();
    }

    @Override
    public void onChangePasswordSuccess(String message) {
        // The server message is ignored; a fixed success string is shown instead.
        dialogChangePassword.dismiss();
        new MYGToast(getActivity(), getString(R.string.myg_msg_password_change_success)).show();
    }

    @Override
    public void onChangePasswordError(String msg) {
        new MYGToast(getActivity(), msg).show();
    }

    @Override
    public void onLogoutFinish(UserSession data) {
        // The user activity is finished and the widget hidden before the host app's callback
        // receives the session.
        UserActivity.getActivity().finish();
        MYGMobileSdk.getInstance().doHideWidget();
        // Tra về kết quả
        MYGMobileSdk.getInstance().getWidgetCallback().onLogout(data);
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void hideProgressDialog() {
        hideProgress();
    }

    @Override
    public void onUpdateMobileNumberSuccess() {
        // Progress was shown by textViewEnterAcceptClick; the mobile number is kept in the
        // profile, the field is locked, and only the activate link stays visible so the number can
        // be verified next.
        hideProgress();
        // on success here
        mUserProfileData.setMobile(editTextMobile.getText().toString());
        textViewActiveMobile.setVisibility(View.VISIBLE);
        editTextMobile.setVisibility(View.VISIBLE);
        editTextMobile.setEnabled(false);
        textViewEnterAccept.setVisibility(View.GONE);
        textViewEnterMobile.setVisibility(View.GONE);
        textViewMobileDone.setVisibility(View.GONE);
        imageViewMobileDone.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String message) {
        // Progress is hidden before the message so a failed request does not leave the spinner on
        // screen.
        hideProgress();
        new MYGToast(getActivity(), message).show();
    }

    private void setupUserProfile(UserProfileData data) {
        // A null profile leaves the form untouched.
        if (data == null) return;
        SDKDebug.w(data.toString());
        textViewAccount.setText(data.getAccountName());
        if (data.getName() != null) {
            // Name and address are parsed as HTML so encoded entities from the server show as
            // plain characters.
            editTextName.setText(Html.fromHtml(data.getName()));
        } else {
            editTextName.setText("");
        }
        if (data.getAddress() != null) {
            editTextAddress.setText(Html.fromHtml(data.getAddress()));
        } else {
            editTextAddress.setText("");
        }
        // A null, empty or placeholder birthday from the server is replaced with a fixed default
        // shown in the field.
        if (data.getBirthday() != null && (!data.getBirthday().equals("01/01/0001")) && (!data.getBirthday().equals(""))) {
            editTextBirthday.setText(data.getBirthday());
        } else {
            // set lai ngay mac dinh
            editTextBirthday.setText("01/01/1975");
        }
        if (data.getEmail() != null) {
            editTextEmail.setText(data.getEmail());
        } else {
            editTextEmail.setText("");
        }
        buttonChangeUsername.setVisibility(View.VISIBLE);
        // The mobile area's layout depends on whether a number exists and on its confirm code; see
        // displayMobileByStatus.
        displayMobileByStatus(data.getMobile(), data.getConfirmCode());
        // The avatar is loaded only for a non-empty picture URL, so the layout's default image
        // stays otherwise.
        if (data.getPicture() != null && !TextUtils.equals("", data.getPicture())) {
            Picasso.with(getActivity()).load(data.getPicture()).into(imageViewAvatar);
        }

        mGender = data.getGender();
        SDKDebug.w("value of gender from server: " + mGender);
        // Selecting the stored position also fires the spinner listener, which writes the same
        // value back to mGender.
        spinnerGender.setSelection(mGender);
    }

    /**
     * Switches between view mode (edit button only) and edit mode (update and cancel buttons); the
     * spinner is rebuilt each time with its current selection kept.
     */
    private void setEditableState(boolean enable) {
        editTextName.setEnabled(enable);
        editTextEmail.setEnabled(enable);
        editTextBirthday.setEnabled(enable);
        editTextMobile.setEnabled(enable);
        editTextAddress.setEnabled(enable);
        setUpSpinnerAdapter(enable);

        if (enable) {
            buttonEdit.setVisibility(View.GONE);
            buttonUpdate.setVisibility(View.VISIBLE);
            buttonCancel.setVisibility(View.VISIBLE);
        } else {
            buttonEdit.setVisibility(View.VISIBLE);
            buttonUpdate.setVisibility(View.GONE);
            buttonCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Public hook that reloads the profile when its tab is chosen; the result arrives in
     * onRequestProfileFinish.
     */
    public void onTabSelected() {
        presenter.requestProfile();
    }

    /**
     * Builds a new non-cancelable dialog on each call, so it closes only through its close button
     * or onChangePasswordSuccess. Its fields are stored so the presenter's error callbacks can
     * mark them.
     */
    private void showChangePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.vn_sytavo_dialog_change_password, null);
        builder.setView(view);
        builder.setCancelable(false);
        editTextOldPassword = view.findViewById(R.id.edit_text_old_password);
        editTextNewPassword = view.findViewById(R.id.edit_text_new_password);
        editTextReNewPassword = view.findViewById(R.id.edit_text_re_new_password);
        // This local shadows the buttonUpdate field, so the profile's own update button is
        // unaffected.
        Button buttonUpdate = view.findViewById(R.id.button_update);
        Button buttonClose = view.findViewById(R.id.button_close);
        dialogChangePassword = builder.create();
        dialogChangePassword.show();

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChangePassword.dismiss();
            }
        });
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = editTextOldPassword.getText().toString();
                String newPassword = editTextNewPassword.getText().toString();
                String reNewPassword = editTextReNewPassword.getText().toString();
                // All checks, such as empty old password, length and mismatch, are done by the
                // presenter, which answers through the error callbacks.
                presenter.requestChangePassword(oldPassword, newPassword, reNewPassword);
            }
        });
    }

    /**
     * Same non-cancelable pattern as the password dialog; it repoints the shared new-password
     * fields at this dialog's widgets and adds the username and phone fields.
     */
    private void showChangeUsernameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.vn_sytavo_dialog_change_username, null);
        builder.setView(view);
        builder.setCancelable(false);
        editTextNewUsername = view.findViewById(R.id.edit_text_new_username);
        editTextNewPassword = view.findViewById(R.id.edit_text_new_password);
        editTextReNewPassword = view.findViewById(R.id.edit_text_re_password);
        editTextPhone = view.findViewById(R.id.edit_text_phone);
        Button buttonUpdate = view.findViewById(R.id.button_update);
        Button buttonClose = view.findViewById(R.id.button_close);
        dialogChangeUsername = builder.create();
        dialogChangeUsername.show();

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChangeUsername.dismiss();
            }
        });
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newUsername = editTextNewUsername.getText().toString();
                String newPassword = editTextNewPassword.getText().toString();
                String reNewPassword = editTextReNewPassword.getText().toString();
                String phone = editTextPhone.getText().toString();
                // The presenter validates all four values and calls onChangeUsernameSuccess or one
                // of the error callbacks.
                presenter.requestChangeUsername(newUsername, newPassword, reNewPassword, phone);
            }
        });
    }

    /**
     * Information-only dialog showing the number in the mobile field and the account name; it does
     * nothing until a profile is loaded.
     */
    private void showActiveMobileNumberDialog() {
        if (mUserProfileData == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.vn_sytavo_dialog_active_mobile, null);
        builder.setView(view);
        builder.setCancelable(false);
        TextView textViewUserMobileNumber = view.findViewById(R.id.text_view_user_number);
        TextView textViewActiveNumber = view.findViewById(R.id.text_view_active_username);
        ImageView imageViewClose = view.findViewById(R.id.image_view_close);

        TextView textViewTitle = view.findViewById(R.id.text_view_title_header_regular);
        textViewTitle.setText("Kích hoạt Số điện thoại");

        // Both strings are format resources with one placeholder each, filled from the mobile
        // field and the stored account name.
        textViewUserMobileNumber.setText(String.format(getString(R.string.myg_use_mobile_number), editTextMobile.getText().toString()));
        textViewActiveNumber.setText(String.format(getString(R.string.myg_username_active), mUserProfileData.getAccountName()));
        dialogActiveMobile = builder.create();
        dialogActiveMobile.show();

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogActiveMobile.dismiss();
            }
        });
    }

    /**
     * Binds every view field to the given tree and attaches listeners; it runs again after a
     * configuration change so the fields always point at the widgets on screen.
     */
    private void initViews(View view) {
        textViewEnterMobile = view.findViewById(R.id.text_view_enter_mobile);
        textViewEnterAccept = view.findViewById(R.id.text_view_enter_accept);
        textViewActiveMobile = view.findViewById(R.id.text_view_active_mobile);
        textViewMobileDone = view.findViewById(R.id.text_view_mobile_done);
        imageViewMobileDone = view.findViewById(R.id.image_view_mobile_done);
        scrollViewProfile = view.findViewById(R.id.scroll_view_profile);
        imageViewAvatar = view.findViewById(R.id.image_view_avatar);
        textViewAccount = view.findViewById(R.id.text_view_account);
        editTextName = view.findViewById(R.id.edit_text_name);
        editTextEmail = view.findViewById(R.id.edit_text_email);
        editTextBirthday = view.findViewById(R.id.edit_text_birthday);
        editTextMobile = view.findViewById(R.id.edit_text_mobile);
        editTextAddress = view.findViewById(R.id.edit_text_address);
        spinnerGender = view.findViewById(R.id.spinner_gender);
        buttonEdit = view.findViewById(R.id.button_edit_profile);
        buttonUpdate = view.findViewById(R.id.button_edit_update);
        buttonCancel = view.findViewById(R.id.button_edit_cancel);
        buttonEdit.setOnClickListener(buttonEditClick);
        buttonUpdate.setOnClickListener(buttonUpdateClick);
        buttonCancel.setOnClickListener(buttonCancelClick);
        buttonAddAcount = view.findViewById(R.id.button_add_account);
        buttonSwitchAccount = view.findViewById(R.id.button_switch_account);
        buttonChangePassword = view.findViewById(R.id.button_change_password);
        buttonLogout = view.findViewById(R.id.button_logout);
        buttonChangeUsername = view.findViewById(R.id.button_change_username);
        buttonAddAcount.setOnClickListener(addAcountClick);
        buttonSwitchAccount.setOnClickListener(switchAccountClick);
        buttonChangePassword.setOnClickListener(changePasswordClick);
        buttonLogout.setOnClickListener(logoutClick);
        buttonChangeUsername.setOnClickListener(changeUsernameClick);
        editTextBirthday.setOnClickListener(editTextBirthDayClick);
        textViewEnterMobile.setOnClickListener(textViewEnterMobileClick);
        textViewEnterAccept.setOnClickListener(textViewEnterAcceptClick);
        textViewActiveMobile.setOnClickListener(textViewActiveMobileClick);
    }

    /**
     * Enters edit mode after laying out the mobile area for the stored confirm code.
     */
    View.OnClickListener buttonEditClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A verified number (code 2 or 5) hides the editable mobile field, so it cannot be
            // changed in edit mode. Any other state exposes the field as editable. Does nothing
            // until mUserProfileData is loaded.
            if (mUserProfileData == null) return;
            if (mUserProfileData.getConfirmCode() == 2 || mUserProfileData.getConfirmCode() == 5) {
                // show mess done and remove button enter mobile and active mobile
                textViewMobileDone.setVisibility(View.VISIBLE);
                imageViewMobileDone.setVisibility(View.VISIBLE);
                editTextMobile.setVisibility(View.GONE);
                textViewEnterMobile.setVisibility(View.GONE);
                textViewEnterAccept.setVisibility(View.GONE);
            } else {
                // remove all elements in mobile layout and show only edit text mobile
                editTextMobile.setVisibility(View.VISIBLE);
                editTextMobile.setEnabled(true);
                textViewEnterMobile.setVisibility(View.GONE);
                textViewEnterAccept.setVisibility(View.GONE);
                textViewMobileDone.setVisibility(View.GONE);
                imageViewMobileDone.setVisibility(View.GONE);

            }

            // Enables all fields including the mobile field; for codes 2 or 5 that field is
            // hidden, so it cannot be typed into.
            setEditableState(true);
        }
    };

    View.OnClickListener buttonUpdateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String mobile = editTextMobile.getText().toString();
            // An invalid number shows a toast and stays in edit mode, so nothing is sent.
            if (!PhoneUtils.isValidPhone(mobile)) {
                new MYGToast(getActivity(), "Số điện thoại không hợp lệ.").show();
                return;
            }
            String phoneVN = PhoneUtils.toVNLocal(mobile);
            // The gender is sent as its index string and the birthday as the displayed text, in
            // the picker's day/month/year form.
            presenter.requestupdateProfile(editTextName.getText().toString(), String.valueOf(mGender), editTextAddress.getText().toString(),
                    phoneVN, editTextEmail.getText().toString(), editTextBirthday.getText().toString());
            // Leaves edit mode at once, before the server replies through onUpdateProfileFinish or
            // onFailure.
            setEditableState(false);
        }
    };

    View.OnClickListener buttonCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only leaves edit mode; typed values stay in the fields until the next profile load
            // refills them.
            setEditableState(false);
            if (mUserProfileData == null) return;
        }
    };

    View.OnClickListener addAcountClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // codeRequest 0 is the same extra used when a switch fails and a login is needed.
            Intent intent = new Intent(getActivity(), AuthActivity.class);
            intent.putExtra("codeRequest", 0);
            getActivity().startActivity(intent);
        }
    };

    View.OnClickListener switchAccountClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The presenter loads the cached accounts and answers through onShowListUsers.
            presenter.requestShowListUsers();
        }
    };

    View.OnClickListener changePasswordClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showChangePasswordDialog();
        }
    };

    View.OnClickListener changeUsernameClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showChangeUsernameDialog();
        }
    };

    View.OnClickListener logoutClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The dialog gets the presenter so a confirmed logout ends in onLogoutFinish; any
                // exception here is only logged.
                LogoutDialog.show(getActivity(), presenter);
            } catch (Exception ex) {
                SDKDebug.e(Log.getStackTraceString(ex));
            }
        }
    };

    View.OnClickListener editTextBirthDayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker always starts at today's date, not at the date already in the field.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Day and month are zero-padded to two digits; DatePicker months are
                            // zero-based, so monthOfYear 2 becomes "03" and day 5 becomes "05",
                            // while monthOfYear 11 becomes "12".
                            String dayOfMonthStr = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                            String monthOfYearStr = ((monthOfYear + 1) < 10) ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);
                            String date = dayOfMonthStr + "/" + monthOfYearStr + "/" + year;
                            editTextBirthday.setText(date);
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }
    };

    View.OnClickListener textViewEnterMobileClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Reveals the accept link and an enabled mobile field so a number can be typed and
            // submitted.
            textViewEnterAccept.setVisibility(View.VISIBLE);

            // show the editable mobile field and hide the other mobile elements
            editTextMobile.setVisibility(View.VISIBLE);
            editTextMobile.setEnabled(true);
            textViewEnterMobile.setVisibility(View.GONE);
            textViewActiveMobile.setVisibility(View.GONE);
            textViewMobileDone.setVisibility(View.GONE);
            imageViewMobileDone.setVisibility(View.GONE);

            // set focus to edit text mobile and open soft keyboard
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    long downTime = SystemClock.uptimeMillis();
                    long eventTime = SystemClock.uptimeMillis();
                    // Zero means no modifier keys are held for the synthetic events.
                    int metaState = 0;
                    MotionEvent motionEvent = MotionEvent.obtain(
                            downTime,
                            eventTime,
                            MotionEvent.ACTION_DOWN,
                            0,
                            0,
                            metaState
                    );

                    // Dispatch touch event to view
                    editTextMobile.dispatchTouchEvent(motionEvent);
                    motionEvent = MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_UP,
                            0,
                            0,
                            metaState
                    );

                    // Dispatch touch event to view
                    editTextMobile.dispatchTouchEvent(motionEvent);

                }
            }, DURATION_SMOOTH_TO_TOP);
        }
    };

    View.OnClickListener textViewEnterAcceptClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String mobile = editTextMobile.getText().toString();
            // Same phone check as the update button; an invalid number shows a toast and no
            // request is sent.
            if (!PhoneUtils.isValidPhone(mobile)) {
                new MYGToast(getActivity(), "Số điện thoại không hợp lệ.").show();
                return;
            }

            // Progress is hidden again in onUpdateMobileNumberSuccess or onFailure.
            showProgress();
            presenter.requestUpdateMobileNumber(PhoneUtils.toVNLocal(mobile));

        }
    };

    View.OnClickListener textViewActiveMobileClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showActiveMobileNumberDialog();
        }
    };

    /**
     * Lays out the mobile area in one of three states. An empty number shows only the enter link.
     * Codes 2 or 5 show the done text and icon and hide the field. Any other code shows the field
     * and the activate link. For example, a number with code 5 shows only the done markers, while
     * code 1 shows the field with the activate link.
     */
    private void displayMobileByStatus(String mobileNumber, int confirmCode) {
        if (TextUtils.isEmpty(mobileNumber)) {
            textViewEnterMobile.setVisibility(View.VISIBLE);
            textViewEnterAccept.setVisibility(View.GONE);
            textViewActiveMobile.setVisibility(View.GONE);
            textViewMobileDone.setVisibility(View.GONE);
            imageViewMobileDone.setVisibility(View.GONE);
            editTextMobile.setVisibility(View.GONE);
            return; // in this case, we don't display edit text mobile
        }

        editTextMobile.setVisibility(View.VISIBLE);
        // The number is written even in the verified case, so it stays in the field although
        // hidden.
        editTextMobile.setText(mobileNumber);

        if (confirmCode == 2 || confirmCode == 5) {
            // mobile!=null && confirmCode == 2 ==> mobile had verified
            textViewMobileDone.setVisibility(View.VISIBLE);
            imageViewMobileDone.setVisibility(View.VISIBLE);
            textViewEnterMobile.setVisibility(View.GONE);
            textViewEnterAccept.setVisibility(View.GONE);
            textViewActiveMobile.setVisibility(View.GONE);
            editTextMobile.setVisibility(View.GONE);
        } else {
            // has mobile, but had not verified
            editTextMobile.setVisibility(View.VISIBLE);
            textViewActiveMobile.setVisibility(View.VISIBLE);
            textViewEnterMobile.setVisibility(View.GONE);
            textViewMobileDone.setVisibility(View.GONE);
            imageViewMobileDone.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the gender spinner with a new SpinnerAdapter, enabling taps only in edit mode, then
     * restores mGender before the listener is attached so later choices update mGender.
     */
    private void setUpSpinnerAdapter(boolean isEdit) {
        spinnerGender.setPrompt(getResources().getString(R.string.myg_myg_choose_gender));
        spinnerGender.setEnabled(isEdit);
        spinnerGender.setClickable(isEdit);
        spinnerGender.setAdapter(new SpinnerAdapter(adapterGender, R.layout.vn_sytavo_item_gender, getActivity()));
        spinnerGender.setSelection(mGender);
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mGender = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fields are null-checked because either dialog may never have been opened, leaving its fields
     * unset.
     */
    private void clearErrorChangePassword() {
        if (editTextOldPassword != null) editTextOldPassword.setError(null);
        if (editTextNewPassword != null) editTextNewPassword.setError(null);
        if (editTextReNewPassword != null) editTextReNewPassword.setError(null);
        if (editTextNewUsername != null) editTextNewUsername.setError(null);
        if (editTextPhone != null) editTextPhone.setError(null);
    }
}
