/*
 * Robolectric tests of FileUtils inside a temporary folder. One test writes, appends, reads lines
 * and first-line tokens, appends a log entry, then deletes. The other saves an upload request and
 * loads it back.
 */
package com.bytedance.tea.crash.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.tea.crash.entity.UploadRequest;

import java.io.File;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crash SDK's file helpers. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /**
     * A fresh folder for each test, removed afterwards, so files never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesAppendsReadsAndDeletes() throws Exception {
        File dir = new File(folder.getRoot(), "a/b");
        File file = new File(dir, "f.txt");
        // Directory a/b does not exist yet, yet later reads show the write succeeded.
        FileUtils.writeFile(file, "1 (x y) 2 3\n", false);
        FileUtils.writeFile(file, "second", true);
        // An empty non-append write leaves the file as it was, as the next assertion shows.
        FileUtils.writeFile(file, "", false);
        // Lines come back joined, with the separator after each one, including the last.
        assertEquals("1 (x y) 2 3|second|", FileUtils.readLines(file.getPath(), "|"));
        // Only 2 and 3 come back from the first line; the leading 1 and the bracketed group are
        // not among the tokens.
        assertArrayEquals(new String[]{"2", "3"}, FileUtils.readFirstLineTokens(file.getPath()));

        Context context = RuntimeEnvironment.getApplication();
        // The null third argument is written as the text null (log[2]); log[1] holds the second
        // argument.
        FileUtils.appendLog(context, "crash", null);
        String[] log = FileUtils.readFirstLineTokens(LogFiles.getLogFile(context).getPath());
        assertEquals("crash", log[1]);
        assertEquals("null", log[2]);

        // Returns true and removes a, so b's parent no longer exists.
        assertTrue(FileUtils.deleteRecursively(new File(folder.getRoot(), "a"), true));
        assertFalse(dir.getParentFile().exists());
        // The file is already gone, so deleting it again reports false.
        assertFalse(FileUtils.deleteFilePath(file.getPath()));
    }

    @Test
    public void savesAndLoadsAnUploadRequest() throws Exception {
        JSONObject body = new JSONObject().put("event", "crash");
        String path = FileUtils.saveRequest(new File(folder.getRoot(), "requests"), "r1", "http://127.0.0.1/upload", body, true);
        UploadRequest request = FileUtils.loadRequest(path);
        assertEquals("http://127.0.0.1/upload", request.getUrl());
        assertEquals("crash", request.getBody().getString("event"));
        // No dump file was given, so it loads as an empty string; the last save flag comes back as
        // isEncrypt.
        assertEquals("", request.getDumpFile());
        assertTrue(request.isEncrypt());
        // A missing file loads as null rather than throwing.
        assertNull(FileUtils.loadRequest(new File(folder.getRoot(), "missing").getPath()));
    }
}
