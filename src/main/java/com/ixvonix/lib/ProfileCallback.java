/*
 * Callback for a profile request that builds a Facebook SDK Profile from the returned JSON and
 * sets it as the current profile. Errors are only logged.
 */
package com.ixvonix.lib;

import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileManager;

import org.json.JSONObject;

/**
 * 用户资料请求的回调
 * <p>
 * 成功时根据返回的JSON创建Profile, 并设为当前Profile
 */
public final class ProfileCallback implements ProfileRequest.Callback {
	@Override
	public final void onError(FacebookException error) {
		Parcelable.Creator<Profile> creator = Profile.CREATOR;
		Log.e("Profile", "Got unexpected exception: " + error);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onSuccess(JSONObject jsonObject) {
		// Without an id nothing happens. The name fields use optString with no fallback, so a
		// missing name becomes an empty string, and link is parsed into a Uri only when it is
		// present.
		String str = jsonObject.optString("id", null);
		if (str != null) {
			String optString = jsonObject.optString("link", null);
			Profile profile = new Profile(
					str, 
					jsonObject.optString("first_name"), 
					jsonObject.optString("middle_name"), 
					jsonObject.optString("last_name"), 
					jsonObject.optString("name"), 
					optString != null ? Uri.parse(optString) : null
				);
			ProfileManager.getInstance().setCurrentProfile(profile, true);
		}
	}
}
