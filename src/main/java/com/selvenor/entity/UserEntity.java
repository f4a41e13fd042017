package com.selvenor.entity;

// The login screen's name for the stored user record; saved rows are UserInfo rows to the session checks.
public class UserEntity extends UserInfo {

    public UserEntity() {
    }

    public UserEntity(String account, String name, String orgName, String orgCode, long orgId,
                      String phone, String positionName, String sex, String token,
                      String password, int id, int province, int city, int dataAccessType) {
        super(account, name, orgName, orgCode, orgId, phone, positionName, sex, token, password,
                id, province, city, dataAccessType);
    }
}
