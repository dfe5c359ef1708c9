/*
 * Stand-in for the ByteDance crash SDK's file names (com.bytedance.tea.crash.file.LogFiles), which
 * can't be had here: where FileUtils.appendLog writes.
 */
package com.bytedance.tea.crash.file;

import android.content.Context;

import java.io.File;

public final class LogFiles {

    public static File getLogFile(Context context) {
        return new File(new File(context.getFilesDir(), "crash"), "log.txt");
    }
}
