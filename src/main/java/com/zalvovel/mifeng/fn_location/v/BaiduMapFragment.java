package com.zalvovel.mifeng.fn_location.v;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.a;
import com.baidu.mapapi.map.n;
import com.baidu.mapapi.map.o;
import com.baidu.mapapi.map.w;
import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.LoggerFactory;

/**
 * Hosts a MapView from R.layout.fragment_baidu_map and adds one marker once the view exists.
 */
public class BaiduMapFragment extends Fragment {
    a mBaiduMap = null;//地图控制器
    MapView mMapView = null; //地图View

    /**
     * The runtime simple class name is used, so a subclass logs under its own name.
     */
    public String TAG = this.getClass().getSimpleName();
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, Logger.AuthorType.ZhiQi, TAG);


    public static BaiduMapFragment newInstance() {
        BaiduMapFragment fragment = new BaiduMapFragment();

        return fragment;
    }
    /**
     * Same as newInstance(), but attaches args as the fragment's arguments, which the framework
     * keeps when it recreates the fragment.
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
        // This must run here, before onViewCreated, because initData uses the mBaiduMap that
        // findViews sets.
        findViews(view);

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so mBaiduMap is already set when the marker is
        // added.
        initData();
    }

    /**
     * 初始化View控件
     */
    private void findViews(View view) {
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.a(1);
    }

    /**
     * 对View 进行填充。
     */
    private void initData() {
        //定义Maker坐标点
        com.baidu.mapapi.a.a  point = new com.baidu.mapapi.a.a (39.963175, 116.400244);
//构建Marker图标
        n bitmap = o
                .a(R.drawable.icon_marka);
//构建MarkerOption，用于在地图上添加Marker
        w option = new w()
                .a(point)
                .a(bitmap);
//在地图上添加Marker，并显示
        mBaiduMap.a(option);
    }

    private void initView(){

    }
    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.c();
    }
    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.b();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.a();
        super.onDestroy();
    }


}
