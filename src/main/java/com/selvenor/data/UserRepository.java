/*
 * Sets a new phone number on the given UserInfo inside a Realm transaction and saves it with
 * copyToRealmOrUpdate, which updates the row that has the same primary key.
 */
package com.selvenor.data;

import com.selvenor.entity.UserInfo;

import io.realm.Realm;

/**
 * @Description:用户信息仓库
 *
 */

public class UserRepository {

    //更新用户手机号
    public void updatePhoneNumberByUserId(final String phone, final UserInfo userInfo) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The setter runs inside the transaction, which also covers a Realm-managed
                    // userInfo, whose setters throw outside a write transaction.
                    userInfo.setPhone(phone);
                    realm.copyToRealmOrUpdate(userInfo);
                }
            });
        } finally {
            realm.close();
        }
    }
}
