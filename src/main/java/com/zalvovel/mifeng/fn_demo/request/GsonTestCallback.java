/*
 * Marker-interface callback that keeps a reference to the GsonAnalysisTest that created it.
 */
package com.zalvovel.mifeng.fn_demo.request;

class GsonTestCallback implements ResponseCallback {

    final GsonAnalysisTest owner;

    GsonTestCallback(GsonAnalysisTest owner) {
        this.owner = owner;
    }
}
