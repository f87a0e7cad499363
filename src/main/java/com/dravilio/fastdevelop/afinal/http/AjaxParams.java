/*
 * Collects request parameters as text pairs kept in insertion order, plus a list of named files in
 * which a name may repeat.
 */
package com.dravilio.fastdevelop.afinal.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数: 文字参数与文件参数
 */
public class AjaxParams {

	/**
	 * LinkedHashMap keeps first insertion order; putting an existing key replaces its value
	 * without moving it.
	 */
	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	// 同名文件参数可以有多个(如多张评论图片)
	private final List<Map.Entry<String, File>> fileParams = new ArrayList<Map.Entry<String, File>>();
	/**
	 * Changed only through setHasFile; adding a file with put leaves it as it was.
	 */
	private boolean hasFile;

	public void put(String key, String value) {
		// A null key or value is dropped silently rather than stored.
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	public void put(String key, File file) throws FileNotFoundException {
		// Fails fast on a missing file; a null file throws NullPointerException here.
		if (!file.exists()) {
			throw new FileNotFoundException(file.getPath());
		}
		fileParams.add(new AbstractMap.SimpleEntry<String, File>(key, file));
	}

	public Map<String, String> getUrlParams() {
		return urlParams;
	}

	public List<Map.Entry<String, File>> getFileParams() {
		return fileParams;
	}

	public boolean isHasFile() {
		return hasFile;
	}

	public void setHasFile(boolean hasFile) {
		this.hasFile = hasFile;
	}
}
