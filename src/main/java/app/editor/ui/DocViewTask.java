/*
 * Runs one of four jobs on an NUIDocView, chosen by kind. Kind 0 waits for scaling, flinging and
 * scrolling to settle, then starts the activity's page loading. Kind 1 shows a wait spinner and
 * calls the document with the source path. Kind 2 exports under the current file name. Any other
 * kind opens a cancellable searching dialog. Kind 0 clears host.a0, which PageUpdateTask reads.
 */
package app.editor.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.WindowManager;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.solib.SODoc;
import com.artifex.sonui.editor.BaseOfficeReaderActivity;
import com.artifex.sonui.editor.DocView;
import com.artifex.sonui.editor.NUIDocView;
import com.google.android.gms.internal.ads.DismissClickListener;
import com.elnetra.featuremain.filemanager.domain.PdfFile;

import java.io.File;

import export.ExportHelper;
import files.PathFilter;
import jobs.TaskLauncher;
import scopes.ScopeProvider;

public final class DocViewTask implements Runnable {
    public final int kind;
    public final NUIDocView view;

    public DocViewTask(NUIDocView nuiDocView, int i) {
        this.kind = i;
        this.view = nuiDocView;
    }

    @Override
    public final void run() {
        NUIDocView host = this.view;
        switch (this.kind) {
            case 0:
                DocView docView = host.docView;
                if (docView != null) {
                    // While any of these holds, the task reposts itself every 100 ms through
                    // host.taskHandler. It proceeds only once all three have cleared.
                    boolean z = docView.scaling || docView.flinging || !docView.scroller.isFinished();
                    DocViewTask retry = host.settleTask;
                    Handler handler = host.taskHandler;
                    if (z) {
                        handler.postDelayed(retry, 100);
                        return;
                    }
                    // Clearing a0 here lets PageUpdateTask kind 0 restart the load job on later
                    // page changes.
                    host.a0 = false;
                    // Removing any queued repost keeps it from repeating this pass after the load
                    // has been started.
                    handler.removeCallbacks(retry);
                    if (host.activityHolder != null) {
                        BaseOfficeReaderActivity activity = host.activityHolder.activity;
                        // The page-count loader is launched only when there is more than one page
                        // and the current file is known and not matched by PathFilter. For
                        // example, a one-page document or a matching path goes straight to
                        // startLoadJob.
                        if (((Number) activity.getViewModel().getTotalPage().getValue()).intValue() > 1) {
                            PdfFile pdfFile = activity.getViewModel().getCurrentFile();
                            if (pdfFile != null && !PathFilter.matches(pdfFile.getPath())) {
                                TaskLauncher.launch(ScopeProvider.of(activity), null, new PageCountLoader(activity, null), 3);
                            }
                        }
                        activity.startLoadJob();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Context context = host.getContext();
                AlertDialog current = DialogUtils.dialog;
                ProgressDialog progressDialogShow = new ProgressDialog(context);
                try {
                    progressDialogShow.show();
                } catch (WindowManager.BadTokenException e) {
                    // the window may already be gone; keep going without it
                }
                // The spinner can't be cancelled by the user, is indeterminate, and
                // ColorDrawable(0) below makes its window background transparent.
                progressDialogShow.setCancelable(false);
                progressDialogShow.setIndeterminate(true);
                progressDialogShow.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                progressDialogShow.setContentView(LayoutIds.sodk_editor_wait_spinner);
                // The j_2 passed with the call holds this task and the spinner dialog together.
                host.session.doc.a(host.docSource.path, new j_2(this, false, progressDialogShow, 27));
                return;
            case 2:
                try {
                    DocumentSource documentSource = host.docSource;
                    String str = documentSource.path;
                    // A null path falls back to fallbackPath; only the file's name part is passed
                    // to exportAs.
                    if (str == null) {
                        str = documentSource.fallbackPath;
                    }
                    try {
                        File file = new File(str);
                        ExportHelper exportHelper = host.exportHelper;
                        String name = file.getName();
                        SODoc document = host.session.doc;
                        // When the target reports no support, the UnsupportedOperationException is
                        // caught just below and only its stack trace is printed.
                        if (exportHelper.target.isSupported()) {
                            exportHelper.exportAs(name);
                        } else {
                            throw new UnsupportedOperationException();
                        }
                    } catch (UnsupportedOperationException e) {
                        e.printStackTrace();
                    }
                    break;
                } catch (UnsupportedOperationException e2) {
                    return;
                }
            default:
                SODoc doc = host.getDoc();
                // The searchDialog null check stops a second dialog from stacking on an open one;
                // doc.p() must also return true.
                if (doc != null && host.searchDialog == null && doc.p()) {
                    host.searchDialog = new ProgressDialog(host.getContext(), StyleIds.sodk_editor_alert_dialog_style);
                    host.searchDialog.setMessage(host.getResources().getString(StringIds.sodk_editor_searching) + "...");
                    host.searchDialog.setCancelable(false);
                    // -2 is DialogInterface.BUTTON_NEGATIVE, so the cancel text appears as the
                    // negative button.
                    host.searchDialog.setButton(-2, host.getResources().getString(StringIds.sodk_editor_cancel), new DismissClickListener(this, 2));
                    host.searchDialog.show();
                    return;
                }
                return;
        }
    }
}
