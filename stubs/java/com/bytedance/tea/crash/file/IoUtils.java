/*
 * Stand-in for the ByteDance crash SDK's stream helper (com.bytedance.tea.crash.file.IoUtils), which
 * can't be had here.
 */
package com.bytedance.tea.crash.file;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    /** Closes a stream that may be null; a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
