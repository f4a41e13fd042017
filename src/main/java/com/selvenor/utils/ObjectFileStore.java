/*
 * Saves and loads Java-serialized objects as named files in the app's private files directory, and
 * deletes one such file or the whole directory. Reads and writes address a file by name through
 * Context, while the existence checks and deletes use the full path under getFilesDir. Every
 * method prints and swallows its exceptions, so a failure shows only as a null read or a file that
 * is not there.
 */
package com.selvenor.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileStore {
	public static Object readObject(Context context, String fileName) {
		// 获取对象存储文件路径
		String saveFileName = context.getFilesDir() + "/" + fileName;
		if (FileUtils2.isExistDir(saveFileName)) {
			try (FileInputStream in = context.openFileInput(fileName);
					ObjectInputStream input = new ObjectInputStream(in)) {
				// Null comes back both when the file is absent or unreadable and when the stored
				// object was itself null.
				return input.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static void deleteObject(Context context, String fileName) {
		String saveFileName = context.getFilesDir() + "/" + fileName;
		if (FileUtils2.isExistDir(saveFileName)) {
			try {
				FileUtils2.deleteFile(saveFileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除应用的文件存储目录
	 * 
	 * @param context
	 */
	public static void deleteObject(Context context) {
		String saveFileName = context.getFilesDir().toString();;
		if (FileUtils2.isExistDir(saveFileName)) {
			try {
				FileUtils2.deleteFile(saveFileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 写入对象
	 */
	public static void writeObject(Context context, Object object, String fileName) {
		// MODE_PRIVATE replaces any existing file of that name; an object that is not serializable
		// fails inside the catch.
		try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				ObjectOutputStream output = new ObjectOutputStream(out)) {
			output.writeObject(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



}
