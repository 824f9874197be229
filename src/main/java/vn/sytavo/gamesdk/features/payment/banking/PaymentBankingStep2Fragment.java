/*
 * Second step of the banking flow: lets the user pick an amount from a spinner of fixed prices.
 * onCreate builds the price list and its ArrayAdapter once. onCreateView inflates the layout,
 * binds the views, sets the header and wires the back button. It sets up the spinner last, because
 * the spinner field is only assigned in initView. The back button replaces this fragment with a
 * fresh PaymentBankingListFragment in the same container.
 */
package vn.sytavo.gamesdk.features.payment.banking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.common.BaseFragment;
import vn.sytavo.gamesdk.common.adapter.SpinnerAdapter;

public class PaymentBankingStep2Fragment extends BaseFragment {
    private List<String> listPrices;
    private ArrayAdapter<String> adapterPrice;
    private Spinner spinnerListBankPrice;
    private View mView;
    private TextView textViewHeaderTitle;
    private RelativeLayout rlPaymentBack;

    public PaymentBankingStep2Fragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listPrices = new ArrayList<>();
        // The labels are display text in Vietnamese dong with dots as thousands separators, so
        // "50.000 VNĐ" is fifty thousand; nothing in this class parses them back into numbers.
        listPrices.add("50.000 VNĐ");
        listPrices.add("100.000 VNĐ");
        listPrices.add("200.000 VNĐ");
        listPrices.add("500.000 VNĐ");
        listPrices.add("1.000.000 VNĐ");
        // Created in onCreate, so it survives view recreation. Its dropdown layout is set here,
        // and setupSpinnerAdapter later wraps it in a SpinnerAdapter.
        adapterPrice = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, listPrices);
        adapterPrice.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.vn_sytavo_fragment_payment_banking_step_2, container, false);
        initView(mView);
        textViewHeaderTitle.setText(R.string.myg_banking_select_price);
        rlPaymentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a new PaymentBankingListFragment in fl_fragment_banking. The incoming view
                // uses the no-change animation while this one slides out to the left.
                PaymentBankingStep2Fragment.navigationToView(getActivity(),
                        new PaymentBankingListFragment(),
                        R.id.fl_fragment_banking,
                        R.anim.myg_no_change,
                        R.anim.myg_slide_out_left);
            }
        });
        setupSpinnerAdapter();
        return mView;
    }

    private void initView(View v) {
        textViewHeaderTitle = (TextView) v.findViewById(R.id.text_view_header_title);
        rlPaymentBack = (RelativeLayout) v.findViewById(R.id.rl_payment_back);
        spinnerListBankPrice = (Spinner) v.findViewById(R.id.spinner_list_bank_price);
    }

    private void setupSpinnerAdapter() {
        spinnerListBankPrice.setPrompt("Chọn loại thẻ");
        spinnerListBankPrice.setAdapter(new SpinnerAdapter(adapterPrice, R.layout.vn_sytavo_item_birthday,
                getActivity()));

        // Runs after setAdapter, since a selection needs the adapter in place.
        spinnerListBankPrice
                .setSelection(1);

        spinnerListBankPrice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
