/*
 * Stand-in for the ByteDance crash SDK's upload request (com.bytedance.tea.crash.entity.UploadRequest),
 * which can't be had here: what FileUtils saves and loads.
 */
package com.bytedance.tea.crash.entity;

import org.json.JSONObject;

public class UploadRequest {

    private String url;
    private JSONObject body;
    private String dumpFile;
    private boolean encrypt;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public String getDumpFile() {
        return dumpFile;
    }

    public void setDumpFile(String dumpFile) {
        this.dumpFile = dumpFile;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }
}
