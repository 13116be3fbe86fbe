package com.norvavo.android.conditions;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.inject.Inject;

/**
 * This class checks which permissions the app has been granted.
 * 
 */
public class ManifestProvider {

	@Inject
	Context context;

	/**
	 * Determine if our library has been given a certain permission
	 * 
	 * @param permission The permission to check
	 * @return True if application has permission, false otherwise
	 */
	public boolean hasPermission(String permission) {
		// checkCallingOrSelfPermission also grants when the calling process of an ongoing IPC
		// holds the permission, not only this app.
		return (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) ? true : false;
	}
}
