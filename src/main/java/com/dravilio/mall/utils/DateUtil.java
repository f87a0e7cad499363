package com.dravilio.mall.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 把服务器的 yyyy-MM-dd HH:mm:ss 时间转成友好显示: 刚刚, N分钟前, N小时前, N天前 (30天内),
	 * 更早的只显示日期 yyyy-MM-dd; 解析不了的原样返回。
	 */
	public static String timeLogic(String time) {
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
		} catch (Exception e) {
			return time;
		}
		long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
		if (diff < 60) {
			return "刚刚";
		} else if (diff < 60 * 60) {
			return diff / 60 + "分钟前";
		} else if (diff < 24 * 60 * 60) {
			return diff / (60 * 60) + "小时前";
		} else if (diff < 30 * 24 * 60 * 60) {
			return diff / (24 * 60 * 60) + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}
}
