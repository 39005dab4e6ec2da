/*
 * Runs the file explorer screen. It builds the views, switches between the storage, recent,
 * create-new and preview panels, and starts AppNUIActivity or SlideShowActivity with
 * startActivityForResult and request code 1. onCreate calls setUpViews at once when the storage
 * write permission is already granted; otherwise it registers a StoragePermissionHandler and
 * requests the permission. setUpViews fills the static template tables, wires the grids, file
 * list, search box and menus, posts refreshTask and loads the recent list from PoolOwner's stored
 * states. panelMode keeps the last non-preview panel, so leaving the preview returns there and
 * releases the SODocSession that showPreview opened. Search text filters allItems into
 * fileListAdapter.
 */
package com.artifex.sonui;

import sorting.SortComparator;

import app.search.MultiTextWatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.supportv1.v4.app.FragmentActivity;
import android.supportv1.v4.content.FileProvider;
import android.supportv1.v7.widget.ExplorerItemClickListener;
import android.supportv1.v7.widget.RecyclerView;
import android.supportv1.v7.widget.PreviewScrollListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.a0_2;
import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.FileUtil;
import com.artifex.solib.SODoc;
import com.artifex.solib.SODocFactory;
import com.artifex.sonui.editor.BaseActivity;
import com.artifex.sonui.editor.SODocSession;
import com.artifex.sonui.editor.SOEditText;
import com.artifex.sonui.editor.SOTextView;
import com.artifex.sonui.editor.SlideShowActivity;
import com.artifex.sonui.editor.ToolbarButton;
import com.google.android.gms.internal.ads.HideKeyboardClickListener;
import com.google.android.gms.internal.ads.u4_2;
import com.google.android.gms.internal.measurement.W0_2;
import com.google.android.gms.internal.play_billing.DeleteFileRunnable;

import analytics.AnalyticsHelper;
import callbacks.ActivityTask;
import compat.PermissionUtil;
import helpers.ArrayUtil;
import preview.PageClickHandler;
import resources.ResourceIds;
import strings.StringUtil;
import tasks.TaskRunnable;

import app.explorer.PreviewLayoutManager;
import app.explorer.FileListAdapter;
import app.explorer.FileListItem;
import app.explorer.EmptyHolder;
import app.explorer.AppFile;
import app.explorer.PreviewAdapter;
import app.explorer.ExplorerGridAdapter;
import app.explorer.StoragePermissionHandler;
import app.explorer.EditorKeyHandler;
import app.explorer.ExplorerClickListener;
import app.explorer.ExplorerRunnable;
import app.explorer.RenameDialogClickListener;
import app.explorer.ChoosePathCallback;
import app.explorer.ExplorerTouchListener;
import app.explorer.DocCallbackAdapter;
import app.explorer.FileOpenCallback;
import explorer.LayoutReadyListener;
import explorer.PreviewLayoutListener;
import explorer.PrintHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import app.editor.ui.NamedRef;
import app.editor.ui.PoolOwner;
import app.editor.ui.DocumentSource;
import app.editor.ui.PrintState;
import editorui.HeaderColors;
import app.editor.ui.DialogUtils;

import templates.TemplateEntry;

public class ExplorerActivity extends BaseActivity {
    /**
     * Static, so every instance shares it; setUpViews resets it to null each time it runs.
     */
    public static AppFile currentFile;
    /**
     * Six create-new entries, filled by setUpViews. Because the array is static, a second set-up
     * overwrites the same slots and does not append. Entries 3 to 5 pass a fourth constructor
     * argument that the first three do not.
     */
    public static final TemplateEntry[] createNewTemplates = new TemplateEntry[6];
    /**
     * Twelve template entries, filled by setUpViews and shown on the templates grid through a
     * FileOpenCallback.
     */
    public static final TemplateEntry[] templateItems = new TemplateEntry[12];
    public ToolbarButton renameButton;
    public ToolbarButton shareButton;
    public ToolbarButton presentButton;
    public SOTextView pageCounter;
    public ArrayList fileItems = new ArrayList();
    public ExplorerListView fileListView;
    public FileListAdapter fileListAdapter;
    public Handler handler;
    /**
     * The task that postRefresh posts to handler. Both are created in setUpViews, so any refresh
     * asked for before then is dropped.
     */
    public TaskRunnable refreshTask;
    public SOFileGrid recentGrid;
    public ExplorerGridAdapter recentAdapter;
    /**
     * Holds the last panel shown with 1 (storage), 2 (recent) or 3 (create-new). showPanel(4) for
     * the preview never writes it, so leaving the preview calls showPanel(panelMode) to go back to
     * where the user came from.
     */
    public int panelMode;
    public RecyclerView previewPager;
    public SOEditText searchInput;
    public SOTextView noDocumentsText;
    public SOTextView noRecentText;
    public SortOrderMenu sortMenu;
    public ConfigOptions configOptions;
    public ArrayList<ToolbarButton> toolbarButtons;
    public ToolbarButton copyButton;
    public ToolbarButton deleteButton;
    public ToolbarButton printButton;
    public int startPanel = 1;
    /**
     * The folder chain below the storage root. updateBreadcrumbs turns each element into one slash
     * view plus one button.
     */
    public ArrayList storageItems = new ArrayList();
    /**
     * The buttons of the names bar in display order, with the storage root first.
     * updateBreadcrumbs replaces the list whenever it rebuilds the bar.
     */
    public ArrayList breadcrumbButtons = new ArrayList();
    /**
     * Set first thing in setUpViews. onResume reloads or refreshes panels only once this is true,
     * so nothing runs against views that do not exist yet while the permission request is pending.
     */
    public boolean viewInitialized = false;
    public boolean isBusy = false;
    public boolean layoutReady = false;
    /**
     * The unfiltered contents of the current folder. applySearchFilter reads it and copies the
     * matching files into fileListAdapter.
     */
    public ArrayList<AppFile> allItems = new ArrayList<>();
    public AppFile pendingDocument = null;
    public final boolean isActive;
    public boolean wasPaused;
    /**
     * The file shown in the preview panel. showPreview sets it, and the onPreview* handlers act on
     * it.
     */
    public AppFile previewDocument;
    /**
     * showPreview clears it. When onResume finds it set, onResume calls showPanel(panelMode) once
     * and clears it again.
     */
    public boolean reloadOnResume;
    /**
     * Created lazily by setUpViews or onResume. onPause detaches it and onResume attaches it
     * again, so search filtering happens only while the activity is in the foreground.
     */
    public MultiTextWatcher searchWatcher;

    public ExplorerActivity() {
        this.isActive = true;
        this.wasPaused = false;
        this.previewDocument = null;
        this.reloadOnResume = false;
        this.searchWatcher = null;
    }

    /**
     * Rebuilds the names bar from scratch. The bar gets a root button labelled with the storage
     * string and tagged null, then a slash and a button for each element of storageItems. With
     * storageItems holding folders a and b, the bar reads root / a / b and breadcrumbButtons holds
     * three buttons.
     */
    public static void updateBreadcrumbs(ExplorerActivity explorerActivity) {
        LinearLayout linearLayout = (LinearLayout) explorerActivity.findViewById(ResourceIds.viewId("names_bar"));
        // The views and the button list are both reset, so their contents match one for one.
        linearLayout.removeAllViews();
        explorerActivity.breadcrumbButtons = new ArrayList();
        explorerActivity.addBreadcrumb(null, explorerActivity.getString(ResourceIds.stringId("sodk_editor_storage")), linearLayout);
        Iterator it = explorerActivity.storageItems.iterator();
        while (it.hasNext()) {
            linearLayout.addView(LayoutInflater.from(explorerActivity).inflate(ResourceIds.layoutId("sodk_breadcrumb_slash"), null));
            explorerActivity.addBreadcrumb((AppFile) it.next(), null, linearLayout);
        }
    }

    /**
     * Rebuilds the visible list from allItems on every call. It clears the adapter, then adds a
     * FileListItem for each file whose lower-cased path matches the search text after the text is
     * turned into a regular expression. The no-documents text is updated last.
     */
    public static void applySearchFilter(ExplorerActivity explorerActivity) {
        FileListAdapter fileListAdapter = explorerActivity.fileListAdapter;
        fileListAdapter.items.clear();
        fileListAdapter.notifyDataSetChanged();
        if (!explorerActivity.allItems.isEmpty()) {
            Iterator it = explorerActivity.allItems.iterator();
            while (it.hasNext()) {
                AppFile appFile = (AppFile) it.next();
                EditText editText = explorerActivity.searchInput;
                String str = "";
                // The search text is read again for each file. A missing edit text or null text
                // counts as empty, and empty text lets every file through.
                String query = (editText == null || editText.getText() == null) ? "" : explorerActivity.searchInput.getText().toString();
                boolean matches;
                if (query.isEmpty()) {
                    matches = true;
                } else {
                    String lowerName = appFile.path.toLowerCase();
                    String lowerCase = query.toLowerCase();
                    // When the query has no '*', the finished pattern is wrapped in .* on both
                    // sides, so it matches anywhere in the name. With a '*', the pattern must
                    // cover the whole lower-cased name, because String.matches anchors both ends.
                    // A query of just '*' becomes .* and matches every name.
                    boolean hasWildcard = lowerCase.contains("*");
                    // Turn the search text into a regular expression, '*' acting as a wildcard.
                    for (int i = 0; i < lowerCase.length(); i++) {
                        char charAt = lowerCase.charAt(i);
                        StringBuilder builder;
                        // Each '*' becomes '.*' and matches any run of characters, including none.
                        if (charAt == '*') {
                            builder = StringUtil.appendTo(str, ".*");
                        } else {
                            if (charAt != '\\') {
                                StringBuilder prefix;
                                // The characters in this set take a separate path from plain ones:
                                // the text built so far moves into prefix, and str becomes a
                                // single backslash before the call below.
                                if ("?.+[{}()^$|/".indexOf(charAt) >= 0) {
                                    prefix = StringUtil.builderFrom(str);
                                    str = "\\";
                                } else {
                                    prefix = new StringBuilder();
                                }
                                str = a0_2.l(prefix, str, charAt);
                                // str has already been reassigned here, so the loop skips the
                                // shared toString step at the end.
                                continue;
                            }
                            // A backslash in the query becomes a pair of backslashes in the
                            // pattern, which matches one literal backslash.
                            builder = StringUtil.appendTo(str, "\\\\");
                        }
                        str = builder.toString();
                    }
                    if (!hasWildcard) {
                        str = ArrayUtil.concat3(".*", str, ".*");
                    }
                    matches = lowerName.matches(str);
                }
                if (matches) {
                    FileListAdapter fileListAdapter2 = explorerActivity.fileListAdapter;
                    fileListAdapter2.items.add(new FileListItem(appFile));
                    fileListAdapter2.notifyDataSetChanged();
                }
            }
        }
        // The "no documents" text shows only when nothing matched.
        explorerActivity.noDocumentsText.setVisibility(explorerActivity.fileListAdapter.items.size() != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Slides the menu in. The cover view becomes visible (0 is View.VISIBLE and 8 is View.GONE
     * throughout this file). The right panel gets a negative right margin equal to the menu width,
     * so a 300-pixel menu gives a margin of -300. closeMenuPanel sets the margin back to 0.
     */
    public static void openMenuPanel(ExplorerActivity explorerActivity) {
        View menuPanel = explorerActivity.findViewById(ResourceIds.viewId("menu_panel"));
        View rightPanel = explorerActivity.findViewById(ResourceIds.viewId("right_panel"));
        explorerActivity.findViewById(ResourceIds.viewId("menu_cover")).setVisibility(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightPanel.getLayoutParams();
        layoutParams.rightMargin = -menuPanel.getLayoutParams().width;
        rightPanel.setLayoutParams(layoutParams);
        menuPanel.setTranslationX(0.0f);
        menuPanel.setVisibility(0);
    }

    /**
     * Switches to the preview panel and fills it with the file's icon, its long and short names,
     * its size and its last-viewed time. It then opens the file in a new SODocSession that feeds a
     * new PreviewAdapter. If the session does not report itself open, the method returns before
     * setting the present and print buttons and before updating the layout.
     */
    public static void showPreview(ExplorerActivity explorerActivity, AppFile appFile) {
        DialogUtils.hideKeyboard(explorerActivity);
        explorerActivity.reloadOnResume = false;
        // The starting value matters: 'dotm' has no assignment, so it keeps 4 and falls in the 0
        // to 4 group that takes the document colour.
        int i = 4;
        explorerActivity.showPanel(4);
        explorerActivity.previewDocument = appFile;
        Context baseContext = explorerActivity.getBaseContext();
        String name = appFile.path;
        // The switch compares the extension exactly. Any extension not listed gets -1, which the
        // second switch maps to the unknown colour.
        String extension = FileUtil.getExtension(name);
        // Map the file extension to a document type, then the type to a header colour.
        switch (extension) {
            case "bmp":
                i = 22;
                break;
            case "cbz":
                i = 32;
                break;
            case "csv":
                i = 20;
                break;
            case "doc":
                i = 0;
                break;
            case "emf":
                i = 30;
                break;
            case "fb2":
                i = 36;
                break;
            case "gif":
                i = 25;
                break;
            case "hwp":
                i = 21;
                break;
            case "jpg":
                i = 23;
                break;
            case "pdf":
                i = 18;
                break;
            case "png":
                i = 26;
                break;
            case "pps":
                i = 11;
                break;
            case "ppt":
                i = 10;
                break;
            case "svg":
                i = 31;
                break;
            case "tif":
                i = 27;
                break;
            case "txt":
                i = 19;
                break;
            case "wmf":
                i = 29;
                break;
            case "xls":
                i = 5;
                break;
            case "xps":
                i = 34;
                break;
            case "docm":
                i = 2;
                break;
            case "docx":
                i = 1;
                break;
            case "dotm":
                break;
            case "dotx":
                i = 3;
                break;
            case "epub":
                i = 33;
                break;
            case "jpeg":
                i = 24;
                break;
            case "potm":
                i = 15;
                break;
            case "potx":
                i = 14;
                break;
            case "ppsm":
                i = 17;
                break;
            case "ppsx":
                i = 16;
                break;
            case "pptm":
                i = 13;
                break;
            case "pptx":
                i = 12;
                break;
            case "tiff":
                i = 28;
                break;
            case "xlsm":
                i = 6;
                break;
            case "xlsx":
                i = 7;
                break;
            case "xltm":
                i = 8;
                break;
            case "xltx":
                i = 9;
                break;
            case "xhtml":
                i = 35;
                break;
            default:
                i = -1;
                break;
        }
        // Groups the type numbers into header colours. 0 to 4 give the document colour, 5 to 9 the
        // spreadsheet colour, 10 to 17 the presentation colour, and 22 to 30 the image colour. For
        // example, 'xlsm' gives 6 and takes the spreadsheet colour, while 'xhtml' (35) and 'fb2'
        // (36) share one colour.
        int i2;
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                i2 = HeaderColors.sodk_editor_header_doc_color;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                i2 = HeaderColors.sodk_editor_header_xls_color;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                i2 = HeaderColors.sodk_editor_header_ppt_color;
                break;
            case 18:
                i2 = HeaderColors.sodk_editor_header_pdf_color;
                break;
            case 19:
            case 20:
                i2 = HeaderColors.sodk_editor_header_txt_color;
                break;
            case 21:
                i2 = HeaderColors.sodk_editor_header_hwp_color;
                break;
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                i2 = HeaderColors.sodk_editor_header_image_color;
                break;
            case 31:
                i2 = HeaderColors.sodk_editor_header_svg_color;
                break;
            case 32:
                i2 = HeaderColors.sodk_editor_header_cbz_color;
                break;
            case 33:
                i2 = HeaderColors.sodk_editor_header_epub_color;
                break;
            case 34:
                i2 = HeaderColors.sodk_editor_header_xps_color;
                break;
            case 35:
            case 36:
                i2 = HeaderColors.sodk_editor_header_fb2_color;
                break;
            default:
                i2 = HeaderColors.sodk_editor_header_unknown_color;
                break;
        }
        // This colour tints the file-size and last-viewed icons with SRC_IN, which keeps each
        // drawable's shape and replaces its colour with the type colour.
        int color = baseContext.getColor(i2);
        ((ImageView) explorerActivity.findViewById(ResourceIds.viewId("preview_icon"))).setImageResource(DialogUtils.iconForFile(appFile.path));
        ((ImageView) explorerActivity.findViewById(ResourceIds.viewId("preview_file_size_icon"))).getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ((ImageView) explorerActivity.findViewById(ResourceIds.viewId("preview_last_viewed_icon"))).getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        SOTextView longName = (SOTextView) explorerActivity.findViewById(ResourceIds.viewId("preview_long_name"));
        // The long name shows the file's location. A leading documents-directory path is replaced
        // by the my-documents label: with the directory at /data/docs, /data/docs/a.docx shows as
        // the label followed by /a.docx. The app files directory is checked afterwards and gets a
        // second label.
        String typeName = appFile.getTypeName();
        String absolutePath = FileUtil.getDocumentsDir(explorerActivity).getAbsolutePath();
        if (typeName.startsWith(absolutePath)) {
            typeName = explorerActivity.getString(ResourceIds.stringId("sodk_editor_my_documents")) + typeName.substring(absolutePath.length());
        }
        String absolutePath2 = explorerActivity.getFilesDir().getAbsolutePath();
        if (typeName.startsWith(absolutePath2)) {
            typeName = explorerActivity.getString(ResourceIds.stringId("sodk_editor_my_documents2")) + typeName.substring(absolutePath2.length());
        }
        longName.setText(typeName);
        longName.setTextColor(explorerActivity.getBaseContext().getColor(ResourceIds.colorId("sodk_explorer_preview_text_color")));
        SOTextView shortName = (SOTextView) explorerActivity.findViewById(ResourceIds.viewId("preview_short_name"));
        shortName.setText(name);
        shortName.setTextColor(explorerActivity.getBaseContext().getColor(ResourceIds.colorId("sodk_explorer_preview_text_color")));
        ((SOTextView) explorerActivity.findViewById(ResourceIds.viewId("preview_file_size_string"))).setText(String.format("%.1f KB", Float.valueOf(appFile.size / 1000.0f)));
        PoolOwner poolOwner = PoolOwner.instance;
        // The last-viewed time starts as the file's own timestamp. If PoolOwner holds a state for
        // the file id, that state's lastAccess replaces it.
        long lastViewed = appFile.timestamp;
        DocumentSource state = poolOwner.getState(appFile.id);
        if (state != null) {
            lastViewed = state.lastAccess;
        }
        ((SOTextView) explorerActivity.findViewById(ResourceIds.viewId("preview_last_viewed_string"))).setText(new SimpleDateFormat("d/M/yyyy HH:mm").format(new Date(lastViewed)));
        explorerActivity.printButton.setEnabled(true);
        RecyclerView recyclerView = explorerActivity.previewPager;
        // Each preview gets a fresh adapter, so no page data from an earlier preview carries over.
        recyclerView.setAdapter(new PreviewAdapter(recyclerView, new EditorKeyHandler(explorerActivity), new PageClickHandler(explorerActivity), new W0_2(explorerActivity, 2)));
        explorerActivity.previewPager.addOnScrollListener(new PreviewScrollListener(explorerActivity, 1));
        PreviewAdapter previewAdapter = (PreviewAdapter) explorerActivity.previewPager.getAdapter();
        String docPath = appFile.id;
        // The adapter's page lists are reset before the session is attached, so the first page
        // callback starts from empty lists.
        previewAdapter.bitmaps = new ArrayList();
        previewAdapter.pageList = new ArrayList();
        previewAdapter.pendingPages = new LinkedList();
        SODocSession session = new SODocSession(explorerActivity, SODocFactory.create(explorerActivity, docPath));
        previewAdapter.docSession = session;
        // The listener is set before openDoc(). If the session has already loaded its pages it gets
        // them at once, because otherwise it would wait for a load that already happened.
        session.listener = new j_2(previewAdapter, false, explorerActivity, 23);
        if (session.isComplete) {
            session.listener.onPageLoaded(session.pageCount);
        }
        // The document is opened by its id, the path on disk. ready copies isOpen immediately
        // after the call.
        previewAdapter.docSession.openDoc(docPath);
        previewAdapter.ready = previewAdapter.docSession.isOpen;
        if (!previewAdapter.ready) {
            return;
        }
        String docExtension = FileUtil.getExtension(appFile.id);
        // The present button is shown only for ppt and pptx. This check ignores case and reads the
        // extension from the id, not from the display path.
        if (!docExtension.equalsIgnoreCase("ppt") && !docExtension.equalsIgnoreCase("pptx")) {
            explorerActivity.presentButton.setVisibility(8);
        } else {
            explorerActivity.presentButton.setVisibility(0);
        }
        // Print is offered only when the document itself allows printing and the configuration
        // enables normal or secure printing.
        if (((PreviewAdapter) explorerActivity.previewPager.getAdapter()).docSession.doc.canPrint() && (explorerActivity.configOptions.isPrintingEnabled() || explorerActivity.configOptions.isSecurePrintingEnabled())) {
            explorerActivity.printButton.setVisibility(0);
        } else {
            explorerActivity.printButton.setVisibility(8);
        }
        explorerActivity.updatePreviewLayout();
    }

    /**
     * Extracts the asset named by the entry's iconName and opens the extracted copy. A null result
     * from extractAsset shows an error message naming the asset.
     */
    public static void openTemplate(ExplorerActivity explorerActivity, TemplateEntry templateEntry) {
        String path = FileUtil.extractAsset(explorerActivity.getBaseContext(), (String) templateEntry.iconName);
        if (path != null) {
            explorerActivity.openDocument(path);
            return;
        }
        DialogUtils.showMessage(explorerActivity, "", explorerActivity.getString(ResourceIds.stringId("sodk_editor_error_opening")) + ((String) templateEntry.iconName));
    }

    /**
     * Replaces each run of whitespace with a single newline so the label spreads over several
     * lines. "Open  with" becomes "Open" and "with" on two lines, and leading whitespace produces
     * a leading newline.
     */
    public static void wrapButtonText(ToolbarButton toolbarButton) {
        String charSequence = toolbarButton.getText().toString();
        String str = new String();
        boolean afterSpace = false;
        for (int i = 0; i < charSequence.length(); i++) {
            char charAt = charSequence.charAt(i);
            if (Character.isWhitespace(charAt)) {
                if (!afterSpace) {
                    str = StringUtil.concat(str, "\n");
                }
                afterSpace = true;
            } else {
                str = str + charAt;
                afterSpace = false;
            }
        }
        toolbarButton.setText(str);
    }

    /**
     * Inflates one breadcrumb button and appends it to both the bar and breadcrumbButtons. With no
     * label given, the file's path is the text. The tag carries the AppFile, which is null for the
     * root.
     */
    public final void addBreadcrumb(AppFile appFile, String str, LinearLayout linearLayout) {
        Button button = (Button) LayoutInflater.from(this).inflate(ResourceIds.layoutId("sodk_breadcrumb_button"), null);
        if (str == null) {
            str = appFile.path;
        }
        button.setText(str);
        button.setTag(appFile);
        button.setOnClickListener(new ExplorerClickListener(this, 0));
        linearLayout.addView(button);
        this.breadcrumbButtons.add(button);
    }

    /**
     * Asks for a new name without the extension: "report.docx" with extension "docx" is cut to 11
     * - 4 - 1 = 6 characters, giving "report". The extension and the fromPreview flag go to
     * RenameDialogClickListener. A name with no extension is offered whole.
     */
    public final void showRenameDialog(AppFile appFile, boolean fromPreview) {
        String str = appFile.path;
        String extension = FileUtil.getExtension(str);
        if (extension != null && !extension.isEmpty()) {
            str = str.substring(0, (str.length() - extension.length()) - 1);
        }
        final SOEditText sOEditText = new SOEditText(this);
        sOEditText.setText(str);
        // Places the cursor after the last character of the suggested name.
        sOEditText.setSelection(str.length());
        sOEditText.setSingleLine();
        String format = String.format(getString(ResourceIds.stringId("sodk_editor_enter_a_new_name")), str);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, ResourceIds.styleId("sodk_dialog_style"));
        int renameId = ResourceIds.stringId("sodk_editor_rename");
        // The positive button takes the string resource id directly and the negative button takes
        // the resolved string. Both render as the resource text.
        builder.setTitle(getString(renameId)).setMessage(format).setView(sOEditText).setPositiveButton(renameId, new RenameDialogClickListener(this, sOEditText, this, appFile, fromPreview, extension)).setNegativeButton(getString(ResourceIds.stringId("sodk_editor_cancel")), new HideKeyboardClickListener(1, this, sOEditText)).show();
    }

    /**
     * Opens a file path in AppNUIActivity with a file URI, a VIEW action and START_PAGE 1. It
     * marks the launch as coming from the explorer and uses request code 1, the same as every
     * other launch here.
     */
    public final void openDocument(String str) {
        DialogUtils.hideKeyboard(this);
        Uri fromFile = Uri.fromFile(new File(str));
        Intent intent = new Intent(this, AppNUIActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(fromFile);
        intent.putExtra("STARTED_FROM_EXPLORER", true);
        intent.putExtra("START_PAGE", 1);
        startActivityForResult(intent, 1);
    }

    /**
     * Tab 1 selects create-new and tab 2 selects templates. Each shows its own sub-panel and hides
     * the other, and any other value leaves both untouched.
     */
    public final void selectTemplatesTab(int i) {
        int templatesPanel = ResourceIds.viewId("templates_sub_panel");
        int templatesHeader = ResourceIds.viewId("templates_header");
        int createNewPanel = ResourceIds.viewId("create_new_sub_panel");
        int createNewHeader = ResourceIds.viewId("create_new_header");
        if (i == 1) {
            findViewById(createNewHeader).setSelected(true);
            findViewById(createNewPanel).setVisibility(0);
            findViewById(templatesHeader).setSelected(false);
            findViewById(templatesPanel).setVisibility(8);
        } else if (i == 2) {
            findViewById(createNewHeader).setSelected(false);
            findViewById(createNewPanel).setVisibility(8);
            findViewById(templatesHeader).setSelected(true);
            findViewById(templatesPanel).setVisibility(0);
        }
    }

    /**
     * Works like openTemplate but takes the asset name directly. Extraction failure shows the same
     * error message.
     */
    public final void openPath(String str) {
        String path = FileUtil.extractAsset(getBaseContext(), str);
        if (path != null) {
            openDocument(path);
            return;
        }
        DialogUtils.showMessage(this, "", getString(ResourceIds.stringId("sodk_editor_error_opening")) + str);
    }

    /**
     * Opens ChoosePathActivity seeded with the file's path. The choice comes back to a
     * ChoosePathCallback that holds the file.
     */
    public final void showCopyDialog(AppFile appFile) {
        ChoosePathActivity.show(this, 3, false, new ChoosePathCallback(this, appFile), appFile.path);
    }

    /**
     * Shares the file on disk through a FileProvider content URI whose authority is the package
     * name plus ".provider". The chooser intent grants read access to that URI. A missing file and
     * a provider failure both show the same no-documents message.
     */
    public final void shareDocument(AppFile appFile) {
        // Existence is checked on id, which is the path on disk; path is used only for
        // display.
        boolean exists = FileUtil.fileExists(appFile.id);
        int noDocumentsId = ResourceIds.stringId("sodk_editor_no_documents_found");
        int errorTitleId = ResourceIds.stringId("sodk_editor_share_error_title");
        if (exists) {
            File file = new File(appFile.id);
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            } catch (Exception unused) {
                DialogUtils.showMessage(this, getString(errorTitleId), getString(noDocumentsId));
                return;
            }
            String uriText = uri.toString();
            // The extension is taken from the content URI string, which still ends with the file's
            // name.
            String extension = FileUtil.getExtension(uriText);
            String mimeTypeFromExtension = null;
            if (extension != null) {
                mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            // These three fallbacks apply only when MimeTypeMap has no type for the extension.
            if (mimeTypeFromExtension == null) {
                if (extension.compareToIgnoreCase("xps") == 0) {
                    mimeTypeFromExtension = "application/vnd.ms-xpsdocument";
                }
                if (extension.compareToIgnoreCase("cbz") == 0) {
                    mimeTypeFromExtension = "application/x-cbz";
                }
                if (extension.compareToIgnoreCase("svg") == 0) {
                    mimeTypeFromExtension = "image/svg+xml";
                }
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType(mimeTypeFromExtension);
            // The receiving app may read the shared content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(ResourceIds.stringId("sodk_editor_share_with"))));
            return;
        }
        DialogUtils.showMessage(this, getString(errorTitleId), getString(noDocumentsId));
    }

    /**
     * Rebuilds toolbarButtons from scratch. Copy, delete, rename and present are always added.
     * Share is added and shown only when sharing is enabled, and hidden otherwise. Print is added
     * and shown only when normal or secure printing is enabled. configOptions must already be set,
     * which onCreate does before set-up.
     */
    public final void updateToolbarButtons() {
        this.toolbarButtons = new ArrayList();
        this.toolbarButtons.add(this.copyButton);
        this.toolbarButtons.add(this.deleteButton);
        this.toolbarButtons.add(this.renameButton);
        this.toolbarButtons.add(this.presentButton);
        if (this.shareButton != null) {
            if (this.configOptions.isShareEnabled()) {
                this.shareButton.setVisibility(0);
                this.toolbarButtons.add(this.shareButton);
            } else {
                this.shareButton.setVisibility(8);
            }
        }
        if (this.printButton != null) {
            if (!this.configOptions.isPrintingEnabled() && !this.configOptions.isSecurePrintingEnabled()) {
                this.printButton.setVisibility(8);
                return;
            }
            this.printButton.setVisibility(0);
            this.toolbarButtons.add(this.printButton);
        }
    }

    /**
     * Builds the screen, and the order of steps matters. The layout must be set before any view is
     * found. sortMenu is assigned before showPanel(1) uses it. FileUtil and PoolOwner are
     * initialised before loadRecentDocuments reads PoolOwner's preferences. The no-recent text
     * exists before refreshRecent hides or shows it.
     */
    public final void setUpViews() {
        this.viewInitialized = true;
        setContentView(ResourceIds.layoutId("sodk_explorer"));
        File documentsDir = FileUtil.getDocumentsDir(this);
        // mkdir creates only the last directory level, and a failure is not checked here.
        if (!documentsDir.exists()) {
            documentsDir.mkdir();
        }
        this.pageCounter = (SOTextView) findViewById(ResourceIds.viewId("preview_page_counter"));
        this.copyButton = (ToolbarButton) findViewById(ResourceIds.viewId("preview_copy_button"));
        this.deleteButton = (ToolbarButton) findViewById(ResourceIds.viewId("preview_delete_button"));
        this.printButton = (ToolbarButton) findViewById(ResourceIds.viewId("preview_print_button"));
        this.renameButton = (ToolbarButton) findViewById(ResourceIds.viewId("preview_rename_button"));
        this.shareButton = (ToolbarButton) findViewById(ResourceIds.viewId("preview_share_button"));
        this.presentButton = (ToolbarButton) findViewById(ResourceIds.viewId("preview_present_button"));
        // Set once the preview toolbar buttons have been looked up.
        this.layoutReady = true;
        wrapButtonText(this.copyButton);
        wrapButtonText(this.deleteButton);
        wrapButtonText(this.printButton);
        wrapButtonText(this.renameButton);
        wrapButtonText(this.shareButton);
        wrapButtonText(this.presentButton);
        updateToolbarButtons();
        FileUtil.initialize(this);
        PoolOwner.init(this);
        DocumentSource autoOpenState = null;
        currentFile = null;
        TemplateEntry[] templateEntryArr = createNewTemplates;
        templateEntryArr[0] = new TemplateEntry("document-blank.docx", "docx-2007.png", "Document.docx");
        templateEntryArr[1] = new TemplateEntry("presentation-blank.pptx", "pptx-2007.png", "Presentation.pptx");
        templateEntryArr[2] = new TemplateEntry("spreadsheet-blank.xlsx", "xlsx-2007.png", "Spreadsheet.xlsx");
        templateEntryArr[3] = new TemplateEntry("document-office2003.doc", "doc-1997.png", "2003 document.doc", "Document.docx");
        templateEntryArr[4] = new TemplateEntry("presentation-office2003.ppt", "ppt-1997.png", "2003 presentation.ppt", "Presentation.pptx");
        templateEntryArr[5] = new TemplateEntry("spreadsheet-office2003.xls", "xls-1997.png", "2003 spreadsheet.xls", "Spreadsheet.xlsx");
        TemplateEntry[] templateEntryArr2 = templateItems;
        templateEntryArr2[0] = new TemplateEntry("template-docx-a.docx", "template-docx-a.png", "Resume.docx");
        templateEntryArr2[1] = new TemplateEntry("template-docx-b.docx", "template-docx-b.png", "Report II.docx");
        templateEntryArr2[2] = new TemplateEntry("template-pptx-a.pptx", "template-pptx-a.png", "Dark II.pptx");
        templateEntryArr2[3] = new TemplateEntry("template-pptx-b.pptx", "template-pptx-b.png", "Light II.pptx");
        templateEntryArr2[4] = new TemplateEntry("template-xlsx-a.xlsx", "template-xlsx-a.png", "Expenses II.xlsx");
        templateEntryArr2[5] = new TemplateEntry("template-xlsx-b.xlsx", "template-xlsx-b.png", "Invoice.xlsx");
        templateEntryArr2[6] = new TemplateEntry("document-letter.docx", "document-letter.png", "Letter.docx");
        templateEntryArr2[7] = new TemplateEntry("document-report.docx", "document-report.png", "Report I.docx");
        templateEntryArr2[8] = new TemplateEntry("presentation-dark-amber.pptx", "presentation-dark-amber.png", "Dark I.pptx");
        templateEntryArr2[9] = new TemplateEntry("presentation-light-bubbles.pptx", "presentation-light-bubbles.png", "Light I.pptx");
        templateEntryArr2[10] = new TemplateEntry("spreadsheet-chart-data.xlsx", "spreadsheet-chart-data.png", "Chart.xlsx");
        templateEntryArr2[11] = new TemplateEntry("spreadsheet-expense-budget.xlsx", "spreadsheet-expense-budget.png", "Expenses I.xlsx");
        // The sort menu is looked up and given its listener before showPanel(1), which resets and
        // shows it.
        SortOrderMenu sortOrderMenu = (SortOrderMenu) findViewById(ResourceIds.viewId("sort_menu"));
        this.sortMenu = sortOrderMenu;
        sortOrderMenu.setSortOrderListener(new DocCallbackAdapter(this, 0));
        // handler is still null at this point, so the postRefresh inside showPanel does nothing on
        // first set-up. The explicit postRefresh further down does the first refresh.
        showPanel(1);
        selectTemplatesTab(1);
        int color = getColor(ResourceIds.colorId("sodk_filegrid_template_text"));
        SOFileGrid sOFileGrid = (SOFileGrid) findViewById(ResourceIds.viewId("create_new_grid"));
        ExplorerGridAdapter explorerGridAdapter = new ExplorerGridAdapter(getBaseContext(), createNewTemplates, color);
        sOFileGrid.setAdapter(explorerGridAdapter);
        sOFileGrid.setListener(new FileOpenCallback(this, explorerGridAdapter, 0));
        SOFileGrid sOFileGrid2 = (SOFileGrid) findViewById(ResourceIds.viewId("templates_grid"));
        ExplorerGridAdapter explorerGridAdapter2 = new ExplorerGridAdapter(getBaseContext(), templateItems, color);
        sOFileGrid2.setAdapter(explorerGridAdapter2);
        sOFileGrid2.setListener(new FileOpenCallback(this, explorerGridAdapter2, 1));
        // refreshRecent below builds another adapter from a fresh load and replaces this one. That
        // second call also sets the no-recent text.
        TemplateEntry[] loadRecentDocuments = loadRecentDocuments();
        this.recentGrid = (SOFileGrid) findViewById(ResourceIds.viewId("recent_grid"));
        int color2 = getColor(ResourceIds.colorId("sodk_filegrid_default_text"));
        ExplorerGridAdapter explorerGridAdapter3 = new ExplorerGridAdapter(getBaseContext(), loadRecentDocuments, color2);
        this.recentAdapter = explorerGridAdapter3;
        this.recentGrid.setAdapter(explorerGridAdapter3);
        this.recentGrid.setListener(new StoragePermissionHandler(this, this));
        findViewById(ResourceIds.viewId("storage_icon")).setOnClickListener(new ExplorerClickListener(this, 1));
        // The pager's layout manager starts with no pending saved state, at position 0.
        PreviewLayoutManager previewLayoutManager = new PreviewLayoutManager(0, false);
        previewLayoutManager.pendingState = null;
        previewLayoutManager.setInitialPosition(0);
        this.previewPager = (RecyclerView) findViewById(ResourceIds.viewId("preview_pager"));
        this.previewPager.setLayoutManager(previewLayoutManager);
        this.previewPager.setItemAnimator(new android.supportv1.v7.widget.U_2());
        this.fileListView = (ExplorerListView) findViewById(ResourceIds.viewId("fileListView"));
        this.fileListView.setOnItemClickListener(new ExplorerItemClickListener(this, 2));
        FileListAdapter fileListAdapter = new FileListAdapter(getLayoutInflater());
        this.fileListAdapter = fileListAdapter;
        this.fileListView.setAdapter(fileListAdapter);
        this.noDocumentsText = (SOTextView) findViewById(ResourceIds.viewId("explorer_no_documents_found"));
        this.noRecentText = (SOTextView) findViewById(ResourceIds.viewId("no_recent_documents_found"));
        this.handler = new Handler();
        this.refreshTask = new TaskRunnable(this, false, this, 21);
        final View mainLayout = findViewById(ResourceIds.viewId("main_explorer_layout"));
        if (mainLayout != null) {
            // The listener runs on each global layout pass of the main layout.
            // onConfigurationChanged registers another one.
            mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, mainLayout, this, 0));
        }
        findViewById(ResourceIds.viewId("menu")).setOnTouchListener(new ExplorerTouchListener(this, 0));
        findViewById(ResourceIds.viewId("menu2")).setOnTouchListener(new ExplorerTouchListener(this, 1));
        findViewById(ResourceIds.viewId("menu3")).setOnTouchListener(new ExplorerTouchListener(this, 2));
        this.searchInput = (SOEditText) findViewById(ResourceIds.viewId("explorer_search_text_input"));
        // The same watcher instance is reused, so onResume's remove-then-add keeps a single copy
        // on the edit text.
        if (this.searchWatcher == null) {
            this.searchWatcher = new MultiTextWatcher(this, 3);
        }
        SOEditText sOEditText = this.searchInput;
        if (sOEditText != null) {
            sOEditText.addTextChangedListener(this.searchWatcher);
        }
        this.searchInput.setOnEditorActionListener(new EditorKeyHandler(this));
        ((ImageView) findViewById(ResourceIds.viewId("search_text_clear"))).setOnClickListener(new ExplorerClickListener(this, 2));
        ((ImageView) findViewById(ResourceIds.viewId("search_icon"))).setOnClickListener(new ExplorerClickListener(this, 3));
        // This is the first refresh that actually gets posted, because the handler now exists.
        postRefresh();
        refreshRecent();
        if (mainLayout != null) {
            mainLayout.setVisibility(0);
        }
        // The general preference autoOpen may hold a serialized DocumentSource. It is cleared
        // before the launch, so it opens at most once. A state whose file no longer exists is
        // dropped without opening. A state with no path opens with START_PAGE 0 and the state
        // passed as STATE.
        String autoOpen = DialogUtils.getStringPreference(DialogUtils.getPreferences(this, "general"), "autoOpen", "");
        if (autoOpen != null && !autoOpen.isEmpty()) {
            autoOpenState = DocumentSource.fromString(autoOpen, PoolOwner.instance);
        }
        if (autoOpenState != null) {
            DialogUtils.setStringPreference(DialogUtils.getPreferences(this, "general"), "autoOpen", "");
            String str = autoOpenState.path;
            if (str == null || str.isEmpty() || FileUtil.fileExists(autoOpenState.path)) {
                DialogUtils.hideKeyboard(this);
                Intent intent = new Intent(this, AppNUIActivity.class);
                intent.setAction("android.intent.action.VIEW");
                intent.putExtra("STARTED_FROM_EXPLORER", true);
                intent.putExtra("START_PAGE", 0);
                intent.putExtra("STATE", DocumentSource.serialize(autoOpenState));
                startActivityForResult(intent, 1);
            }
        }
        AnalyticsHelper.track(this);
    }

    /**
     * Hides the cover and restores the right panel's margin. The menu panel itself is hidden only
     * on a phone layout, so larger layouts keep it beside the content.
     */
    public final void closeMenuPanel() {
        View menuPanel = findViewById(ResourceIds.viewId("menu_panel"));
        View rightPanel = findViewById(ResourceIds.viewId("right_panel"));
        findViewById(ResourceIds.viewId("menu_cover")).setVisibility(8);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightPanel.getLayoutParams();
        layoutParams.rightMargin = 0;
        rightPanel.setLayoutParams(layoutParams);
        if (DialogUtils.isPhoneLayout(this)) {
            menuPanel.setVisibility(8);
        }
    }

    /**
     * Captures the preview's first visible position now, before the next layout changes it. A
     * PreviewLayoutListener then gets that position along with the adapter and container. Nothing
     * happens without a pager or an adapter.
     */
    public final void updatePreviewLayout() {
        RecyclerView recyclerView = this.previewPager;
        if (recyclerView != null) {
            PreviewAdapter previewAdapter = (PreviewAdapter) recyclerView.getAdapter();
            if (previewAdapter == null) {
                return;
            }
            int firstVisible = previewAdapter.computeVisibleRange().firstVisible;
            View container = findViewById(ResourceIds.viewId("preview_pager_container"));
            container.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this, container, previewAdapter, firstVisible));
        }
    }

    /**
     * Turns every key in PoolOwner's preferences into a recent entry. Each key is paired with its
     * stored state, the pairs are sorted with SortComparator(5), and an entry is kept only when
     * both the document and its cached thumbnail exist. Entries whose files are gone are deleted
     * from storage, along with their thumbnail.
     */
    public final TemplateEntry[] loadRecentDocuments() {
        PoolOwner poolOwner = PoolOwner.instance;
        ArrayList arrayList = new ArrayList();
        SharedPreferences sharedPreferences = PoolOwner.preferences;
        // onCreate assigns a persistent storage when AppNUIActivity has none, so this normally
        // passes once the activity is created.
        if (DialogUtils.persistentStorage == null) {
            Log.d("Utilities", "No implementation of the SOPersistentStorage interface found");
            throw new RuntimeException();
        }
        Map all = sharedPreferences.getAll();
        if (all != null) {
            for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
                NamedRef namedRef = new NamedRef();
                namedRef.target = poolOwner.getState((String) entry.getKey());
                namedRef.name = (String) entry.getKey();
                arrayList.add(namedRef);
            }
        }
        Collections.sort(arrayList, new SortComparator(5));
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            NamedRef namedRef2 = (NamedRef) arrayList.get(i);
            DocumentSource documentSource = namedRef2.target;
            if (documentSource != null) {
                // Documents opened from the temporary folder are not listed.
                if (documentSource.path.contains(FileUtil.getTempPath(this))) {
                    continue;
                }
                // States from the temporary folder and states without foreign data are skipped but
                // left in storage. Only the checks below remove entries.
                String str = documentSource.foreignData;
                if (str == null) {
                    continue;
                }
                // The foreign data is the file record (AppFile.toString()), and its id is the path
                // checked on disk below. The entry is named by the state's name.
                AppFile file = AppFile.fromSerialized(str).withPath(documentSource.getName());
                String str2 = file.id;
                String thumbnailPath = documentSource.cachePath;
                // Both the document and its thumbnail must exist. The entry's iconName, title and
                // displayName are all the file name, its path is the thumbnail and its value is
                // the AppFile.
                if (FileUtil.fileExists(str2) && FileUtil.fileExists(thumbnailPath)) {
                    String name = file.path;
                    TemplateEntry templateEntry = new TemplateEntry();
                    templateEntry.iconName = name;
                    templateEntry.path = thumbnailPath;
                    templateEntry.title = name;
                    templateEntry.altName = null;
                    templateEntry.value = file;
                    templateEntry.displayName = name;
                    arrayList2.add(templateEntry);
                    continue;
                }
            }
            // Forget entries whose document or thumbnail no longer exists.
            PoolOwner.removeState(namedRef2.name);
            if (documentSource != null) {
                documentSource.deleteThumbnail();
            }
        }
        TemplateEntry[] templateEntryArr = new TemplateEntry[arrayList2.size()];
        arrayList2.toArray(templateEntryArr);
        return templateEntryArr;
    }

    /**
     * Queues refreshTask on the main-thread handler, so the refresh runs after the current event
     * finishes. Before setUpViews the handler is null and nothing is queued.
     */
    public final void postRefresh() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(this.refreshTask);
        }
    }

    /**
     * Reloads the recent list and swaps in a new grid adapter, showing the no-recent text when the
     * list is empty.
     */
    public final void refreshRecent() {
        TemplateEntry[] loadRecentDocuments = loadRecentDocuments();
        int color = getBaseContext().getColor(ResourceIds.colorId("sodk_filegrid_default_text"));
        this.recentAdapter = new ExplorerGridAdapter(getBaseContext(), loadRecentDocuments, color);
        this.recentGrid.setAdapter(this.recentAdapter);
        this.noRecentText.setVisibility(loadRecentDocuments.length == 0 ? 0 : 8);
    }

    /**
     * Back is handled in priority order. An open preview is torn down and the last panel returns.
     * An open phone menu closes. A storage view below the root goes up a level. Otherwise the task
     * moves to the background, which keeps the activity instead of finishing it.
     */
    @Override
    public final void onBackPressed() {
        if (findViewById(ResourceIds.viewId("preview_panel")).getVisibility() == 0) {
            PreviewAdapter previewAdapter = (PreviewAdapter) this.previewPager.getAdapter();
            previewAdapter.reset();
            SODocSession sODocSession = previewAdapter.docSession;
            if (sODocSession != null) {
                sODocSession.abort();
                SODocSession sODocSession2 = previewAdapter.docSession;
                // The session fields are cleared only after this thread check, and the document is
                // released at most once because the reference is nulled.
                DialogUtils.ensureUiThread();
                sODocSession2.isOpen = false;
                // Detaching the listener stops the old session from reporting to the adapter after
                // it is dropped.
                sODocSession2.listener = null;
                SODoc doc = sODocSession2.doc;
                if (doc != null) {
                    doc.release();
                    sODocSession2.doc = null;
                }
                previewAdapter.docSession = null;
            }
            showPanel(this.panelMode);
            return;
        }
        View menuPanel = findViewById(ResourceIds.viewId("menu_panel"));
        if (DialogUtils.isPhoneLayout(this) && menuPanel.getVisibility() == 0) {
            closeMenuPanel();
            return;
        }
        // More than one breadcrumb button means the view sits below the storage root, so there is
        // a parent to go to.
        if (findViewById(ResourceIds.viewId("storage_panel")).getVisibility() == 0 && this.breadcrumbButtons.size() > 1) {
            // Go up one folder by clicking the parent breadcrumb.
            ((Button) ArrayUtil.fromEnd(2, this.breadcrumbButtons)).performClick();
            return;
        }
        // true moves the task back even when this activity is not its root.
        moveTaskToBack(true);
    }

    public void onClickBuyPro(View view) {
    }

    public void onClickControlCopy(View view) {
        // Row buttons carry their FileListItem as the view tag, and all the onClickControl
        // handlers read the file from it.
        showCopyDialog(((FileListItem) view.getTag()).file);
    }

    public void onClickControlDelete(View view) {
        AppFile appFile = ((FileListItem) view.getTag()).file;
        String str = appFile.path;
        int h = ResourceIds.stringId("sodk_editor_delete");
        // A file marked isReadOnly gets only a message and no delete dialog.
        if (appFile.isReadOnly) {
            String message = String.format(getString(ResourceIds.stringId("sodk_editor_is_a_directory")), str);
            DialogUtils.showMessage(this, getString(h), message);
            return;
        }
        String message = String.format(getString(ResourceIds.stringId("sodk_editor_do_you_really_want_to_delete")), str);
        String title = getString(h);
        String positiveLabel = getString(h);
        String negativeLabel = getString(ResourceIds.stringId("sodk_editor_cancel"));
        // DeleteFileRunnable runs when the user confirms. No action is given for cancel.
        DialogUtils.showYesNoDialog(this, new DeleteFileRunnable(this, appFile, this), null, title, message, positiveLabel, negativeLabel);
    }

    public void onClickControlLogout(View view) {
        Object[] objArr = new Object[1];
        AppFile appFile = ((FileListItem) view.getTag()).file;
        // The logout message takes no arguments, while the title is formatted with the file's
        // path. ActivityTask runs on confirm and ExplorerRunnable on cancel.
        String message = String.format(getString(ResourceIds.stringId("sodk_editor_confirm_logout_message")));
        String titleFormat = getString(ResourceIds.stringId("sodk_editor_confirm_logout_title"));
        objArr[0] = appFile.path;
        String title = String.format(titleFormat, objArr);
        String positiveLabel = getString(ResourceIds.stringId("sodk_editor_log_out"));
        String negativeLabel = getString(ResourceIds.stringId("sodk_editor_cancel"));
        DialogUtils.showYesNoDialog(this, new ActivityTask(this, false, appFile, 19), new ExplorerRunnable(this), title, message, positiveLabel, negativeLabel);
    }

    public void onClickControlRename(View view) {
        showRenameDialog(((FileListItem) view.getTag()).file, false);
    }

    public void onClickControlShare(View view) {
        final AppFile appFile = ((FileListItem) view.getTag()).file;
        // Sharing waits for appFile.download and continues in the callback passed to it.
        appFile.download(new u4_2(this, appFile, this, 7));
    }

    public void onClickCreateHeader(View view) {
        selectTemplatesTab(1);
    }

    public void onClickCreateNew(View view) {
        closeMenuPanel();
        showPanel(3);
    }

    public void onClickGettingStarted(View view) {
        // Opens the asset named by that string resource, through the same extract-and-open path as
        // the user guide.
        openPath(getString(2131623936));
    }

    public void onClickMenuCover(View view) {
        closeMenuPanel();
    }

    public void onClickPreviewGoBack(View view) {
        // Tears down the preview exactly as back does, then returns to panelMode.
        PreviewAdapter previewAdapter = (PreviewAdapter) this.previewPager.getAdapter();
        previewAdapter.reset();
        SODocSession sODocSession = previewAdapter.docSession;
        if (sODocSession != null) {
            sODocSession.abort();
            SODocSession sODocSession2 = previewAdapter.docSession;
            DialogUtils.ensureUiThread();
            sODocSession2.isOpen = false;
            sODocSession2.listener = null;
            if (sODocSession2.doc != null) {
                sODocSession2.doc.release();
                sODocSession2.doc = null;
            }
            previewAdapter.docSession = null;
        }
        showPanel(this.panelMode);
    }

    /**
     * Reloads the recent list before the panel is shown. showPanel(2) reloads it again.
     */
    public void onClickRecent(View view) {
        closeMenuPanel();
        refreshRecent();
        showPanel(2);
    }

    public void onClickRestorePurchase(View view) {
    }

    /**
     * Shows storage, which posts a refresh, and then posts another.
     */
    public void onClickStorage(View view) {
        closeMenuPanel();
        showPanel(1);
        postRefresh();
    }

    public void onClickSubscribeMonth(View view) {
    }

    public void onClickSubscribeYear(View view) {
    }

    /**
     * Calls the static show(Activity) on DoSupportActivity through reflection. Each failure type
     * logs its own message. InvocationTargetException keeps the default message, and
     * ClassNotFoundException returns without logging.
     */
    public void onClickSupport(View view) {
        String concat = "onClickSupport: InvocationTargetException";
        try {
            // The unreachable throw lets the ClassNotFoundException clause compile. Java rejects a
            // catch for a checked exception that the try block cannot throw.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class[] parameterTypes = {Activity.class};
            DoSupportActivity.class.getMethod("show", parameterTypes).invoke(null, this);
            return;
        } catch (LinkageError unused) {
            concat = "onClickSupport:  LinkageError";
        } catch (NoSuchMethodException unused2) {
            concat = "onClickSupport: NoSuchMethodException";
        } catch (SecurityException unused3) {
            concat = "onClickSupport: SecurityException";
        } catch (IllegalAccessException unused4) {
            concat = "onClickSupport: IllegalAccessException";
        } catch (InvocationTargetException unused5) {
        } catch (ClassNotFoundException unused6) {
            return;
        }
        Log.e("ExplorerActivity", concat);
    }

    public void onClickTemplatesHeader(View view) {
        selectTemplatesTab(2);
    }

    public void onClickUserGuide(View view) {
        openPath(getString(ResourceIds.stringId("USER_GUIDE")));
    }

    /**
     * After a configuration change, the preview position is captured again and another layout
     * listener is added to the main layout.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updatePreviewLayout();
        View mainLayout = findViewById(ResourceIds.viewId("main_explorer_layout"));
        if (mainLayout == null) {
            return;
        }
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, mainLayout, this, 0));
    }

    /**
     * Installs a default persistent storage and print helper on both AppNUIActivity and
     * DialogUtils when AppNUIActivity has none. It reads the configuration and then either builds
     * the views or requests the write-storage permission with request code 1.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppNUIActivity.persistentStorage == null) {
            DialogUtils.persistentStorage = AppNUIActivity.persistentStorage = new EmptyHolder();
        }
        if (AppNUIActivity.printHelper == null) {
            DialogUtils.printHelper = AppNUIActivity.printHelper = new PrintHelper();
        }
        this.configOptions = ConfigOptions.a();
        getIntent().getExtras();
        if (PermissionUtil.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The views are set up once the storage permission is granted.
            BaseActivity.permissionHandler = new StoragePermissionHandler(this, this);
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (this instanceof android.supportv1.v4.app.a_2) {
                FragmentActivity.b(1);
            }
            requestPermissions(permissions, 1);
        } else {
            setUpViews();
        }
        AnalyticsHelper.track(this);
    }

    @Override
    public final void onPause() {
        // On devices that report this system feature, the printing flag is cleared when the
        // activity pauses.
        if (getPackageManager().hasSystemFeature("org.chromium.arc.device_management")) {
            PrintState.printing = false;
        }
        // The search watcher is detached so text changes while paused do not filter the list.
        // onResume attaches it again.
        TextView searchText = this.searchInput;
        if (searchText != null) {
            MultiTextWatcher watcher = this.searchWatcher;
            if (watcher != null) {
                searchText.removeTextChangedListener(watcher);
            }
        }
        super.onPause();
    }

    public void onPreviewCopy(View view) {
        showCopyDialog(this.previewDocument);
    }

    public void onPreviewDelete(View view) {
        // Confirmation runs ExplorerRunnable with the activity. The message is formatted with the
        // previewed file's path.
        Object[] objArr = {this.previewDocument.path};
        String message = String.format(getString(ResourceIds.stringId("sodk_editor_do_you_really_want_to_delete")), objArr);
        int h = ResourceIds.stringId("sodk_editor_delete");
        String title = getString(h);
        String positiveLabel = getString(h);
        String negativeLabel = getString(ResourceIds.stringId("sodk_editor_cancel"));
        DialogUtils.showYesNoDialog(this, new ExplorerRunnable(this, this), null, title, message, positiveLabel, negativeLabel);
    }

    /**
     * Prints the previewed document only when printing or secure printing is enabled. A missing
     * print helper throws before the try, so that error is not swallowed. With no open session,
     * print gets null.
     */
    public void onPreviewPrint(View view) {
        if (this.configOptions.isPrintingEnabled() || this.configOptions.isSecurePrintingEnabled()) {
            PrintHelper printHelper = DialogUtils.printHelper;
            if (printHelper == null) {
                throw new UnsupportedOperationException();
            }
            try {
                DocumentSource.serialize(PoolOwner.instance.getState(this.previewDocument.id));
                printHelper.setActivity(this);
                SODocSession sODocSession = ((PreviewAdapter) this.previewPager.getAdapter()).docSession;
                printHelper.print(sODocSession == null ? null : sODocSession.doc);
            } catch (Exception unused) {
                // Printing errors are ignored.
            }
        }
    }

    public void onPreviewRename(View view) {
        showRenameDialog(this.previewDocument, true);
    }

    public void onPreviewShare(View view) {
        if (!this.configOptions.isShareEnabled()) {
            return;
        }
        shareDocument(this.previewDocument);
    }

    /**
     * Hands the preview's open session to SlideShowActivity through its static field and flags the
     * intent with SESSION, so the slideshow reuses the loaded document.
     */
    public void onPreviewSlideshow(View view) {
        DialogUtils.hideKeyboard(this);
        SlideShowActivity.session = ((PreviewAdapter) this.previewPager.getAdapter()).docSession;
        Intent intent = new Intent(this, SlideShowActivity.class);
        intent.putExtra("SESSION", true);
        startActivityForResult(intent, 1);
    }

    /**
     * Attaches the search watcher again, rebuilds the toolbar list and refreshes recent documents
     * when that panel is current. After set-up, a pending reload shows panelMode again and
     * returns. Otherwise the storage panel is refreshed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.searchWatcher == null) {
            this.searchWatcher = new MultiTextWatcher(this, 3);
        }
        TextView searchText = this.searchInput;
        if (searchText != null) {
            // setUpViews may have added it already on this start; it is kept once.
            searchText.removeTextChangedListener(this.searchWatcher);
            searchText.addTextChangedListener(this.searchWatcher);
        }
        updateToolbarButtons();
        if (this.panelMode == 2) {
            refreshRecent();
        }
        if (this.viewInitialized) {
            if (this.reloadOnResume) {
                showPanel(this.panelMode);
                this.reloadOnResume = false;
                return;
            }
            if (this.panelMode == 1) {
                postRefresh();
            }
        }
    }

    /**
     * Values 1 to 3 select the matching menu item, show one content panel, show gettingStarted and
     * record panelMode. Value 4 shows only the preview panel and leaves the menu selection,
     * gettingStarted and panelMode unchanged. buy_pro_panel is hidden in every case.
     */
    public final void showPanel(int i) {
        DialogUtils.hideKeyboard(this);
        // The sort menu shows again only on the storage panel.
        this.sortMenu.setVisibility(View.INVISIBLE);
        int e = ResourceIds.viewId("gettingStarted");
        int e2 = ResourceIds.viewId("create_new");
        int e3 = ResourceIds.viewId("recent");
        int e4 = ResourceIds.viewId("storage");
        int e5 = ResourceIds.viewId("buy_pro_panel");
        int e6 = ResourceIds.viewId("create_new_panel");
        int e7 = ResourceIds.viewId("recent_panel");
        int e8 = ResourceIds.viewId("preview_panel");
        int e9 = ResourceIds.viewId("storage_panel");
        if (i == 1) {
            // Showing storage always resets the sort menu to its first item.
            this.sortMenu.selectItem(0);
            this.sortMenu.setVisibility(0);
            findViewById(e4).setSelected(true);
            findViewById(e3).setSelected(false);
            findViewById(e2).setSelected(false);
            findViewById(e9).setVisibility(0);
            findViewById(e8).setVisibility(8);
            findViewById(e7).setVisibility(8);
            findViewById(e6).setVisibility(8);
            findViewById(e5).setVisibility(8);
            findViewById(e).setVisibility(0);
            this.panelMode = i;
            // Storage is refreshed every time it is shown, and recent is reloaded every time it is
            // shown.
            postRefresh();
            return;
        }
        if (i == 2) {
            findViewById(e4).setSelected(false);
            findViewById(e3).setSelected(true);
            findViewById(e2).setSelected(false);
            findViewById(e9).setVisibility(8);
            findViewById(e8).setVisibility(8);
            findViewById(e7).setVisibility(0);
            findViewById(e6).setVisibility(8);
            findViewById(e5).setVisibility(8);
            findViewById(e).setVisibility(0);
            this.panelMode = i;
            refreshRecent();
            return;
        }
        if (i == 3) {
            findViewById(e4).setSelected(false);
            findViewById(e3).setSelected(false);
            findViewById(e2).setSelected(true);
            findViewById(e9).setVisibility(8);
            findViewById(e8).setVisibility(8);
            findViewById(e7).setVisibility(8);
            findViewById(e6).setVisibility(0);
            findViewById(e5).setVisibility(8);
            findViewById(e).setVisibility(0);
            this.panelMode = i;
            return;
        }
        // Any value other than 1 to 4 returns here, having only hidden the keyboard and the sort
        // menu.
        if (i != 4) {
            return;
        }
        findViewById(e9).setVisibility(8);
        findViewById(e8).setVisibility(0);
        findViewById(e7).setVisibility(8);
        findViewById(e6).setVisibility(8);
        findViewById(e5).setVisibility(8);
    }

    /**
     * Passes an already open session to AppNUIActivity through setSession and flags the intent
     * with SESSION. FOREIGN_DATA carries the file's toString form, the same form
     * loadRecentDocuments parses back with AppFile.fromSerialized.
     */
    public final void openSession(SODocSession session, int startPage, AppFile appFile) {
        DialogUtils.hideKeyboard(this);
        Intent intent = new Intent(this, AppNUIActivity.class);
        intent.putExtra("SESSION", true);
        AppNUIActivity.setSession(session);
        intent.putExtra("STARTED_FROM_EXPLORER", true);
        intent.putExtra("START_PAGE", startPage);
        intent.putExtra("FOREIGN_DATA", appFile.toString());
        startActivityForResult(intent, 1);
    }
}
