/*
 * Runnable whose kind selects the action on a bundled payload: kind 0 repeats the accounts
 * permission request for the stored activity, file and callback; any other kind shows a
 * permission-denied alert, built from string resources, on the UI thread.
 */
package app.explorer;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.sonui.editor.BaseActivity;
import com.google.android.gms.internal.ads.NoOpAction;
import com.google.android.gms.internal.ads.u4_2;

import app.editor.ui.AlertDialogRunner;
import resources.ResourceIds;

public final class EditorTask implements Runnable
{

	public final int kind;
	public final u4_2 payload;

	public EditorTask(u4_2 t, int id)
	{
		this.kind = id;
		this.payload = t;
	}

	@Override
	public final void run()
	{
		u4_2 t = this.payload;
		switch (this.kind)
		{
		case 0:
			AppFile.requestAccountsPermission((BaseActivity) t.b, (AppFile) t.c, (j_2) t.d);
			return;
		default:
			int titleId = ResourceIds.stringId("sodk_editor_permission_denied");
			BaseActivity activity = (BaseActivity) t.b;
			String title = activity.getString(titleId);
			String message = activity.getString(ResourceIds.stringId("sodk_editor_permission_google_final"));
			NoOpAction action = new NoOpAction(2);
			activity.runOnUiThread(new AlertDialogRunner(activity, title, message, action, 1));
			return;
		}
	}
}
