/*
 * Runs one of several view setup jobs when a global layout occurs, chosen by an integer mode fixed
 * at construction. The view and state fields are cast to a different pair of types in each mode.
 * Mode 0 never unregisters, so it reacts to every layout. The other modes remove the listener so
 * their work runs once, though mode 3 does so only after its NUIDocView has a docView. Mode 3
 * turns the document URI into a local path, builds a document source and an SODocSession, opens
 * the document and hands it to the page views.
 */
package app.docview;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.artifex.sonui.editor.DocListPagesView;
import com.artifex.sonui.editor.DocView;
import com.artifex.sonui.editor.NUIDocView;
import com.artifex.sonui.editor.SODocSession;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.editor.ui.DialogUtils;
import app.editor.ui.NullPoolEntry;
import app.editor.ui.StringIds;

import callbacks.SessionCallback;
import events.ActivityEvents;
import tasks.DelayedTask;

import zendesk.belvedere.n_2;
import zendesk.support.request.RequestActivity;

public final class DocLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Typed as KeyEvent.Callback because both View and Activity implement it, so the ViewGroup
     * from the first constructor and the RequestActivity from the second both fit; each branch
     * casts it to the class it expects.
     */
    public final KeyEvent.Callback view;
    /**
     * Holds an n_2 in mode 0 and an Activity in mode 3; in every other mode it is the
     * ViewTreeObserver this listener unregisters from.
     */
    public final Object state;

    public final int mode;

    /**
     * Any int is accepted, and values other than 0 to 3 fall to the default branch, so vg must
     * then be an NUIDocView and gh a ViewTreeObserver.
     */
    public DocLayoutListener(ViewGroup vg, int mode, Object gh) 
    {
        this.mode = mode;
        view = vg;
        state = gh;
    }

    @Override
    public void onGlobalLayout() 
    {
        switch(mode)
        {
            case 0:
                {
                    RequestActivity activity = (RequestActivity)view;
                    n_2 belvedere = (n_2)state;
                    // The result of n_2.a is copied into c only when it is positive and differs
                    // from the stored value, so a zero or negative result keeps the last good one;
                    // for example, a stored 800 stays 800 when the call returns 0.
                    int currentVisibleHeight = n_2.a(belvedere, activity);
                    if (currentVisibleHeight > 0 && belvedere.c != currentVisibleHeight) 
                    {
                        belvedere.c = currentVisibleHeight;
                    }

                    if (belvedere.d != null && currentVisibleHeight > 0) 
                    {
                        Iterator iterator = belvedere.d.iterator();

                        while(iterator.hasNext()) 
                        {
                            WeakReference wr = (WeakReference) iterator.next();
                            if(wr.get() != null) 
                            {
                                // A live listener cannot be cast to the expected listener type
                                wr.get().getClass();
                                throw new ClassCastException();
                            }
                        }
                    } 
                    else if (belvedere.d != null)
                    {
                        Iterator iterator = belvedere.d.iterator();

                        while(iterator.hasNext()) 
                        {
                            WeakReference wr = (WeakReference) iterator.next();
                            if(wr.get() != null) 
                            {
                                // A live listener cannot be cast to the expected listener type
                                wr.get().getClass();
                                throw new ClassCastException();
                            }
                        }
                    }
                }
                break;
            case 1:
                {
                    ((ViewTreeObserver)state).removeOnGlobalLayoutListener(this);
                    DocListPagesView listPagesView = (DocListPagesView)view;
                    int currentPage = listPagesView.getCurrentPage();
                    if(currentPage >= 0) 
                    {
                        // new Handler() binds to the calling thread's looper, which for a layout
                        // callback is the UI thread, so the DelayedTask runs there 100 ms later
                        // with this listener, the page and 3.
                        new Handler().postDelayed(new DelayedTask(this, currentPage, 3), 100L);
                    }

                    // pendingPage is reset to -1 whether or not a task was posted.
                    listPagesView.pendingPage = -1;
                }
                break;
            case 2:
                ((ViewTreeObserver)state).removeOnGlobalLayoutListener(this);
                ((DocView)view).I();
                break;
            case 3:
                NUIDocView docView = (NUIDocView)view;
                // Without docView the listener is not removed and nothing loads, so it runs again on the
                // next layout.
                if(docView.docView != null) 
                {
                    // The listener leaves docView's own observer, not state, which here holds the
                    // Activity. Each early return below therefore leaves it removed, and a failed
                    // open is not retried on later layouts.
                    docView.docView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Uri uri = docView.docUri;
                    String scheme = uri.getScheme();
                    Activity activity = (Activity)state;
                    if(scheme != null && scheme.equalsIgnoreCase("content")) 
                    {
                        // Results starting with "---" are handled as errors; the exact
                        // "---fileOpen" check must come first because that string also starts with
                        // "---" and would otherwise get the temp-file message.
                        String localPath = com.artifex.solib.FileHelper.b(docView.getContext(), uri);
                        if(localPath.equals("---fileOpen")) 
                        {
                            DialogUtils.showMessage(activity, docView.getContext().getString(StringIds.sodk_editor_content_error), docView.getContext().getString(StringIds.sodk_editor_error_opening_from_other_app));
                            return;
                        }

                        if(localPath.startsWith("---")) 
                        {
                            String message = docView.getResources().getString(StringIds.sodk_editor_cant_create_temp_file);
                            String composite = docView.getContext().getString(StringIds.sodk_editor_error_opening_from_other_app) + ": \n\n" + message;
                            DialogUtils.showMessage(activity, docView.getContext().getString(StringIds.sodk_editor_content_error), composite);
                            return;
                        }

                        docView.filePath = localPath;
                        // Only a local copy adds the resolved path to tempPaths as well as to
                        // filePath.
                        if(docView.localCopy) 
                        {
                            docView.tempPaths.add(localPath);
                        }
                    } 
                    else 
                    {
                        // Any scheme other than content, including a null scheme, is read as a
                        // plain path from the URI.
                        docView.filePath = uri.getPath();
                        if(docView.filePath == null)
                        {
                            DialogUtils.showMessage(activity, docView.getContext().getString(StringIds.sodk_editor_invalid_file_name), docView.getContext().getString(StringIds.sodk_editor_error_opening_from_other_app));
                            Log.e("NUIDocView", " Uri has no path: " + uri);
                            return;
                        }
                    }

                    NUIDocView.d(docView, docView.filePath);
                    NUIDocView.c(docView, docView.filePath);
                    if(docView.activityHolder != null) 
                    {
                        ActivityEvents.post(docView.activityHolder.activity, 7);
                    }

                    // When config.r() holds, docSource comes from pool. Otherwise a NullPoolEntry uses filePath for both
                    // of its first two values.
                    if(docView.config.r()) {
                        docView.docSource = docView.pool.d(docView.filePath, docView.localCopy);
                    } 
                    else 
                    {
                        docView.docSource = new NullPoolEntry(docView.filePath, docView.filePath, null);
                    }

                    docView.docSource.setVisible(docView.localCopy);
                    docView.docSource.modified = false;
                    docView.session = new SODocSession(activity, docView.library);
                    docView.session.request = docView.docSource;
                    // The callback is attached before the isComplete check, so the immediate
                    // onDocComplete call below has a listener to reach.
                    docView.session.listener = new SessionCallback(this);
                    // If the new session is already complete, the callback hears so right away.
                    if(docView.session.isComplete) 
                    {
                        docView.session.listener.onDocComplete();
                    }

                    AlertDialog dialog = DialogUtils.dialog;
                    // The document is opened from the path before session.doc is handed to docView, pageList and pageAdapter.
                    docView.session.openDoc(docView.docSource.path);
                    docView.docView.setDoc(docView.session.doc);
                    // pageList is touched only while a0() holds, both here and for the 0.2 scale
                    // below; docView and pageAdapter always receive session.doc.
                    if(docView.a0()) 
                    {
                        docView.pageList.setDoc(docView.session.doc);
                    }

                    docView.pageAdapter.doc = docView.session.doc;
                    if(docView.a0()) 
                    {
                        docView.pageList.setScale(0.2F);
                    }
                    // onDocOpened runs last, once every view that takes part holds session.doc.
                    docView.onDocOpened();
                }
                break;
            default:
                ((ViewTreeObserver)state).removeOnGlobalLayoutListener(this);
                // When tornDown is set, no re-layout happens. In reflow mode docView and, if a0() holds, pageList run
                // J(); otherwise only docView runs T().
                if(!((NUIDocView)view).tornDown) 
                {
                    if(((NUIDocView)view).docView.getReflowMode()) 
                    {
                        ((NUIDocView)view).docView.J();
                        if(((NUIDocView)view).a0()) 
                        {
                            ((NUIDocView)view).pageList.J();
                        }
                    } 
                    else 
                    {
                        ((NUIDocView)view).docView.T();
                    }
                }
        }
    }

    /**
     * Sets mode 0 directly and stores the RequestActivity as view and the n_2 as state, with no
     * observer to leave.
     */
    public DocLayoutListener(n_2 belvedere, RequestActivity activity) 
    {
        mode = 0;
        state = belvedere;
        view = activity;
    }
}
