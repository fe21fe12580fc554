/*
 * Shows on a map an address passed in the launching intent. onCreate reads the addr extra, splits
 * it at 市 into a city part and an address part, and passes both to geo, which starts an
 * asynchronous geocode. The result callback hands coordinates to setMapData. On success it centres
 * the map there and adds a marker; when the lookup fails it centres on fixed default coordinates
 * with no marker. The MapView receives the activity's resume, pause and destroy calls, and the
 * geocoder created in geo is released in onDestroy.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jalnotix.marui.R;

public class MapViewActivity extends Activity{
    private String addr;
    /**
     * Created in geo, which onCreate calls on both branches, so it is set by the time onDestroy
     * releases it.
     */
    GeoCoder mSearch;
    @InjectView(R.id.title_back) ImageButton title_back;
    @InjectView(R.id.addr) TextView addrView;
    @InjectView(R.id.title) TextView title;
    MapView mMapView = null;
    BaiduMap mBaiduMap = null;
    Marker marker=null;
    MyLocationData locationData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);
        ButterKnife.inject(this);
        initTitleBar();
        addr = getIntent().getStringExtra("addr");
        // An empty or missing address shows a toast and goes on as an empty address.
        if ("".equals(addr) || addr == null){
            Toast.makeText(this,"异常",Toast.LENGTH_SHORT).show();
            addr = "";
        }
        addrView.setText(addr);
        mMapView = (MapView)findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();
        // Example: "A市B路1号" splits into ["A","B路1号"], giving city "A市" and address "B路1号". If 市
        // appears more than once, only the text between the first and second 市 is used as the
        // address.
        if (addr.contains("市")){
            String[] parts = addr.split("市");
            // split drops trailing empty strings, so an address of just "市" yields zero parts.
            // This guard then gives city "市" and an empty address.
            String cityName  = (parts.length > 0 ? parts[0] : "") + "市";
            // 地址只有城市名时没有后半部分
            String address = parts.length > 1 ? parts[1] : "";
            geo(cityName,address);
        }else {
            // Without 市, the whole text is sent as the address with an empty city.
            geo("",addr);
        }


    }
    /**
     * 地理编码
     * @param cityName  城市名
     * @param address   地址
     */
    public void geo(String cityName,String address){
        // 初始化地理编码搜索模块
        mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // On success the marker goes at the returned point. A null result or any error
                // code falls through to the default position instead.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    LatLng point = result.getLocation();
                    double lat = point.latitude;
                    double lon = point.longitude;
                    setMapData(lat,lon,true);
                }
                else
                {
                    Toast.makeText(MapViewActivity.this,"未找到该位置",Toast.LENGTH_SHORT).show();
                    //未找到时将默认位置显示在地图居中
                    setMapData(39.963175, 116.400244,false);
                }
            }

            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // geo only requests forward geocoding, and this callback does nothing with
                // whatever result it gets.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详情请查看 SearchResult 类
                }
            }
        };
        // 设置地址查询监听者
        mSearch.setOnGetGeoCodeResultListener(listener);
        // 设置地址和城市
        mSearch.geocode(new GeoCodeOption().city(
                cityName).address(address));

    }
    /**
     * Builds location data for the point, adds a marker overlay there when isMark is true, and
     * records the point as the map's location data. It then animates the view to centre on the
     * point at zoom level 16.
     */
    private  void setMapData(double latitude,double longitude,boolean isMark){
        locationData = new MyLocationData.Builder()
                .latitude(latitude)
                .longitude(longitude).build();
        if (locationData!=null){
            if (isMark) {
                //设置marker图标
                LatLng point = new LatLng(latitude, longitude);
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(0);

                mBaiduMap.addOverlay(option);
            }
            mBaiduMap.setMyLocationData(locationData);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16);
            mBaiduMap.animateMapStatus(u);
        }
    }


    public void initTitleBar(){
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("位置");
    }

    @Override
    protected void onDestroy() {
        // The MapView is given the activity's destroy call, and destroy releases the geocoder
        // created in geo.
        super.onDestroy();
        mMapView.onDestroy();
        mSearch.destroy();
    }
    @Override
    protected void onResume() {
        // Passing resume and pause on to the MapView keeps the map in step with the activity's
        // lifecycle.
        super.onResume();
        mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }




}
