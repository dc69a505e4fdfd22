/*
 * Reads a bundled asset line by line and keeps the trimmed, non-blank lines, so a caller can count
 * entries by the size of the result.
 */
package com.wangpeng.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class IOTool {

	/**
	 * Reads an asset file decoded in the given charset and returns its non-empty lines, trimmed.
	 */
	public static ArrayList<String> getFromAssetsResultList(Context context, String fileName, String charset) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(fileName), charset));
			String line;
			// readLine strips the line terminators before the blank check.
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					list.add(line.trim());
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
}
