/*
 * Resolves and creates cache files, preferring external storage and falling back to the app's
 * internal cache directory. A shared instance records the internal cache path when it is
 * constructed. c() picks the base directory and ensures a fixed cache subfolder exists, d() names
 * a file from the MD5 of the current time, and b() combines the two into a fresh empty file.
 * a(File) reads a whole file into a byte array.
 */
package com.umeng.socialize.a.b;

import android.os.Environment;
import android.text.TextUtils;

import com.umeng.socialize.net.utils.AesHelper;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.UmengText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class b_2 {
	private String a = "";
	private static b_2 b = new b_2();

	private b_2() {
		try {
			// Canonical internal cache path. It stays empty if resolution fails, so c() throws
			// when external storage is also unavailable.
			a = ContextUtil.getContext().getCacheDir()
					.getCanonicalPath();
		} catch (IOException e) {
			Log.um(UmengText.FET_CACHE_PATH_ERROR + e.getMessage());
		}
	}

	public static b_2 a() {
		return b == null ? new b_2() : b;
	}

	public File b() throws IOException {
		File cachefile = null;

		a_2.b();
		// An existing file with the same name is deleted first, because createNewFile does not
		// replace a file that already exists.
		cachefile = new File(c(), d());
		if (cachefile.exists()) {
			cachefile.delete();
		}

		cachefile.createNewFile();
		return cachefile;
	}

	public String d() {
		// Two calls within the same millisecond produce the same name.
		return AesHelper.md5(String.valueOf(System.currentTimeMillis()));
	}

	public File c() throws IOException {
		String dirpath = null;
		File cacheDirPath = null;
		if (Environment.getExternalStorageDirectory() != null
				&& !TextUtils.isEmpty(Environment.getExternalStorageDirectory()
						.getCanonicalPath())) {
			dirpath = Environment.getExternalStorageDirectory()
					.getCanonicalPath();
		} else if (!TextUtils.isEmpty(a)) {
			dirpath = a;
			Log.um(UmengText.SD_NOT_FOUNT);
		} else {
			throw new IOException("dirpath is unknow");
		}

		cacheDirPath = new File(dirpath + "/umeng_cache/");
		if (!cacheDirPath.exists()) {
			cacheDirPath.mkdirs();
		}

		return cacheDirPath;

	}

	public byte[] a(File file) {
		FileInputStream ins = null;
		ByteArrayOutputStream bos = null;

		try {
			ins = new FileInputStream(file);
			bos = new ByteArrayOutputStream();
			int length = 0;
			byte[] buff = new byte[4096];

			// Copies in 4 KB chunks until read returns -1 at end of file.
			while ((length = ins.read(buff)) != -1) {
				bos.write(buff, 0, length);
			}

			byte[] strBytes = bos.toByteArray();

			try {
				ins.close();
				bos.close();
			} catch (IOException e) {
				Log.um(UmengText.READ_IMAGE_ERROR + e.getMessage());
			}

			return strBytes;
		} catch (Exception e) {
			Log.um(UmengText.READ_IMAGE_ERROR + e.getMessage());
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				Log.um(UmengText.READ_IMAGE_ERROR + e.getMessage());
			}
		}

		// Reached only when reading failed; callers get null instead of an exception.
		return null;
	}

}
