/*
 * Ends the process with System.exit(0) when the app is flagged debuggable, has a debugger
 * attached, or is being traced. Outside CommonConfig's debug mode, findSo checks the debuggable
 * flag and starts a thread that polls every 100 ms for an attached debugger or a tracer. The
 * tracing check then runs once more in every mode. isUnderTraced reads the TracerPid field of
 * /proc/<pid>/status.
 */
package com.wm.common.util;

import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;

import com.wm.common.CommonConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * SO&注入检测
 */
public final class SOInjectionCheckUtil {
    public static void findSo() {
        // In debug mode both the flag check and the watcher thread are skipped, but the tracing
        // check after this block still runs.
        if (!CommonConfig.getInstance().isDebug()) {
            //检测应用是否可调试
            if (isDebuggable()) {
                System.exit(0);
            }
            //循环检测调试器，发现即退出进程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop has no exit condition. An interrupt is only logged and polling
                    // continues.
                    while (true) {
                        try {
                            Thread.sleep(100);
                            //检测是否连接了调试器
                            if (Debug.isDebuggerConnected()) {
                                System.exit(0);
                            }
                            if (isUnderTraced()) {
                                System.exit(0);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "SafeGuardThread").start();
        }
        if (isUnderTraced()) {
            System.exit(0);
        }
    }

    /**
     * 检查应用是否可调试
     *
     * @return
     */
    public static boolean isDebuggable() {
        return (CommonConfig.getInstance().getContext().getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 检测是否被调试跟踪
     *
     * @return
     */
    public static boolean isUnderTraced() {
        // Locale.US keeps the pid in ASCII digits whatever the device locale is.
        String file = String.format(Locale.US, "/proc/%d/status", Process.myPid());
        File mFile = new File(file);
        //获取当前进程的信息
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(mFile));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    //如果进程id不为0则说明有进程对它进行追踪
                    String[] strings = line.split(":");
                    if (strings.length == 2) {
                        //TracerPid对应的值也就是追踪它的进程id
                        int tracerPid = Integer.parseInt(strings[1].trim());
                        if (tracerPid != 0) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
