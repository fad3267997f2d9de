package com.xy.merchant.event;

/**
 * Upload progress in percent, 0 to 100.
 */
public class OssProgressEvent {

    private int progress;

    public OssProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
