/*
 * Mutable holder of one phone number string. The no-argument constructor leaves it null until
 * setPhoneNumber is called, and getPhoneNumber returns it unchanged.
 */
package com.selvenor.event;

public class PhoneNumberModel {
    private String phoneNumber;

    public PhoneNumberModel(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneNumberModel() {
    }

    //设置phoneNumbers
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public String getPhoneNumber() {
        return this.phoneNumber;
    }
}
