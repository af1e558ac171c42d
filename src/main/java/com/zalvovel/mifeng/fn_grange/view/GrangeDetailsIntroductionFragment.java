/*
 * Shows the introduction tab of a grange details screen: labels, seasons, description, address,
 * phone and traffic text, with no banner or goods list. Details come either from an EventBus
 * GrangeDetailsHolder event or, in onViewCreated, from the hosting activity, which must implement
 * GrangeDetailsCallback. Both paths cache them in mGrangeDetailsResponse and render them through
 * setGrangeDetailsCommonFragmentView. The inflated view is kept and reused, so text already
 * written stays when the view is rebuilt.
 */
package com.zalvovel.mifeng.fn_grange.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.event.GrangeDetailsHolder;
import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;
import com.zalvovel.mifeng.util.NumberFormatter;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;
import com.zalvovel.mifeng.util.log.LoggerFactory.LoggerKind;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class GrangeDetailsIntroductionFragment extends Fragment {
    private static final String TAG = "GrangeDetailsIntroductionFragment";
    /**
     * Kept across view recreation; onCreateView detaches and returns it instead of inflating anew.
     */
    private View contentView;

    private GrangeDetailsCallback mIFragmentCallingGrangeDetailsActivity;
    /**
     * Last details rendered; while it is set, onViewCreated does not ask the activity again.
     */
    private GrangeDetailsResponse mGrangeDetailsResponse;
    private TextView mTvGrangeType;
    private TextView mTvGrangeYouWanJi;
    private TextView mTvGrangeAddress;
    private TextView mTvGrangeDes;
    private TextView mTvGrangeTrafficBus;
    private TextView mTvGrangeTrafficCar;
    private TextView mTvTelValue;
    public Logger logger = LoggerFactory.getLogger(LoggerKind.WH_LOGGER, AuthorType.ZhiQi, TAG);

    public static GrangeDetailsIntroductionFragment newInstance() {
        GrangeDetailsIntroductionFragment fragment = new GrangeDetailsIntroductionFragment();
        return fragment;
    }

    public static GrangeDetailsIntroductionFragment newInstance(Bundle bundle) {
        GrangeDetailsIntroductionFragment fragment = new GrangeDetailsIntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public GrangeDetailsIntroductionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy, so events are received even while the view is
        // destroyed, and the reused view keeps the text they set.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (contentView != null) {
            // The reused view must leave its old parent before being returned; a parentless view
            // makes this call throw, and the exception is only printed.
            try {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_grange_details_introduction, container, false);
            initView(contentView);

        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pulls details from the activity only when none are cached and the activity is attached.
        if(mGrangeDetailsResponse == null && mIFragmentCallingGrangeDetailsActivity != null) {
            mGrangeDetailsResponse = mIFragmentCallingGrangeDetailsActivity.getGrangeDetailsResponse();
            if(mGrangeDetailsResponse != null) {
                setGrangeDetailsCommonFragmentView(mGrangeDetailsResponse);
            }
        }
        if (null != mIFragmentCallingGrangeDetailsActivity) {
            // Asks the activity to run onScoreToTop on each view creation.
            mIFragmentCallingGrangeDetailsActivity.onScoreToTop();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with onPageEnd in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);

    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);

    }
    /**
     *
     * init view widget
     */
    private void initView(View view) {
        mTvGrangeType = (TextView) view.findViewById(R.id.tv_zhuanyuan_type_value);
        mTvGrangeYouWanJi = (TextView) view.findViewById(R.id.tv_zhuanyuan_jijie_value);
        mTvGrangeDes = (TextView) view.findViewById(R.id.tv_grange_des);
        mTvGrangeAddress = (TextView) view.findViewById(R.id.tv_hotel_adds);
        mTvTelValue = (TextView) view.findViewById(R.id.tv_tel_value);
        mTvGrangeTrafficBus = (TextView) view.findViewById(R.id.tv_traffic_bus);
        mTvGrangeTrafficCar = (TextView) view.findViewById(R.id.tv_traffic_car);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast when the host activity cannot act as GrangeDetailsCallback.
        if (!(activity instanceof GrangeDetailsCallback)) {
            throw new IllegalStateException("Activity must implement fragment's IFragmentCallingGrangeDetailsActivity.");
        }
        mIFragmentCallingGrangeDetailsActivity = (GrangeDetailsCallback) activity;
    }

    /**
     * Called when the Fragment is no longer in use. This is called after {@link #onStop()} and before
     * {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so no detached activity is referenced; every use of the field checks for null.
        mIFragmentCallingGrangeDetailsActivity = null;
    }

    /** Grange Details **/
    @SuppressWarnings("unused")
    public void onEvent(GrangeDetailsHolder detailsHolder) {
        logger.logObject(TAG + " >> onEventMainThread -- GetGrangeDetailsEvent");
        if ((detailsHolder != null) && (detailsHolder.details != null)) {
            // Caching here stops onViewCreated from replacing these details with the activity's
            // copy.
            mGrangeDetailsResponse = detailsHolder.details;
            setGrangeDetailsCommonFragmentView(mGrangeDetailsResponse);
        }
    }

    public void setGrangeDetailsCommonFragmentView(GrangeDetailsResponse details) {
        // Widgets not yet found by initView are skipped; each value becomes text by appending an
        // empty string, so a null field shows as the word null.
        if (details != null) {
            if (mTvGrangeType != null) {
                mTvGrangeType.setText(NumberFormatter.joinStrings(details.labels, "  "));
            }

            if (mTvGrangeYouWanJi != null) {
                mTvGrangeYouWanJi.setText(details.seasons + "");
            }

            if (mTvGrangeDes != null) {
                mTvGrangeDes.setText(details.introduction + "");
            }

            if (mTvGrangeAddress != null) {
                mTvGrangeAddress.setText(details.address + "");
            }

            if (mTvGrangeTrafficBus != null) {
                mTvGrangeTrafficBus.setText(details.bus + "");
            }

            if (mTvGrangeTrafficCar != null) {
                mTvGrangeTrafficCar.setText(details.self_drive + "");
            }

            if (mTvTelValue != null) {
                // The phone line is prefixed with a fixed label before the number.
                mTvTelValue.setText("电话: "+ details.phone + "");
            }
        }
    }


}
