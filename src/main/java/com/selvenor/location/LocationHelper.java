/*
 * Wraps a Baidu location SDK LocationClient. The constructor creates the client, registers an
 * inner listener and applies a fixed set of options, and start and stop forward to the client.
 * Each location the SDK reports is passed on to the LocationCallback set by
 * registerLocationListener, if one is set. The callback may be registered before or after start.
 */
package com.selvenor.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvenor.MyApplication;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 百度sdk定位帮助类
 */
public class LocationHelper {
    /**
     * Read on every SDK callback, so replacing or clearing it takes effect from the next location.
     */
    public LocationCallback listener;
    private LocationClient client = null;

    private LocationListenerImpl locationListener = new LocationListenerImpl();


    public LocationHelper() {
        //声明LocationClient类
        client = new LocationClient(MyApplication.getAppContext());
        //监听器
        client.registerLocationListener(locationListener);
        //配置定位
        LocationClientOption option = new LocationClientOption();
        //需要地址信息
        option.setIsNeedAddress(true);
        //定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回经纬度坐标类型：gcj02（国测局坐标）
        option.setCoorType("gcj02");
        //发起定位请求的间隔，单位ms
        option.setScanSpan(1000);
        //使用gps
        option.setOpenGps(true);
        //GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //stop的时候不忽略杀死定位进程
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        //WiFi缓存有效期
        option.setWifiCacheTimeOut( 5 * 60 * 1000);
        //不过滤GPS仿真结果
        option.setEnableSimulateGps(false);
        // The options take effect only once they are set on the client. The scan span of 1000 ms
        // keeps locations arriving about once a second until stop. The Wi-Fi cache timeout 5 * 60
        // * 1000 is 300000 ms.
        client.setLocOption(option);
    }

    /**
     * 开始定位
     */
    public void start(){
        checkClient();
        client.start();
    }

    /**
     * 停止定位
     */
    public void stop(){
        checkClient();
        client.stop();
    }

    /**
     * 注册百度sdk定位回调
     */
    public void registerLocationListener(LocationCallback listener){
        this.listener = listener;
    }

    private void checkClient() {
        if (client == null) {
            throw new NullPointerException("请初始化对象");
        }
    }


    class LocationListenerImpl extends BDAbstractLocationListener {
        @Override
        @Instrumented
        public void onReceiveLocation(BDLocation bdLocation) {
            // The analytics hook runs first, so it sees every location even when no listener is
            // set.
            VdsAgent.onReceiveLocation(this, bdLocation);
            if (listener != null) {
                listener.onLocated(bdLocation);
            }
        }
    }
}
