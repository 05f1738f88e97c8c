package com.ixvonix.lib;

/**
 * 后端响应: 状态码 (见 StatusCodes) 以及下次请求前需等待的毫秒数
 */
public abstract class BackendResponse {

    public abstract int getStatus();

    public abstract long getNextRequestWaitMillis();
}
