/*
 * Demo screen with two buttons: one opens LocationActivity and the other triggers the Gson request
 * test. onCreate sets the layout, wires both buttons to this activity's onClick, then creates the
 * GsonAnalysisTest and passes itself as the DemoViewContract. onClick routes each click by view
 * id.
 */
package com.zalvovel.mifeng.fn_demo.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.base.BaseActivity;
import com.zalvovel.mifeng.fn_demo.request.GsonAnalysisTest;
import com.zalvovel.mifeng.fn_location.v.LocationActivity;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

public class DemoActivity extends BaseActivity implements View.OnClickListener, DemoViewContract {

    public static String TAG = "DemoActivityTest";
    public static Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);

    private GsonAnalysisTest gsonTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        logger.logObject(TAG + " >> onCreate");
        // Must run after setContentView, because findViewById only finds views in the inflated
        // layout.
        initViews();
        // A failure here is printed, not rethrown, so the screen still opens; gsonTest then stays
        // null and runRequestTest skips the request.
        try {
            initTester();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initExtra();
    }

    @Override
    protected void initViews() {

        // Each id must exist in activity_demo, otherwise findViewById returns null and
        // setOnClickListener fails.
        int[] buttonIds = {R.id.btn_location_map, R.id.btn_gosn_request};
        for (int btnId : buttonIds) {
            findViewById(btnId).setOnClickListener(this);
        }

    }

    @Override
    protected void initTester() {
        gsonTest = new GsonAnalysisTest(this);
    }

    @Override
    protected void initExtra() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_location_map:
                this.openLocationMap();
                break;
            case R.id.btn_gosn_request:
                this.runRequestTest();
                break;
            default:
                break;
        }
    }

    private void openLocationMap(){
        Intent lIntent = new Intent(this, LocationActivity.class);
        startActivity(lIntent);
    }

    private void runRequestTest(){
        logger.logObject(TAG + " >> onDoRequestTest 1");
        if (gsonTest != null) {
            logger.logObject(TAG + " >> onDoRequestTest 2");
            gsonTest.testRequestGsonAnalysis();
        }
    }

}
