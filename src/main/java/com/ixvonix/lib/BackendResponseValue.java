/*
 * Immutable value holding a response status and the wait in milliseconds before the next request.
 * It compares equal to any BackendResponse with the same two values. The constructor rejects
 * status 0, and equals, hashCode and toString all use just these two fields.
 */
package com.ixvonix.lib;

/**
 * 后端响应: 响应状态以及下次请求前需等待的毫秒数
 */
public final class BackendResponseValue extends BackendResponse {
	
	// 状态属性
	/**
	 * response状态
	 */
	public final int status;
	
	/**
	 * 重新请求等待的毫秒数
	 */
	public final long nextRequestWaitMillis;
	
	// 构造函数
	/**
	 * 一个实例构造函数
	 *
	 * @param status                response状态值, 不能为0
	 * @param nextRequestWaitMillis 等待时间
	 */
	public BackendResponseValue(int status, long nextRequestWaitMillis) {
		super();
		// Status 0 is rejected with NullPointerException, so every constructed instance carries a
		// non-zero status.
		if (status == 0) {
			throw new NullPointerException("Null status");
		}
		this.status = status;
		this.nextRequestWaitMillis = nextRequestWaitMillis;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int getStatus() {
		return this.status;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final long getNextRequestWaitMillis() {
		return this.nextRequestWaitMillis;
	}
	
	@Override
	public final boolean equals(Object o) {
        boolean check;
        if (o == this) {
            check = true;
        } else if (o instanceof BackendResponse) {
            BackendResponse other = (BackendResponse) o;
            // Status is compared through ValueUtils.areEqual and the wait with !=. Another
            // BackendResponse subtype with the same status and wait also counts as equal.
            check = !ValueUtils.areEqual(this.status, other.getStatus())
                    || this.nextRequestWaitMillis != other.getNextRequestWaitMillis() ? false : true;
        } else {
            check = false;
        }
       return check;
	}
	
	@Override
	public final int hashCode() {
		// The 64-bit wait is folded into 32 bits by XORing its high and low halves, then mixed
		// with the hash of the status.
		return (ValueUtils.hashOf(this.status) ^ 0xf4243) * 1000003
				^ (int) (this.nextRequestWaitMillis ^ (this.nextRequestWaitMillis >>> 32));
	}
	
	@Override
	public final String toString() {
		StringBuilder p = StringBuilders.withText("BackendResponse{status=");
		// The status is printed through StatusCodes.nameOf rather than as the raw int.
		p.append(StatusCodes.nameOf(this.status));
		p.append(", nextRequestWaitMillis=");
		return BuilderUtils.appendAndFinish(p, this.nextRequestWaitMillis, "}");
	}
}
