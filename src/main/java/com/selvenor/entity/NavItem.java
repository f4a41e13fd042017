/*
 * A bottom navigation entry stored in Realm: its position index, label text, icon resource,
 * whether to show an unread count, and a target url with a flag saying whether it is a fragment.
 * The unread count is marked @Ignore, so Realm does not persist it. After loading an item, set the
 * count again with setCount. The text and url getters return "" instead of null.
 */
package com.selvenor.entity;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * 说明： 自定义的实体类用于接受 后台返回的底部nav的数据
 */

public class NavItem  extends RealmObject {

    private int index;

    @Ignore
    private int count;//未读数量

    /**
     * Neither constructor sets this, so it stays 0 until setImageRes is called.
     */
    private int imageRes;//对应的图片资源

    private String text;//文字描述

    private boolean isShowCount;//是否显示未读数量

    private String url;
    private boolean urlIsFragment;

    /**
     * Fills everything except imageRes and count, which stay 0. Realm uses the separate no-arg
     * constructor when it creates instances itself.
     */
    public NavItem(int index, String text, boolean showCount, String url,  boolean urlIsFragment) {
        this.index = index;
        this.text = text;
        this.isShowCount = showCount;
        this.url = url;
        this.urlIsFragment = urlIsFragment;
    }

    public NavItem() {
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public boolean isShowCount() {
        return isShowCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public boolean isUrlIsFragment() {
        return urlIsFragment;
    }
}
