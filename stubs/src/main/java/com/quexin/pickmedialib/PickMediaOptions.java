/** Stand-in for the media picker's options: what to pick and how many. */
package com.quexin.pickmedialib;

public class PickMediaOptions {
    String type = "*/*";
    int min = 1;
    int max = 1;

    public PickMediaOptions selectImages() {
        type = "image/*";
        return this;
    }

    public PickMediaOptions minCount(int count) {
        min = count;
        return this;
    }

    public PickMediaOptions maxCount(int count) {
        max = count;
        return this;
    }

    /** The picker's gallery page size; the system picker has no pages, so it is not used. */
    public PickMediaOptions pageSize(int size) {
        return this;
    }
}
