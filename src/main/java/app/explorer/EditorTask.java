package app.explorer;

import android.app.AlertDialog;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.sonui.editor.BaseActivity;
import com.google.android.gms.internal.ads.NoOpAction;
import com.google.android.gms.internal.ads.u4_2;

import app.editor.ui.AlertDialogRunner;
import app.editor.ui.DialogUtils;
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
		// Kind 0 requests the accounts permission; every other kind shows the final
		// permission-denied dialog. Both kinds expect payload field b to be a BaseActivity.
		switch (this.kind)
		{
		case 0:
			AppFile.requestAccountsPermission((BaseActivity) t.b, (AppFile) t.c, (j_2) t.d);
			return;
		default:
			int sodk_editor_permission_denied = ResourceIds.stringId("sodk_editor_permission_denied");
			BaseActivity activity = (BaseActivity) t.b;
			String string = activity.getString(sodk_editor_permission_denied);
			String string2 = activity.getString(ResourceIds.stringId("sodk_editor_permission_google_final"));
			NoOpAction action = new NoOpAction(2);
			AlertDialog alertDialog = DialogUtils.dialog;
			// The dialog is posted to the UI thread because this task may run on another thread.
			activity.runOnUiThread(new AlertDialogRunner(activity, string, string2, action, 1));
			return;
		}
	}
}
