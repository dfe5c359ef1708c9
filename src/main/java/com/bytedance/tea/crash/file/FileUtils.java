/*
 * Static helpers that read, write and delete files, and store an upload request as a small JSON
 * file. saveRequest writes the keys url, body, dump_file and encrypt through writeFile, and
 * loadRequest reads them back through readFile, so both must use the same key names. Write paths
 * create missing parent directories first. Most failures become null returns or printed stack
 * traces rather than thrown exceptions.
 */
package com.bytedance.tea.crash.file;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.tea.crash.entity.UploadRequest;

public class FileUtils {
    /**
     * Empty or null content returns before touching the disk, so no file or directory is created.
     * Bytes use the platform default charset, and the stream is closed even when the write throws.
     */
    public static void writeFile(File file, String content, boolean append) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        file.getParentFile().mkdirs();

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file, append);
            os.write(content.getBytes());
            os.flush();
        } finally {
            IoUtils.closeQuietly(os);
        }
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped; a one-line JSON file reads
     * back unchanged.
     */
    public static String readFile(String filePath) throws IOException {
        return readLines(filePath, null);
    }

    /**
     * Any failure yields null. This covers a missing file, malformed JSON, or an empty path, where
     * readFile gives null and JSONObject rejects it. encrypt defaults to false when absent.
     */
    public static UploadRequest loadRequest(String filePath) {
        try {
            String info = readFile(filePath);
            JSONObject json = new JSONObject(info);

            UploadRequest request = new UploadRequest();
            request.setUrl(json.optString("url"));
            request.setBody(json.optJSONObject("body"));
            request.setDumpFile(json.optString("dump_file"));
            request.setEncrypt(json.optBoolean("encrypt", false));

            return request;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Drops everything up to the first ')' plus the one character after it, then splits on single
     * spaces. For example, in "12 (name) S 1" the ')' is at index 8, so the text from index 10 is
     * "S 1", giving ["S", "1"]. An empty file makes readLine return null, which is caught and
     * gives null.
     */
    public static String[] readFirstLineTokens(String file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)), 1000);
            String info = reader.readLine();
            // 跳过第一个 ')' 及其后的空格
            int endTagIndex = info.indexOf(")");
            if (endTagIndex > 0) {
                info = info.substring(endTagIndex + 2);
            }
            return info.split(" ");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return null;
    }

    public static boolean deleteFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public static boolean deleteFile(File file) {
        return file.exists() && file.delete();
    }

    /**
     * With deleteRootFile false, or for a plain file, only the path itself is deleted, and a
     * directory goes only if it is empty. Otherwise children are removed depth first and the
     * directory last, and failures are ANDed in without stopping the walk. A path that does not
     * exist returns true.
     */
    public static boolean deleteRecursively(File file, boolean deleteRootFile) {
        if (!deleteRootFile || file.isFile()) {
            return deleteFile(file);
        }
        boolean isDeleted = true;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isFile()) {
                    isDeleted &= deleteFile(files[i]);
                } else {
                    isDeleted &= deleteRecursively(files[i], true);
                }
            }
            isDeleted &= deleteFile(file);
        }
        return isDeleted;
    }

    /**
     * Returns null for an empty path; a missing file throws from FileReader. The separator follows
     * every line including the last: lines "a" and "b" with "\n" give "a\nb\n".
     */
    public static String readLines(String filePath, String separate) throws IOException {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                if (separate != null) {
                    sb.append(separate);
                }
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return sb.toString();
    }

    public static String saveRequest(File dir, String filename, String url, JSONObject body, boolean encrypt) {
        return saveRequest(dir, filename, url, body, null, encrypt);
    }

    /**
     * Overwrites any file of the same name. The absolute path is returned even if building the
     * JSON or writing failed, since both exceptions are only printed.
     */
    public static String saveRequest(File dir, String filename, String url, JSONObject body, String dumpFile, boolean encrypt) {
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File requestFile = new File(dir, filename);
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("body", body);
            json.put("dump_file", dumpFile == null ? "" : dumpFile);
            json.put("encrypt", encrypt);
            writeFile(requestFile, json.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return requestFile.getAbsolutePath();
    }

    /**
     * Appends "<millis> <value1> <value2>" with nulls written as the word null; for example 123,
     * "a", null gives "123 a null".
     */
    public static void appendLog(Context context, String value1, String value2) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis()).append(" ")
                    .append(value1 == null ? "null" : value1).append(" ")
                    .append(value2 == null ? "null" : value2).append("\n");
            writeFile(LogFiles.getLogFile(context), sb.toString(), true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
