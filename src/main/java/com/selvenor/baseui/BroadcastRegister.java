package com.selvenor.baseui;

/**
 * Activity or Fragment 注册广播
 */

public interface BroadcastRegister {

    /**
     * Callers are expected to pair this with unRegisterBroadcast on the same Activity or Fragment.
     */
    void registerBroadcast();

    void unRegisterBroadcast();

}
