package com.ixvonix.lib;

/**
 * 持有一个不可改变的{@code String}引用
 */
public final class StringHolder {
	
	// 状态属性
	/**
	 * {@code String}变量
	 */
	public final String value;
	
	/**
	 * 构造函数
	 */
	public StringHolder(String param) {
		// Stored exactly as given, null included, and never reassigned.
		value = param;
	}
}
