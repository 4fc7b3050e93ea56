package com.selvalin.config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexChk {
	/**
	 * 正则表达式检查
	 * @param reg 正则表达式
	 * @param string 待检查的字符串
	 * @return 检查成功返回true；失败返回false
	 */
	private static boolean startCheck(String reg, String string){   
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(string);
		return matcher.matches();
	}
	/**
	 * 用户名检查
	 * 字符（a-z，A-Z，0-9，_）以及数字0-9；其中字母不区分大小写。并且第一位必须是字母。
	 * 长度范围：输入长度为6-25个字符以内（6，25）；
	 * @param username 用户名（类型：String）
	 * @return 成功返回true；失败返回false
	 */
	public static boolean checkUsername(String username){
		String reg = "^[a-zA-Z][0-9A-Za-z_]{5,24}";
		return startCheck(reg,username);
	}
	/**
	 * 昵称检查
	 * 中文范围：输入长度为2-8个字符以内（2，8）
	 * @param nickname 昵称
	 * @return 成功返回true；失败返回false
	 */
	public static boolean checkNickname(String nickname){
		String reg = "[\u4e00-\u9fa5]{2,8}";
		return startCheck(reg,nickname);
	}
	/**
	 * 登陆密码检查
	 * 字符（a-z，A-Z，0-9）以及数字0-9；其中字母不区分大小写。
	 * 长度范围：输入长度为6-25个字符以内（6，25）
	 * @param pw 密码
	 * @return 成功返回true；失败返回false
	 */
	public static boolean checkPw(String pw){
		String reg = "[0-9A-Za-z]{6,25}";		
		return startCheck(reg,pw);
	}
	/**
	 * 手机号码检查
	 * 11位数字组成，数字以1开头；
	 * @param cellPhoneNr 手机号码
	 * @return 成功返回true；失败返回false
	 */
	public static boolean checkCellPhone(String cellPhoneNr){
		String reg = "^[1][\\d]{10}";
		return startCheck(reg,cellPhoneNr);
	}
	/**
	 * Email检查
	 * @param email Email
	 * @return 成功返回true；失败返回false
	 */
	public static boolean checkEmailWithSuffix(String email){
		// 匹配的格式：用户名@域名
		String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		return startCheck(regex,email);
	}
	/**
	 * 输入框检查
	 * @param type 类型
	 * @param value 输入值
	 * @return 成功返回true；失败返回false
	 */
	public static boolean checkInput(String type, String value){
		boolean tem = false;
		if("1".equals(type)){ //昵称
			if(strlength(value)>=4 && strlength(value)<=16){
				String all = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{1,16}$";
			    Pattern pattern = Pattern.compile(all);
			    tem = pattern.matcher(value).matches();
			}
		}else if("2".equals(type)){ // 手机号
			tem = checkCellPhone(value);
		}else if("3".equals(type)){ // Email
			tem = checkEmailWithSuffix(value);
		}else if("4".equals(type)){ // 不超过40个字节
			if(strlength(value) <= 40){
				tem = true;
			}
		}else if("5".equals(type)){ // 不超过120个字节
			if(strlength(value) <= 120){
				tem = true;
			}
		}else{
			tem = true;
		}
		return tem;
	}
	
	private static boolean isAscii(char c) {
		return c / 0x80 == 0;
	}

	// 非ASCII字符按两个字节计算
	private static int strlength(String s) {
		if (s == null) {
			return 0;// 如果传入为null则返回长度为0
		}
		char[] c = s.toCharArray();
		int len = 0;
		for (int i = 0; i < c.length; i++) {
			len++;
			if (!isAscii(c[i])) {
				len++;
			}
		}
		return len;
	}
}
