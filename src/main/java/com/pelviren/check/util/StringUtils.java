/*
 * Null-tolerant string helpers that treat null, "null" and "" as empty, parse numbers with a 0
 * fallback, format to two decimals and mask names. Every method is static and stateless.
 */
package com.pelviren.check.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtils {

	/**
	 * 不显示null
	 * @param str
	 * @return
	 */
	public static String formatNull(String str) {
		if (isEmpty(str)) {
			str = "";
		}
		return str;
	}
	
	/**
	 * 数字三位加逗号
	 * 
	 * @param amt
	 * @return
	 */
	public static String formateInteger(double amt) {
		try {
			// Groups thousands and rounds half-even to two places, using the default locale's
			// symbols. For example, 1234567.891 becomes "1,234,567.89".
			DecimalFormat format = new DecimalFormat("#,##0.00");
			return format.format(amt);
		} catch (Exception e) {
			e.printStackTrace();
			return "0.00";
		}
	}

	/**
	 * 保留两位小数
	 * 
	 * @param amt
	 * @return
	 */
	public static String formateInteger(float amt) {
		try {
			// No grouping, so 1234.5f becomes "1234.50".
			DecimalFormat format = new DecimalFormat("###0.00");
			return format.format(amt);
		} catch (Exception e) {
			e.printStackTrace();
			return "0.00";
		}
	}

	/**
	 * 判断是否是空字符串
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// The literal text "null" also counts as empty.
		return str == null || str.equals("null") || str.equals("");
	}
	
	
	/**
	 * String类型, 转成int
	 * @param str
	 * @return
	 */
	public static int str2int(String str) {
		int data = 0;
		try {
			data = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * String类型, 转成float
	 * @param str
	 * @return
	 */
	public static float str2float(String str) {
		float data = 0f;
		try {
			// Float.parseFloat(null) throws NullPointerException rather than
			// NumberFormatException, so Exception is caught here.
			data = Float.parseFloat(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * float类型, 转成String
	 */
	public static String float2str(float value) {
		DecimalFormat format = new DecimalFormat("0.00");
		String amt = format.format(value);
		return amt;
	}

	/**
	 * 将金额字符串格式化为两位小数
	 */
	public static String formatPrice(String str_price) {
		// Unparseable or null text yields "0.00".
		return float2str(str2float(str_price));
	}
	
	/**
	 * 姓名加密处理
	 * @param name
	 * @return
	 */
	public static String formatNameEncrpty(String name) {
		if(TextUtils.isEmpty(name)){
			return "*";
		}else if(name.length()==1){
			return name + "*";
		}
		// Keeps the first and last characters around three stars, so "abcd" becomes "a***d" and
		// "ab" becomes "a***b".
		return name.substring(0,1) + "***" + name.substring(name.length()-1, name.length());
	}
	
	
}
