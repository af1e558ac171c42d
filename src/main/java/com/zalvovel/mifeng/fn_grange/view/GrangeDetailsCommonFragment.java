/*
 * Shows the text part of a grange's details: type, season, description, address, and bus and
 * self-drive directions. onAttach requires the host to implement GrangeDetailsRequestCallback.
 * onCreate gives the gid from the arguments to a GrangeInfoPresenter built with this fragment as
 * its view. onViewCreated starts one load per fragment instance. The result fills the
 * setViewGrange* setters, and setRequestFinish forwards completion to the host. setGrangeInfo lets
 * a caller hand already-loaded details straight to the presenter's showInfo.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseFragment;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;
import com.zalvovel.mifeng.fn_grange.presenter.GrangeInfoPresenter;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

public class GrangeDetailsCommonFragment extends BaseFragment implements GrangeDetailsInfoView {

    public String TAG = "GrangeDetailsCommonFragment";

    /**
     * Argument key holding the grange id.
     */
    public static final String KEY_GRANGE_RID = "grange_rid_key";

    public static final String KEY_GRANGE_IS_NEED_REQUEST_GRANGE_INFO = "key_intent_is_need_request_grange_info";

    /**
     * When the argument under KEY_GRANGE_IS_NEED_REQUEST_GRANGE_INFO equals this, no gid is set,
     * so requestGrangeDetails loads nothing and reports completion with null.
     */
    public static final String VALUE_GRANGE_NO_NEED_REQUEST_GRANGE_INFO = "Not_Required";
    private View contentView;
    private TextView mTvGrangeType;
    private TextView mTvGrangeYouWanJi;
    private GrangeDetailsRequestCallback mIGrangeDetailsCommonFragmentCallingActivity;
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    private TextView mTvGrangeDes;
    private TextView mTvGrangeTrafficBus;
    private TextView mTvGrangeTrafficCar;
    private TextView mTvGrangeAddress;

    public GrangeInfoPresenter mGrangeDetailsCommonFragmentProcess;
    private boolean hasInitData = false;

    public static GrangeDetailsCommonFragment newInstance() {
        return new GrangeDetailsCommonFragment();
    }

    public static GrangeDetailsCommonFragment newInstance(Bundle b) {
        GrangeDetailsCommonFragment fragment = new GrangeDetailsCommonFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails on attach rather than later, when setRequestFinish would need the cast.
        if (!(activity instanceof GrangeDetailsRequestCallback)) {
            throw new IllegalStateException("Activity must implement fragment's IGrangeDetailsCommonFragmentCallingActivity.");
        }
        mIGrangeDetailsCommonFragmentCallingActivity = (GrangeDetailsRequestCallback) activity;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.logObject(TAG + " >> onCreate : ");
        mGrangeDetailsCommonFragmentProcess = new GrangeInfoPresenter(this);
        Bundle bundle = getArguments();
        String rid = "";
        String is_need_request_grange_info = "";
        if (bundle != null) {
            rid = bundle.getString(KEY_GRANGE_RID);
            is_need_request_grange_info = bundle.getString(KEY_GRANGE_IS_NEED_REQUEST_GRANGE_INFO);
        }
        // Example: rid "g1" with the flag absent sets the gid; the same rid with the flag
        // "Not_Required" leaves the gid unset.
        if (!TextUtils.equals(is_need_request_grange_info, VALUE_GRANGE_NO_NEED_REQUEST_GRANGE_INFO) && !TextUtils.isEmpty(rid)) {
            mGrangeDetailsCommonFragmentProcess.setGid(rid);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.logObject(TAG + " >> onCreateView : ");
        // The inflated view is kept for the life of the instance. When the view is recreated it is
        // removed from its old parent, because a view can have only one parent, and initView is
        // not run again.
        if (contentView != null) {
            try {
                ViewGroup parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_grange_details_bottom, container, false);
            initView(contentView);
        }
        return contentView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.logObject(TAG + " >> onCreateView : ");
        // hasInitData keeps the load to once per instance, even if the view is created again.
        if (!hasInitData) {
            initData();
            hasInitData = true;
        }
    }

    private void initView(View view) {
        mTvGrangeType = (TextView) view.findViewById(R.id.tv_zhuanyuan_type_value);
        mTvGrangeYouWanJi = (TextView) view.findViewById(R.id.tv_zhuanyuan_jijie_value);
        mTvGrangeDes = (TextView) view.findViewById(R.id.tv_grange_des);
        mTvGrangeAddress = (TextView) view.findViewById(R.id.tv_hotel_adds);
        mTvGrangeTrafficBus = (TextView) view.findViewById(R.id.tv_traffic_bus);
        mTvGrangeTrafficCar = (TextView) view.findViewById(R.id.tv_traffic_car);
    }

    private void initData() {
        requestGrangeDetails();
    }

    /**
     * 请求庄园详情
     */
    public void requestGrangeDetails() {
        if (mGrangeDetailsCommonFragmentProcess != null) {
            // Without a gid, nothing is loaded and the host is told at once that this part is done.
            if (!TextUtils.isEmpty(mGrangeDetailsCommonFragmentProcess.getGid())) {
                mGrangeDetailsCommonFragmentProcess.loadInfo(TAG);
            } else {
                // Reports completion with null so the host is not left waiting.
                setRequestFinish(null);
            }
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        // Cleared so that setRequestFinish calls after detach are dropped.
        mIGrangeDetailsCommonFragmentCallingActivity = null;
    }

    @Override public void setViewGrangeType(String type) {
        if (mTvGrangeType != null) {
            mTvGrangeType.setText("" + type);
        }
    }

    @Override public void setViewGrangeYouWanJi(String value) {
        if (mTvGrangeYouWanJi != null) {
            mTvGrangeYouWanJi.setText("" + value);
        }
    }

    @Override public void setViewGrangeDes(String des) {
        if (mTvGrangeDes != null) {
            // Html.fromHtml treats newlines as plain whitespace, so they are turned into <br/>
            // first; e.g. "a\nb" renders on two lines.
            des = des.replaceAll("\n", "<br/>");
            mTvGrangeDes.setText(Html.fromHtml(des));
        }
    }

    @Override public void setViewGrangeAddress(String address) {
        if (mTvGrangeAddress != null) {
            mTvGrangeAddress.setText("" + address);
        }
    }

    @Override public void setViewGrangeTranfficBus(String bus) {
        if (mTvGrangeTrafficBus != null) {
            mTvGrangeTrafficBus.setText("" + bus);
        }
    }

    @Override public void setViewGrangeTranfficCar(String car) {
        if (mTvGrangeTrafficCar != null) {
            mTvGrangeTrafficCar.setText("" + car);
        }
    }

@Override
public void setRequestFinish(GrangeDetailsResponse response) {

    // Forwards to the host activity while attached.
    if (mIGrangeDetailsCommonFragmentCallingActivity != null) {
        mIGrangeDetailsCommonFragmentCallingActivity.setRequestGrangeDetailsCommonFinish(response);
    }
}

    public void setGrangeInfo(GrangeDetailsResponse gInfo) {

        if (mGrangeDetailsCommonFragmentProcess != null) {

            // Null details are ignored; otherwise the presenter displays them through this
            // fragment's setters.
            if (gInfo != null) {
                mGrangeDetailsCommonFragmentProcess.showInfo(gInfo);
            }
        }
    }
}
