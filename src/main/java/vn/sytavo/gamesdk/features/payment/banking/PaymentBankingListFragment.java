/*
 * First step of the banking flow: a grid of bank logos under a header title. The adapter is built
 * once in onCreate from PaymentBankingEntity.getListBanks. onCreateView inflates the layout, binds
 * the views and attaches the adapter to the grid. Tapping any bank swaps in
 * PaymentBankingStep2Fragment inside fl_fragment_banking.
 */
package vn.sytavo.gamesdk.features.payment.banking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.sytavo.R;
import vn.sytavo.gamesdk.common.BaseFragment;

public class PaymentBankingListFragment extends BaseFragment {

    private GridView gridViewBanks;
    private TextView textViewHeaderTitle;
    private BaseAdapter adapter;
    private RelativeLayout rl_payment_back;
    private View mView;

    /**
     * Image view payment back on click.
     */

    View.OnClickListener imageViewPaymentBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {}
    };


    public PaymentBankingListFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, so the same adapter is reattached each time
        // the view is recreated.
        adapter = new PaymentBankingAdapter(getActivity(), PaymentBankingEntity.getListBanks());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.vn_sytavo_fragment_payment_banking_list, container, false);
        // Must come before the following lines, which use the fields that initViews assigns.
        initViews();
        textViewHeaderTitle.setText(getString(R.string.myg_title_pay_bank));
        gridViewBanks.setAdapter(adapter);
        gridViewBanks.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every position opens the same new PaymentBankingStep2Fragment. The static
                // navigationToView from BaseFragment places it in fl_fragment_banking, sliding it
                // in from the left while this one slides out to the right.
                PaymentBankingListFragment.navigationToView(getActivity(),
                        new PaymentBankingStep2Fragment(),
                        R.id.fl_fragment_banking,
                        R.anim.myg_slide_in_left,
                        R.anim.myg_slide_out_right);
            }
        });
        return mView;
    }

    private void initViews(){
        rl_payment_back = (RelativeLayout) mView.findViewById(R.id.rl_payment_back);
        textViewHeaderTitle = (TextView) mView.findViewById(R.id.text_view_header_title);
        gridViewBanks = (GridView) mView.findViewById(R.id.grid_view_banks);
        rl_payment_back.setOnClickListener(imageViewPaymentBackClick);
    }



}
