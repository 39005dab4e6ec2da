/*
 * One-shot permission result handler: each call unregisters it from BaseActivity, and for request
 * code 2 it records whether the first result was granted.
 */
package app.explorer;

import android.content.pm.PackageManager;

import com.artifex.sonui.editor.BaseActivity;

import app.editor.ui.IntArrayMatcher;

public final class PermissionResultHandler implements IntArrayMatcher
{
	public PermissionResultHandler()
	{
	}

	@Override
	public final boolean matches(int requestCode, int[] grantResults)
	{
		BaseActivity.permissionHandler = null;
		if (requestCode == 2)
		{
			AppFile.permissionGranted = false;
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				AppFile.permissionGranted = true;
			}
			// True only for code 2; other codes are not handled here.
			return true;
		}
		return false;
	}
}
