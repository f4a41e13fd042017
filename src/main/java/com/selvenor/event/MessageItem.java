/*
 * Mutable holder of a content string, a from value and an index, each with a getter and setter.
 * The four TYPE constants are public ints 30 to 33. The constructor takes from before index and
 * overwrites the empty-string default of content, so passing null leaves content null.
 */
package com.selvenor.event;

public class MessageItem {
    public static final int TYPE_30 = 30;
    public static final int TYPE_31 = 31;
    public static final int TYPE_32 = 32;
    public static final int TYPE_33 = 33;
    private String content = "";
    private int index;
    private int from;

    public MessageItem(String content, int from, int index) {
        this.content = content;
        this.index = index;
        this.from = from;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
