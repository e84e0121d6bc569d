/** Stand-in for the media picker's result: the picked files, empty when nothing was picked. */
package com.quexin.pickmedialib;

import java.util.List;

public class PickMediaResult {
    private final List<MediaModel> mediaList;

    public PickMediaResult(List<MediaModel> mediaList) {
        this.mediaList = mediaList;
    }

    public boolean isPicked() {
        return !mediaList.isEmpty();
    }

    public List<MediaModel> getMediaList() {
        return mediaList;
    }
}
