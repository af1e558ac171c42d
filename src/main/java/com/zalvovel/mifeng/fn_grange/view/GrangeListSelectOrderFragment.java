/*
 * Sort-order filter panel shown in GrangeListActivity's fragment container. A tap on an order row
 * closes the panel through the host, passes the order id from Constants.orderIds, and triggers a
 * reload. The host is held as a GrangeSelectCallback only while attached. The inflated view is
 * kept across container swaps, so later onCreateView calls return the same view after detaching it
 * from its old parent.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.constant.Constants;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;

public class GrangeListSelectOrderFragment extends BaseFragment {
    public String TAG = getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);
    private View contentView;
    private ListView mLVOrder;
    private GrangeOrderAdapter mOrderAdapter;
    /**
     * Non-null only while attached to an activity that passed the onAttach check.
     */
    GrangeSelectCallback mIFragmentCallingActivity;

    public static GrangeListSelectOrderFragment newInstance() {
        return new GrangeListSelectOrderFragment();
    }

    /**
     * Wraps the bundle as arguments. Nothing in the list activity uses this form.
     */
    public static GrangeListSelectOrderFragment newInstance(Bundle bundle) {
        GrangeListSelectOrderFragment fragment = new GrangeListSelectOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that is not a GrangeSelectCallback gets an IllegalStateException during attach.
        if (!(activity instanceof GrangeSelectCallback)) {
            throw new IllegalStateException("Activity must implement fragment's IChangeMainViewActivity.");
        } else {
            this.mIFragmentCallingActivity = (GrangeSelectCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view must leave its old parent before the fragment manager can add it again. If
        // there is no parent, the exception is printed and the view is returned anyway.
        if (contentView != null) {
            logger.logObject(TAG + " >> onCreateView >> contentView != null");
            try {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            logger.logObject(TAG + " >> onCreateView >> contentView == null");
            // Inflated without attaching, because the fragment manager inserts the returned view
            // into the container.
            contentView = inflater.inflate(R.layout.fragment_grange_lsit_select_order, container, false);
            initView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        mLVOrder = (ListView) view.findViewById(R.id.lv_order);
        // The adapter is built with this fragment as its argument.
        mOrderAdapter = new GrangeOrderAdapter(this);
        mLVOrder.setAdapter(mOrderAdapter);
        mLVOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes Constants.orderIds directly, so the adapter rows must
                // stay aligned with that array.
                logger.logObject(TAG + " >> " + Constants.orderIds[position]);
                // The replace started by onChangeEmptyFragment runs later, so this fragment and
                // its callback field are still in place for setSelectOrderId and refreshRequest.
                // The order is stored before the reload starts.
                if (mIFragmentCallingActivity != null) {
                    mIFragmentCallingActivity.onChangeEmptyFragment();
                    mIFragmentCallingActivity.setSelectOrderId(Constants.orderIds[position]);
                    mIFragmentCallingActivity.refreshRequest();
                }
            }
        });
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches an activity this fragment has left.
        mIFragmentCallingActivity = null;
    }
}
