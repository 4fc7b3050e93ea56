/*
 * URL-encodes text as UTF-8; for example "a b&c" becomes "a+b%26c". Java always supports UTF-8, so
 * the catch is never reached in practice.
 */
package com.selvalin.utils.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtil {

	public static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
