package com.selvenor.data;

import com.selvenor.entity.InterviewInfo;

// Access point for the interview kept in the local store.
public class DataManager {

    public static InterviewInfo getInterviewInfo() {
        return InterviewRepository.getInterviewInfo();
    }
}
