/*
 * Contract for objects that report an integer item type through getItemType.
 */
package com.selvenor.entity;

public interface MultiItemEntity2 {

    /**
     * 获取item的类型
     */
    int getItemType();
}
