package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 以挂起方式获取数据的接口
 */
public interface Repository {
	
	/**
	 * 获取数据
	 */
	@Nullable
	Object fetch(@NotNull Continuation continuation);
	
	/**
	 * 根据字符串参数获取数据
	 * 
	 * <p>参阅{@link #fetch(Continuation)}</p>
	 */
	@Nullable
	public Object fetchByKey(@NotNull String s, @NotNull Continuation continuation);
}
