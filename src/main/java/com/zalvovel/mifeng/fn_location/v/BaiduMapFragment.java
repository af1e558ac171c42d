/*
 * Shows a Baidu map with one marker at a fixed coordinate and passes the host's lifecycle on to
 * the MapView. onCreateView inflates the layout and findViews binds mMapView and mBaiduMap.
 * onViewCreated then calls initData, which draws on mBaiduMap, so findViews has to run first.
 * onResume, onPause and onDestroy forward to mMapView, so they depend on onCreateView having run.
 */
package com.zalvovel.mifeng.fn_location.v;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

public class BaiduMapFragment extends Fragment {
    /**
     * Taken from mMapView.getMap() in findViews; it stays null until onCreateView has run.
     */
    BaiduMap mBaiduMap = null;//地图控制器
    MapView mMapView = null; //地图View

    public String TAG = this.getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);


    public static BaiduMapFragment newInstance() {
        BaiduMapFragment fragment = new BaiduMapFragment();

        return fragment;
    }
    /**
     * The bundle is stored with setArguments, but nothing in this class reads it back.
     */
    public static BaiduMapFragment newInstance(Bundle args) {
        BaiduMapFragment fragment = new BaiduMapFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logger.logObject(TAG + " >> onAttach");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.logObject(TAG + " >> onCreate");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_baidu_map, container, false);
        findViews(view);

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By the time onViewCreated runs, onCreateView has returned, so mBaiduMap is set before
        // initData adds the marker.
        initData();
    }

    /**
     * 初始化View控件
     */
    private void findViews(View view) {
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        // The controller comes from the inflated MapView; all overlays and map settings go through
        // it.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    /**
     * 对View 进行填充。
     */
    private void initData() {
        //定义Maker坐标点
        LatLng point = new LatLng(39.963175, 116.400244);
//构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
//构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
//在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    private void initView(){

    }
    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // The map view is destroyed before the fragment's own teardown in super.onDestroy.
        super.onDestroy();
    }


}
