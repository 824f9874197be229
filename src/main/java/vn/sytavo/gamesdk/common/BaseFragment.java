/*
 * Base for the SDK's fragments. It keeps the host activity, the inflater and container from
 * onCreateView, and one progress dialog bound to that activity. showProgress and hideProgress skip
 * their work unless the fragment is visible, and onDestroy dismisses the dialog. navigationToView
 * swaps a fragment into a container with enter and exit animations.
 */
package vn.sytavo.gamesdk.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import vn.sytavo.gamesdk.common.viewscustom.SDKProgressDialog;

public class BaseFragment extends Fragment {
    protected LayoutInflater inflater;
    protected ViewGroup container;
    protected Activity mActivity;
    protected SDKProgressDialog mProgressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is taken in onCreate, so mActivity and the dialog are null before that callback.
        mActivity = getActivity();
        if (mProgressDialog == null)
            mProgressDialog = new SDKProgressDialog(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        this.inflater = inflater;
        // The inflater and container are kept for subclasses to build their own views.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    public void showProgress() {
        // A detached or hidden fragment shows no dialog.
        if (getActivity() == null || !isVisible())
            return;
        mProgressDialog.show();
    }

    public void hideProgress() {
        if (!isVisible())
            return;
        if (mProgressDialog.isShowing())
            mProgressDialog.hide();
    }

    /**
     * reverse and forward are the enter and exit animation resources given to setCustomAnimations,
     * and replace removes any fragment already in idContainerLayout.
     */
    protected static void navigationToView(FragmentActivity parentActivity, Fragment classFragment, int idContainerLayout, int reverse, int forward) {
        FragmentTransaction fragmentTransaction = parentActivity.getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.setCustomAnimations(reverse, forward);
        fragmentTransaction.replace(idContainerLayout, classFragment);
        // commit runs later, asynchronously. No back-stack entry is added, so Back does not return
        // to the replaced fragment.
        fragmentTransaction.commit();

    }

}
