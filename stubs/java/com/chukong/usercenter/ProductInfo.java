/*
 * Stand-in for the Chukong user center's product description.
 */
package com.chukong.usercenter;

public class ProductInfo {
	final String name;

	public ProductInfo(String content, String price, String name) {
		this.name = name;
	}
}
