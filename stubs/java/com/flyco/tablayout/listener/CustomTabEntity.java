// Stand-in for FlycoTabLayout's CustomTabEntity: one tab of a CommonTabLayout, giving its title.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();
}
