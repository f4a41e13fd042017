package com.calratec.hshc.sales.ui.bean;

// Count-down window of a queued interview, in elapsed-realtime ms.
public class CountDownRange {
    public long startTime;
    public long endTime;
}
