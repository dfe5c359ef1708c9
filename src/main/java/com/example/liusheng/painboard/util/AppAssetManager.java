package com.example.liusheng.painboard.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**  
* 将软件包中Assets中的文件拷贝到本地缓存目录中，以便获取文件路径
*/
public class AppAssetManager {

	private static volatile AppAssetManager instance = null;
	private Context context;
	private boolean upgraded; // 本次运行中检测到升级后，已有的目录和文件也重新拷贝

	private AppAssetManager(Context context) {
		this.context = context;
	}

	/**
	 * Double-checked locking on the volatile field creates a single instance. It holds the
	 * application context so no Activity is kept alive.
	 */
	public static AppAssetManager getInstance(Context context) {
		if (instance == null) {
			synchronized (AppAssetManager.class) {
				if (instance == null) {
					instance = new AppAssetManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * This call also writes the current code, so only the first call after a change returns true.
	 * A fresh install reads 0, which counts as an upgrade.
	 */
	public boolean isVersionUpgraded() {
		SharedPreferences prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
		int oldVersionCode = prefs.getInt("app_version_code", 0);		// Access last version code
		int currentVersionCode = 399;
		prefs.edit().putInt("app_version_code", currentVersionCode).apply(); // Save new version code
		return currentVersionCode > oldVersionCode;
	}

	public boolean copyAssets(String assetDir, String dir) {
		try {
			// 目标对应的文件句柄
			File targetFile = getCacheFile(dir);
			// The cached copy is kept only when the directory exists, is non-empty and no upgrade
			// is detected. The upgrade check runs only if the first two tests pass, and running it
			// records the new version, so a detected upgrade is kept for the nested copies.
			if (targetFile.isDirectory() && targetFile.listFiles().length > 0 && !upgraded && !(upgraded = isVersionUpgraded())) {
				return true;
			}

			// An asset path with entries is treated as a directory and copied recursively. An
			// empty listing is treated as a single file.
			String[] fileNames = this.context.getAssets().list(assetDir);
			boolean copied = true;
			if (fileNames.length > 0) { // 目录处理
				if (!targetFile.exists())	// 创建文件夹
					targetFile.mkdirs();
				for (int i = 0; i < fileNames.length; i++) {
					// At the root, an empty assetDir must not gain a leading separator.
					if (!assetDir.equals("")) {
						copied &= copyAssets(assetDir + File.separator + fileNames[i], dir + File.separator + fileNames[i]);
					} else {
						copied &= copyAssets(fileNames[i], dir + File.separator + fileNames[i]);
					}
				}
			} else { // 如果是文件
				// An existing file is overwritten only after an upgrade.
				if (!targetFile.exists() || upgraded) {
					try (InputStream is = this.context.getAssets().open(assetDir);
						 FileOutputStream fos = new FileOutputStream(targetFile)) {
						byte[] buffer = new byte[1024];
						int byteCount = 0;
						while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取buffer字节
							fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
						}
						fos.flush();// 刷新缓冲区
					}
					return true;
				} else {
					return true;
				}
			}
			return copied;
		} catch (Exception e) {
		}
		return false;
	}

	public String getCacheDirPath(){
		String cachePath;
		// External cache is used when storage is mounted or not removable. Otherwise it falls back
		// to internal cache.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return cachePath;
	}

	public File getCacheFile(String dir){
		return new File(getCacheDirPath(), dir);
	}
}
