/*
 * Declares the callback through which a profile request reports either a JSON result or a Facebook
 * error.
 */
package com.ixvonix.lib;

import com.facebook.FacebookException;

import org.json.JSONObject;

/**
 * 用户资料 ("me") 请求
 */
public final class ProfileRequest {

    /** 请求结果的回调 */
    public interface Callback {
        void onSuccess(JSONObject jsonObject);

        void onError(FacebookException error);
    }
}
