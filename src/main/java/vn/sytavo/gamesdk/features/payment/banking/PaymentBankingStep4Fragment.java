/*
 * Fragment that only inflates the step 4 banking layout and returns it; it holds no data and wires
 * no listeners.
 */
package vn.sytavo.gamesdk.features.payment.banking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.sytavo.R;
import vn.sytavo.gamesdk.common.BaseFragment;

public class PaymentBankingStep4Fragment extends BaseFragment {
    private View mView;

    public PaymentBankingStep4Fragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false, so the fragment manager adds the view to the container
        // itself.
        mView = inflater.inflate(R.layout.vn_sytavo_fragment_payment_banking_step_4, container, false);
        return mView;
    }

}
