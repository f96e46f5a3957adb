/*
 * Resolves and creates storage directories for the app: an external folder whose name is picked
 * once and kept in default shared preferences, subfolders under it, a per-package cache path, and
 * fallbacks under the internal files directory when external storage is not mounted.
 * getStorageFolderName fixes the shared folder name, and the external getters build their paths
 * from it, calling createStorageDirs when the expected subfolder is missing. The internal fallback
 * prunes its oldest entry once more than ten exist.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StorageDirUtil {

	/**
	 * Wrapped in separators on both sides and appended to getFilesDir() to form the internal
	 * fallback root that getCacheDirectory prunes and createFilesSubDir builds under.
	 */
	public static final String filesSubDirPrefix = File.separator + decode1("") + File.separator;

	/**
	 * Index 0 is the external root segment, 1 and 5 are subfolder suffixes, 3 is the preference
	 * key for the folder name, 2 and 4 prefix log messages, and 6 is the name pattern used by
	 * clearMatchingFiles.
	 */
	private static final String[] sDirs = new String[]{decode1(""),
	decode1(""),
	decode1(""),
	decode1(""),
	decode1(""),
	decode1(""),
	decode1("")};

	//创建三级目录
	private static void createStorageDirs(Context context) {
		// Creates the chosen folder, its two subfolders and a folder named after the package,
		// skipping any that exist; nothing is created when external storage is not mounted, and
		// errors are only printed.
		try {
			if (!PushUtil.isExternalStorageMounted()) {
				Logger2.warn();
				return;
			}
			String folderName = getStorageFolderName(context);
			String extSdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			File file1 = new File(extSdcardDir + folderName);
			if (!file1.isDirectory()) {
				file1.mkdirs();
			}
			File file2 = new File(extSdcardDir + folderName + sDirs[1]);
			if (!file2.isDirectory()) {
				file2.mkdirs();
			}
			File file3 = new File(extSdcardDir + folderName + sDirs[5]);
			if (!file3.isDirectory()) {
				file3.mkdirs();
			}
			File file4 = new File(extSdcardDir + folderName + File.separator + context.getPackageName());
			if (!file4.isDirectory()) {
				file4.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//根据本地目录产生 存储量放置的目录名称
	private static String getStorageFolderName(Context context) {
		String folderName = "";
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Once a name is stored it is reused on every later call, so all external paths stay under
		// one folder.
		String cn = sp.getString(sDirs[3], "");
		if (TextUtils.isEmpty(cn)) {
			String extDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			File file1 = new File(extDir + sDirs[0]);
			try {
				if (file1.exists()) {
					ArrayList<String> list = new ArrayList<String>();
					for (File childf : file1.listFiles()) {
						if (childf.isDirectory()) {
							list.add(childf.getName());
							new StringBuilder(sDirs[4]).append(childf.getName());
							Logger2.verbose();
						}
					}
					// An existing subfolder is reused by taking the middle entry of the listing,
					// e.g. index 2 of 5.
					if (list.size() > 0) {
						folderName = sDirs[0] + list.get(list.size() / 2);
					} else {
						// With no subfolder yet, a new name is made from the first five characters
						// of a random UUID.
						folderName = sDirs[0] + UUID.randomUUID().toString().substring(0, 5);
					}
				} else {
					file1.mkdirs();
					folderName = sDirs[0] + UUID.randomUUID().toString().substring(0, 5);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			new StringBuilder(sDirs[2]).append(folderName);
			Logger2.info();
			// commit writes synchronously, so the choice is stored before the name is returned.
			sp.edit().putString(sDirs[3], folderName).commit();
		} else {
			folderName = cn;
		}
		return folderName;
	}

	// 非空路径时，若路径中最后一个分隔符不在开头则追加分隔符
	private static String appendSeparator(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		// Appends a separator unless the last one sits at index 0; "/storage/emulated/0" becomes
		// "/storage/emulated/0/" while "/sdcard" is returned as is.
		return path.lastIndexOf(File.separator) != 0 ? path + File.separator : path;
	}

	//获取存储二级目录
	public static String getExternalAppDir(Context context) {
		String path = "";
		if (PushUtil.isExternalStorageMounted()) {
			// When the subfolder is missing createStorageDirs builds every level; this branch
			// always ends the path with a separator, and an unmounted volume gives the empty
			// string.
			path = appendSeparator(Environment.getExternalStorageDirectory().getAbsolutePath()) + getStorageFolderName(context) + sDirs[1];

			if (!new File(path).isDirectory()) {
				createStorageDirs(context);
			}
			return path + File.separator;

		} else {
			return "";
		}
	}

	public static String getExternalDataDir(Context context) {
		String file = "";
		if (PushUtil.isExternalStorageMounted()) {
			// Same flow as getExternalAppDir for the sDirs[5] subfolder, but the returned path has
			// no trailing separator.
			String extFile = appendSeparator(Environment.getExternalStorageDirectory().getAbsolutePath()) + getStorageFolderName(context) + sDirs[5];
			if (!new File(extFile).isDirectory()) {
				createStorageDirs(context);
			}
			file = extFile + "";
		}
		return file;
	}

	private static String decode1(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 91;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 121;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 100;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static String getFilesSubDir(Context context, String subDir) {
		// subDir is joined directly to the files directory, so it must carry its own leading
		// separator; mkdir creates only the last level.
		String subDirPath = context.getFilesDir() + "" + subDir;
		try {
			File file = new File(subDirPath);
			if (!file.exists()) {
				file.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subDirPath + "";
	}

	public static String getCacheDirectory(Context context, String cacheDir) {
		String filePath = "";
		try {
			if (PushUtil.isExternalStorageMounted()) {
				String packageName = context.getPackageName();
				// External path made of the root segment, package name and cacheDir, ending in a
				// separator and created with all parents.
				filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + sDirs[0] + packageName + File.separator + cacheDir + File.separator;
				File tempFile = new File(filePath);
				if (!tempFile.exists()) {
					tempFile.mkdirs();
				}
			} else {
				String filePath1 = context.getFilesDir() + StorageDirUtil.filesSubDirPrefix;
				File file = new File(filePath1);
				if (file.exists() && file.isDirectory()) {
					File[] fileArrays = file.listFiles();
					// With more than ten entries the array is sorted newest first and only the
					// last, oldest entry is deleted per call, so 12 entries leave 11.
					if (fileArrays.length > 10) {
						Arrays.sort(fileArrays, new LastModifiedComparator());
						deleteRecursively(fileArrays[fileArrays.length - 1]);
					}
				}

				// The internal path has no trailing separator, unlike the external branch.
				filePath = createFilesSubDir(context, cacheDir);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception gives the empty string rather than a partly built path.
			return "";
		}
		return filePath;
	}

	private static String createFilesSubDir(Context context, String subDir) {
		String subDirPath = "";
		// Goes under filesSubDirPrefix and uses mkdirs, so intermediate folders are created too.
		subDirPath = context.getFilesDir() + filesSubDirPrefix + subDir;
		try {
			File file = new File(subDirPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subDirPath + "";
	}

	// 删除 files 目录中名称匹配的文件
	public static void clearMatchingFiles(Context context) {
		try {
			File[] listFiles = context.getFilesDir().listFiles();
			for (File file : listFiles) {
				String name = file.getName();
				boolean isMatch = false;
				if (!TextUtils.isEmpty(name)) {
					// matches tests the whole name against the pattern; an empty name is never
					// deleted.
					Pattern pattern = Pattern.compile(sDirs[6]);
					Matcher matcher = pattern.matcher(name);
					isMatch = matcher.matches();
				}
				if (isMatch) {
					FileUtils.deleteFile(file.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Recursively deletes all files and directories under the specified directory. */
	private static boolean deleteRecursively(File dir) {
		// Returns whether the top-level path was deleted; a child that fails to delete leaves the
		// directory non-empty, so the final delete returns false. Exceptions are logged and give
		// false.
		try {
			if (!dir.exists())
				return false;
			if (dir.isFile()) {
				return dir.delete();
			} else {
				for (String child : dir.list()) {
					File file = new File(dir, child);
					if (file.isDirectory()) {
						deleteRecursively(file);
					} else {
						file.delete();
					}
				}
				return dir.delete();
			}
		} catch (Exception e) {
			Logger2.warn();
			return false;
		}
	}

}
