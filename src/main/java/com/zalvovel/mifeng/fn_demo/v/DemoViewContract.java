package com.zalvovel.mifeng.fn_demo.v;

/**
 * Declares no methods. GsonAnalysisTest only stores the reference.
 */
public interface DemoViewContract {

}
