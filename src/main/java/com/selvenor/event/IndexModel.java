/*
 * Holds one int index, fixed at construction and read back unchanged.
 */
package com.selvenor.event;

public class IndexModel {

    private int index;

    public IndexModel(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
