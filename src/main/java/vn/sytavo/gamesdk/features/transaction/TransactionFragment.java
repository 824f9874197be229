/*
 * Shows the transaction history in a list and acts as the view that the transaction presenter
 * reports to. Each resume builds a new presenter and requests the history. The presenter later
 * calls back with either the list, which gets a fresh adapter, or an error, which is shown as a
 * toast. The wrapper's minimum height follows the user activity's layout height at creation and on
 * configuration change, and a touch listener keeps the parent from taking gestures while the list
 * is scrolled away from its top.
 */
package vn.sytavo.gamesdk.features.transaction;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.common.viewscustom.MYGToast;
import vn.sytavo.gamesdk.features.user.BaseUserFragment;
import vn.sytavo.gamesdk.features.user.UserActivity;
import vn.sytavo.network.entities.graph.TransactionHistoryData;

public class TransactionFragment extends BaseUserFragment implements ITransactionView {
    private View mView;
    private TransactionAdapter mAdapter;

    private ITransactionPresenter presenter;

    private ListView listViewTransaction;
    private RelativeLayout rl_transaction_wrapper;

    public TransactionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.vn_sytavo_fragment_transaction,
                container, false);
        initViews();

        // Must run after initViews, which assigns the wrapper; the same height is applied again in
        // onConfigurationChanged.
        rl_transaction_wrapper.setMinimumHeight(UserActivity.getLayoutHeight());

        listViewTransaction.setOnTouchListener(listViewTouch);
        listViewTransaction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh presenter is created on every resume, so coming back to this fragment requests
        // the history again.
        presenter = new TransactionPresenter(this);
        presenter.getTransactionHistory();
    }

    @Override
    public void onStart() {
        super.onStart();
        setupConfiguration();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    View.OnTouchListener listViewTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                // On press, if the list is scrolled down, the parent is asked not to intercept, so
                // the gesture scrolls the list; at the top nothing is requested and the parent may
                // still take the gesture.
                case MotionEvent.ACTION_DOWN:
                    // Disallow the parent to intercept touch events.
                    if (!listIsAtTop())
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                // On release, interception is allowed again, again only when the list is not at
                // its top.
                case MotionEvent.ACTION_UP:
                    // Allow the parent to intercept touch events.
                    if (!listIsAtTop())
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Handle ListView touch events.
            v.onTouchEvent(event);
            // Returning true marks every event as consumed, so the list sees these events only
            // through the onTouchEvent call above.
            return true;
        }
    };

    /**
     * An empty list counts as at the top; otherwise the first row must be the first visible one,
     * with its top edge at 0.
     */
    private boolean listIsAtTop()   {
        if(listViewTransaction.getChildCount() == 0) return true;
        // For example, when position 0 is the first visible row but its top is at -12 pixels, the
        // list is partly scrolled and this returns false.
        return listViewTransaction.getFirstVisiblePosition() == 0 && listViewTransaction.getChildAt(0).getTop() == 0;
    }

    private void initViews() {
        listViewTransaction = (ListView) mView.findViewById(R.id.list_view_transaction);
        rl_transaction_wrapper = (RelativeLayout) mView.findViewById(R.id.rl_transaction_wrapper);
    }

    private void setupConfiguration() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        rl_transaction_wrapper.setMinimumHeight(UserActivity.getLayoutHeight());
        setupConfiguration();
    }

    @Override
    public void onGetTransactionFinish(List<TransactionHistoryData> transactions) {
        // Each result builds a new adapter over the given list instead of updating the old one, so
        // the list always shows the latest result.
        mAdapter = new TransactionAdapter(getActivity(), transactions);
        listViewTransaction.setAdapter(mAdapter);
    }

    @Override
    public void onGetTransactionError(String message) {
        // The message from the presenter is shown unchanged in a toast.
        MYGToast toast = new MYGToast(getActivity(), message);
        toast.show();
    }
}
