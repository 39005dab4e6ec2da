/*
 * Hosts a document editor view. Each incoming intent inflates a fresh layout, finds the NUIView,
 * and opens the intent's data URI with its MIME type and an optional START_PAGE extra. When a new
 * intent arrives while the open document or its source is flagged as modified, a yes/no dialog
 * runs first, and only a yes tears down the old document view and reloads. Otherwise the teardown
 * and reload happen at once. Lifecycle callbacks, configuration changes, activity results, keys
 * and back presses are passed on to nuiView and its docView when they exist, and the done listener
 * set on each new view performs the real finish.
 */
package com.artifex.sonui.editor;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import databinding.SodkEditorDocViewActivityBinding;

import com.artifex.solib.ConfigOptions;

import app.editor.ui.DialogUtils;
import app.editor.ui.LayoutIds;
import app.editor.ui.PrintState;
import app.editor.ui.ResourceIds;
import app.editor.ui.StringIds;

public class NUIActivity extends AppCompatActivity {
    public static final int F = 0;
    public NUIView nuiView;
    /**
     * Time and code of the last key passed on to nuiView; onKeyDown() uses them to drop a quick
     * repeat of the same key.
     */
    public long lastKeyTime = 0;
    public int lastKeyCode = -1;

    @Override
    public final void onNewIntent(Intent intent) {
        ConfigOptions.a();

        if (nuiView != null) {
            NUIDocView docView1 = nuiView.docView;
            if (docView1 != null) {

                SODocSession session = docView1.session;
                // The prompt needs the session, its document and the document source; if any of
                // them is missing, the code falls through to the immediate teardown below.
                if (session != null && session.doc != null && docView1.docSource != null) {
                    if (session.doc.getHasBeenModified() || docView1.docSource.modified) {

                        String title = getString(StringIds.sodk_editor_new_intent_title);
                        String message = getString(StringIds.sodk_editor_new_intent_body);
                        String yes = getString(StringIds.sodk_editor_new_intent_yes_button);
                        String no = getString(StringIds.sodk_editor_new_intent_no_button);
                        // The yes callback tears down the current document view and reloads from
                        // the new intent, while the no callback does nothing, so the current
                        // document stays open.
                        DialogUtils.showYesNoDialog(this,(i, i2) -> {

                                    // nuiView is checked again because the dialog answer arrives later,
                                    // after nuiView may have changed.
                                    if (nuiView != null) {

                                        NUIDocView docView1b = nuiView.docView;
                                        if (docView1b != null) {
                                            docView1b.tearDown();
                                            w(intent);
                                        }

                                    }

                                },
                                (i, i2) -> {
                                },
                            title, message, yes, no);
                        // Returning here leaves the reload to the dialog; without it the document
                        // would be torn down before the user answers.
                        return;
                    }
                }
            }
        }

        if (nuiView != null) {
            NUIDocView docView1 = nuiView.docView;
            if (docView1 != null) {
                docView1.tearDown();
            }
        }
        w(intent);
    }

    /**
     * Each call inflates a fresh layout, so nuiView always points at a new view afterwards.
     */
    public final void w(Intent intent) {
        BaseBundle extras = intent.getExtras();

        View layout = getLayoutInflater().inflate(LayoutIds.sodk_editor_doc_view_activity, null, false);
        setContentView(SodkEditorDocViewActivityBinding.bind(layout).getRoot());

        nuiView = findViewById(ResourceIds.doc_view);
        // super.finish() skips this class's finish(), which would otherwise send the close into
        // the back handling again.
        nuiView.setOnDoneListener(() -> super.finish());
        int startPage = 0;
        if (extras!=null) {
            // Bundle.getInt() gives 0 for a missing key, so the start page stays 0 when the extra
            // is absent.
            startPage = extras.getInt("START_PAGE");
        }
        AlertDialog dialog = DialogUtils.dialog;
        Uri mUri = intent.getData();
        // if we were not given a uri, don't continue
        if (mUri == null) {
            // nuiView was just assigned, so this finish() reaches super.finish() only when
            // nuiView.docView is null; otherwise it goes through the back handling.
            finish();
        }
        else {
            String mime = intent.getType();
            nuiView.open(mUri, mime);
            nuiView.docView.setStartPage(startPage);
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);
        if (nuiView != null) {
            nuiView.onConfigurationChange(config);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (nuiView != null) {
            nuiView.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        final long eventtime = event.getEventTime();
        // A key is passed on if it differs from the last one or if more than 100 ms have passed; a
        // swallowed repeat does not update lastKeyTime, so a key held at 50 ms steps passes at 0,
        // is dropped at 50 and 100 (100 is not above 100), and passes again at 150.
        if ((lastKeyCode != keyCode) || (eventtime - lastKeyTime > 100)) {
            lastKeyTime = eventtime;
            lastKeyCode = keyCode;
            return nuiView.handleKey(keyCode, event);
        }
        // A dropped repeat is still reported as handled.
        return true;
    }

    @Override
    public final void onBackPressed() {
        if (nuiView != null) {
            NUIDocView docView1 = nuiView.docView;
            if (docView1 != null) {
                docView1.goBack();
            }
        }
    }



    @Override
    public final void finish() {
        // Once a document view exists, closing goes through the back handling so the document
        // view decides. The real finish comes from the done listener.
        if (nuiView == null || nuiView.docView == null) {
            super.finish();
        } else {
            DialogUtils.dismissDialog();
            onBackPressed();
        }
    }

    @Override
    public final void onPause() {
        if (nuiView != null) {
            NUIDocView docView1 = nuiView.docView;
            if (docView1 != null) {
                docView1.onPause();
            }

            DialogUtils.hideKeyboard(nuiView.getContext());
        }

        AlertDialog dialog = DialogUtils.dialog;

        NUIActivity activity = this;
        PackageManager s = activity.getPackageManager();
        // On devices reporting this system feature, the shared printing flag is cleared each time
        // the activity pauses.
        if (s.hasSystemFeature("org.chromium.arc.device_management")) {
            PrintState.printing = false;
        }

        super.onPause();



    }

    @Override
    public void onResume() {
        // Buttons are reconfigured before super.onResume(), and the document view resumes only
        // after it.
        if (nuiView != null) {
            nuiView.setConfigurableButtons();
        }

        super.onResume();

        if (nuiView != null) {
            NUIDocView docView1 = nuiView.docView;
            if (docView1 != null) {
                docView1.onResume();
            }
        }
    }

    @Override
    public final void onStop() {
        if (nuiView != null) {
            NUIDocView docView1 = nuiView.docView;
            if (docView1 != null) {
                docView1.onStop();
            }
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nuiView is released only after the framework's own destroy has run.
        if (nuiView != null) {
            nuiView.onDestroy();
        }
    }
}
