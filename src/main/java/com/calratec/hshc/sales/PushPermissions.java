/*
 * Holds the push-receive permission name, built when the class loads by appending a fixed suffix
 * to BuildConfig.APPLICATION_ID.
 */
package com.calratec.hshc.sales;

public final class PushPermissions {

    /**
     * Follows the application id, giving com.calratec.hshc.sales.permission.MIPUSH_RECEIVE.
     */
    public static final class MiPushPermissions {
        /**
         * 小米推送权限声明
         */
        public final static String RECEIVE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";
    }

}
