package com.xy.merchant.event;

/**
 * The outcome of one upload: filePath is the object key with a leading "/", result the error text
 * of a failure ("" on success).
 */
public class OssUploadEvent {

    private boolean success;

    private String filePath;

    private String result;

    public OssUploadEvent(boolean success, String filePath, String result) {
        this.success = success;
        this.filePath = filePath;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getResult() {
        return result;
    }
}
