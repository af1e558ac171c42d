/*
 * Runs the Gson parsing demo: testRequestGsonAnalysis logs, then hands a fixed URL to
 * AiAiRequestSender with no request parameters and a GsonTestCallback pointing back here.
 */
package com.zalvovel.mifeng.fn_demo.request;

import com.zalvovel.mifeng.fn_demo.v.DemoViewContract;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

public class GsonAnalysisTest {

    /**
     * Set once by the constructor; DemoActivity passes itself.
     */
    private DemoViewContract demoListener;
    private String className = getClass().getSimpleName();
    private Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, className);

    public GsonAnalysisTest(DemoViewContract listener) {
        this.demoListener = listener;
    }

    public void testRequestGsonAnalysis() {
        logger.logObject(className + " >> testRequestGsonAnalysis");
        String url = "http://app.demo-games.example/h5game/newgames";
        AiAiRequestSender.requestAiAiTest(url, null, new GsonTestCallback(this));
    }
}
