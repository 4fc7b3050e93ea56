/*
 * Describes a purchasable item whose fields are all read, at construction, from string resources
 * named product_<id>_<key>. get lazily fills a static map with one instance per ID_ constant on
 * its first call and then serves lookups from that map; findByCTToolKey scans the same map.
 * Resources are reached through ContextHolder, so a context must be available before the first
 * lookup.
 */
package com.ixrobex.kronus.billing;

import android.content.Context;
import android.content.res.Resources;

import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.ContextHolder;

import java.util.HashMap;
import java.util.Map;

public class Product {
	public final String id;
	public final String name;
	public final String content;
	public final String price;
	public final String cmBillingIndex;
	public final String cuFeeCode;
	public final String ctToolKey;
	/**
	 * Parsed with Boolean.valueOf, so anything other than a case-insensitive "true", including
	 * null, gives false.
	 */
	public final boolean repeatable;
	/**
	 * 激活游戏
	 */
	public static final String ID_ACTIVATE = "ACTIVATE";
	public static final String ID_HINTS_A = "HINTS_A";
	public static final String ID_HINTS_B = "HINTS_B";
	public static final String ID_HINTS_C = "HINTS_C";
	public static final String ID_HINTS_D = "HINTS_D";
	public static final String ID_LEVELPACK_A = "LEVELPACK_A";
	public static final String ID_LEVELPACK_B = "LEVELPACK_B";
	
	public Product(String id) {
		this.id = id;
		name = getProductProperty("name");
		price = getProductProperty("price");
		content = getProductProperty("content");
		String repeatableStr = getProductProperty("repeatable");
		repeatable = Boolean.valueOf(repeatableStr);
		cmBillingIndex = getProductProperty("cm_billingindex");
		cuFeeCode = getProductProperty("cu_feecode");
		ctToolKey = getProductProperty("ct_toolkey");
	}

	private String getProductProperty(String key) {
		Context context = ContextHolder.getContext();
		Resources resources = context.getResources();
		// For example, id HINTS_A with key price reads the string resource product_HINTS_A_price.
		String resName = String.format("product_%s_%s", id, key);
		int resId = AndroidUtils.getResourceId(resName, "string");
		return resources.getString(resId);
	}

	@Override
	public String toString() {
		return "Product [id=" + id + ", name=" + name + ", price=" + price
				+ ", content=" + content + ", repeatable=" + repeatable
				+ ", cmBillingIndex=" + cmBillingIndex + ", ctToolKey="
				+ ctToolKey + "]";
	}

	/**
	 * Null until the first get call, then built once and reused.
	 */
	private static Map<String, Product> products;

	public static Product get(String id) {
		if (products == null) {
			products = new HashMap<String, Product>();
			products.put(ID_ACTIVATE, new Product(ID_ACTIVATE));
			products.put(ID_HINTS_A, new Product(ID_HINTS_A));
			products.put(ID_HINTS_B, new Product(ID_HINTS_B));
			products.put(ID_HINTS_C, new Product(ID_HINTS_C));
			products.put(ID_HINTS_D, new Product(ID_HINTS_D));
			products.put(ID_LEVELPACK_A, new Product(ID_LEVELPACK_A));
			products.put(ID_LEVELPACK_B, new Product(ID_LEVELPACK_B));
		}
		// Any id outside the seven ID_ constants returns null from HashMap.get.
		return products.get(id);
	}

	/**
	 * Iterates the map filled by get, so get must have run at least once; returns the first match
	 * in HashMap iteration order, or null when none matches.
	 */
	public static Product findByCTToolKey(String ctToolKey) {
		for (Product product : products.values()) {
			if (product.ctToolKey.equals(ctToolKey)) {
				return product;
			}
		}
		return null;
	}
}
