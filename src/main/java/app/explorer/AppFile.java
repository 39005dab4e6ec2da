/*
 * Abstract record for a file held locally or by a remote service, with static helpers shared by
 * every kind. encode and decode turn strings to and from Base64 of their UTF-8 bytes, using marker
 * tokens for null and empty so both survive inside a pipe-joined record. fromSerialized splits
 * such a record, picks the concrete kind from its first field and decodes the remaining fields
 * into the instance. requestAccountsPermission either runs the callback at once or stores the
 * pending work in static fields and asks the activity for the accounts permission;
 * PermissionResultHandler later writes the outcome to permissionGranted.
 */
package app.explorer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.supportv1.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;

import androidx.datastore.preferences.protobuf.j_2;

import com.android.billingclient.api.D_2;
import com.artifex.sonui.editor.BaseActivity;
import com.google.android.gms.internal.ads.P7;
import com.google.android.gms.internal.ads.u4_2;

import java.io.File;
import java.io.UnsupportedEncodingException;

import compat.PermissionUtil;
import app.files.AppFileFactory;
import app.listeners.RenameListener;

public abstract class AppFile
{
	/**
	 * Callback kept while the accounts permission request is outstanding; set only in
	 * requestAccountsPermission.
	 */
	public static j_2 pendingCallback = null;
	public static D_2 client = null;
	/**
	 * Written by PermissionResultHandler for request code 2; true only when the first grant result
	 * is PERMISSION_GRANTED.
	 */
	public static boolean permissionGranted;
	public int number;
	public String name;
	public String path;
	public String id;
	public boolean isReadOnly;
	public long size;
	public long timestamp;

	/**
	 * Depth-first: children go before their directory, because deleting a non-empty directory
	 * fails; results of delete are ignored.
	 */
	public static void deleteRecursively(File file)
	{
		// A listing that cannot be read is null; the directory's own delete then fails.
		File[] children = file.listFiles();
		if (file.isDirectory() && children != null)
		{
			for (File child : children)
			{
				deleteRecursively(child);
			}
		}
		file.delete();
	}

	/**
	 * Null becomes "--null--" and empty becomes "--empty--" so decode can restore both exactly;
	 * flag 0 is Base64.DEFAULT.
	 */
	public static String encode(String text)
	{
		if (text == null)
		{
			return "--null--";
		}
		if (text.isEmpty())
		{
			return "--empty--";
		}
		try
		{
			byte[] bytes = text.getBytes("UTF-8");
			return Base64.encodeToString(bytes, 0);
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is a standard charset on Android, so this branch is not expected to run.
			return "";
		}
	}

	/**
	 * Inverse of encode; the argument must not be null, since equals is called on it.
	 */
	public static String decode(String text)
	{
		if (text.equals("--null--"))
		{
			return null;
		}
		if (text.equals("--empty--"))
		{
			return "";
		}
		try
		{
			byte[] arr = Base64.decode(text, 0);
			return new String(arr, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return "";
		}

	}

	/**
	 * Record fields split on '|': type id, encoded path, name and id, "TRUE" for read-only, then
	 * timestamp and size in decimal; Base64 never contains '|', so encoded fields split cleanly.
	 * Example: type 1 with "FALSE|0|12" gives a writable LocalAppFile of size 12. Fewer than seven
	 * fields or non-numeric numbers throw.
	 */
	public static AppFile fromSerialized(String serial)
	{
		if (serial == null)
		{
			return null;
		}
		if (serial.isEmpty())
		{
			return null;
		}
		String[] arr = serial.split("\\|");
		int typeId = Integer.parseInt(arr[0]);
		AppFile file = null;
		if (typeId == 1)
		{
			LocalAppFile local = new LocalAppFile();
			file = local;
		}
		// Ids 2 to 4 are built by class name through AppFileFactory; an unknown id, or a null from
		// the factory, returns null below.
		if (typeId == 2)
		{
			AppFile remote = AppFileFactory.create("AppFileGoogleDrive");
			file = remote;
		}
		if (typeId == 3)
		{
			AppFile remote = AppFileFactory.create("AppFileBox");
			file = remote;
		}
		if (typeId == 4)
		{
			AppFile remote = AppFileFactory.create("AppFileDropbox");
			file = remote;
		}
		if (file == null)
		{
			return null;
		}
		file.path = decode(arr[1]);
		file.name = decode(arr[2]);
		file.id = decode(arr[3]);
		// Any value other than exactly "TRUE" reads as false.
		file.isReadOnly = arr[4].equals("TRUE");
		file.timestamp = Long.parseLong(arr[5], 10);
		file.size = Long.parseLong(arr[6], 10);
		return file;
	}

	public static void requestAccountsPermission(BaseActivity activity, AppFile appFile, j_2 callback)
	{
		boolean isGoogleDrive;
		try
		{
			// If the class cannot be loaded, the file is treated as not Google Drive and the
			// callback runs at once.
			isGoogleDrive = Class.forName("com.artifex.sonui.AppFileGoogleDrive").isInstance(appFile);
			if (isGoogleDrive)
			{
				Log.d("isInstance", "Object is iostance of AppFileGoogleDrive");
			}
		}
		catch (LinkageError e)
		{
			Log.e("AppFileUtilites", "isInstance: LinkageError");
			isGoogleDrive = false;
		}
		catch (ClassNotFoundException e)
		{
			Log.i("AppFileUtilites", "isInstance: ClassNotFoundException");
			isGoogleDrive = false;
		}
		// Only Google Drive files need the accounts permission; the callback then waits for the request result
		if (isGoogleDrive && PermissionUtil.checkSelfPermission(activity, "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED)
		{
			// The saved object bundles the activity, file and callback so the operation can be run
			// again after the permission result.
			BaseActivity.pendingFileOperation = new u4_2(5, activity, appFile, callback, false);
			// Request code 2 here must match the code the handler checks, or the result is never
			// recorded.
			BaseActivity.permissionHandler = new PermissionResultHandler();
			AppFile.pendingCallback = callback;
			String[] arr = {"android.permission.GET_ACCOUNTS"};
			if (activity instanceof android.supportv1.v4.app.a_2)
			{
				FragmentActivity.b(2);
			}
			activity.requestPermissions(arr, 2);
			return;
		}
		// Permission already held, or file not Google Drive: the callback receives true
		// immediately.
		callback.q(true);
	}

	public abstract LocalAppFile createRemoteFile(D_2 client);

	public abstract void download(FileOperationListener listener);

	public abstract void setCredentials(P7 credentials);

	public abstract int getTypeId();

	public abstract String getTypeName();

	public abstract boolean isSameAccount(AppFile other);

	public abstract void rename(String newName, Context context, RenameListener listener);

	public abstract void sync(FileOperationListener listener);

	public abstract AppFile withPath(String path);

	public abstract void upload(UploadListener callback);

	public abstract void delete(FileOperationListener listener);

	@Override
	public abstract String toString();
}
