/*
 * Returns the first InterviewInfo stored in the default Realm, or null when there is none, as a
 * Realm-managed object.
 */
package com.selvenor.data;

import com.selvenor.entity.InterviewInfo;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * @Description: 面签相关数据仓库
 */

public class InterviewRepository {

    public static InterviewInfo getInterviewInfo() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<InterviewInfo> query = realm.where(InterviewInfo.class);
        InterviewInfo info = query.findFirst();
        return info;
    }

}
