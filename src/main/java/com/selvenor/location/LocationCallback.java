package com.selvenor.location;

import com.baidu.location.BDLocation;

/**
 * 定位回调接口
 */
public interface LocationCallback {
    /**
     * 获取定位数据的回调
     */
    void onLocated(BDLocation bdLocation);
}
