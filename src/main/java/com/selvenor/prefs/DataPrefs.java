package com.selvenor.prefs;

import com.selvenor.data.InterviewRepository;
import com.selvenor.entity.InterviewInfo;

// Stored data read by the video-interview screens.
public class DataPrefs {

    public static InterviewInfo getInterviewInfo() {
        return InterviewRepository.getInterviewInfo();
    }
}
