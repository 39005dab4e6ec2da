/*
 * Hosts a document viewer inside the binding's nuiView, opening the document from the launching
 * intent's data URI and passing lifecycle, key, configuration and activity-result events on to
 * that view. initView installs the shared dialog callbacks and storage once per process through
 * the companion flags, opens the intent, wires the fast scroller and starts the reader-state and
 * ad observers. Leaving goes through finish: while a doc view exists it dismisses dialogs and
 * calls exitViewer, and the done listener set in handleIntent later calls finishReader, which
 * records the file and closes for real. A new intent replaces the document at once or asks first
 * when there are unsaved changes, then rewrites viewModel.filePath so that onResume can close the
 * reader if that file is gone.
 */
package com.artifex.sonui.editor

import actions.FileDialogCallback
import ads.AdManager
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.F0_2
import androidx.core.view.G0_2
import androidx.core.view.H0_2
import androidx.core.view.I0_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.editor.ui.ActivityHolder
import app.editor.ui.DialogUtils
import app.editor.ui.OfficeReaderAction
import app.editor.ui.PrintState
import buttons.DismissAction
import com.artifex.solib.ConfigOptions
import com.artifex.solib.SODoc
import com.elnetra.featuremain.customviews.CustomOfficeFastScroll
import com.elnetra.featuremain.filemanager.domain.PdfFile
import dagger.hilt.android.AndroidEntryPoint
import databinding.SodkEditorDocViewActivityBinding
import dialogs.DocumentDialogHolder
import dialogs.PdfFileDialog
import events.PdfEventManager
import extensions.applySystemBarFlags
import extensions.findRootView
import extensions.showBannerAd
import extensions.viewBinding
import featuremain.R
import files.isProtectedPath
import handlers.EditorCallbacks
import handlers.EditorStorage
import insets.KeyboardController
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.NewIntentAction
import navigation.ExitHandler
import reader.AdEventsObserver
import reader.AdStatesObserver
import reader.LoadTask
import reader.OfficeReaderViewModel
import reader.ReaderStateObserver
import reader.SaveRecentTask
import reader.R as EditorR
import scroll.ScrollerCallback

@Suppress("PackageDirectoryMismatch")
@AndroidEntryPoint
open class BaseOfficeReaderActivity :
    Hilt_BaseOfficeReaderActivity<OfficeReaderViewModel, SodkEditorDocViewActivityBinding>(
        R.layout.sodk_editor_doc_view_activity
    ) {

    @Inject lateinit var pdfEventManager: PdfEventManager

    override val viewModel: OfficeReaderViewModel by viewModels()

    /**
     * Built on first access, which happens in initView, from OfficeReaderAction with argument 0;
     * the cast throws if that action returns anything else.
     */
    val fastScroll: CustomOfficeFastScroll by lazy { OfficeReaderAction(this, 0)() as CustomOfficeFastScroll }

    override val binding: SodkEditorDocViewActivityBinding by viewBinding(this, BindingFactory())

    /**
     * Together with lastKeyCode this drives the key debounce in onKeyDown; -1 means no key has
     * been seen yet.
     */
    private var lastKeyEventTime: Long = 0L
    private var lastKeyCode: Int = -1
    var docDialogHolder: DocumentDialogHolder? = null
    var loadJob: Job? = null
    /** The document's pages were ready once. */
    @JvmField var pagesReady = false
    private var pendingOpen = false

    companion object {
        /**
         * These flags live in the companion, so they are shared by every reader instance for the
         * life of the process.
         */
        var storageInitialized = false
        var callbacksInitialized = false
        var darkMode = false

        /** Records the opened file when it is a regular visible one, then closes the reader. */
        @JvmStatic
        fun finishReader(activity: BaseOfficeReaderActivity) {
            val pdfFile: PdfFile? = activity.viewModel.pdfFile
            if (pdfFile != null && !isProtectedPath(activity, pdfFile.path)) {
                // Building a File normalizes the path string before the hidden-folder check.
                val path = File(pdfFile.path).path
                // Skip files inside hidden folders
                if (!Regex(".*(/\\.).*").matches(path)) {
                    activity.pdfEventManager.onPdfOpened(pdfFile)
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch(block = SaveRecentTask(viewModel, pdfFile, null))
                }
            }
            // A reader reopened through onNewIntent skips the exit handler.
            if (!activity.viewModel.fromNewIntent) {
                ExitHandler.onExit(activity, "")
            }
            // This bypasses the overridden finish; calling finish here would go back into
            // exitViewer while a doc view still exists, and the activity would not close.
            activity.super_finish()
        }
    }

    override fun observeFlows() {
        super.observeFlows()
        // Both observers run in lifecycleScope, so they stop when the activity is destroyed.
        lifecycleScope.launch(
            block = AdEventsObserver(this, (getAdManager() as AdManager).adEvents, null, this)
        )
        lifecycleScope.launch(
            block = AdStatesObserver(this, (getAdManager() as AdManager).adStates, null, this)
        )
    }

    fun showDocDialog() {
        // Nothing is shown until the view model holds a file.
        val doc = viewModel.pdfFile ?: return
        val dialog = PdfFileDialog()
        dialog.pdfFile = doc
        dialog.callback = FileDialogCallback(9, dialog, this)
        dialog.show(supportFragmentManager, PdfFileDialog::class.java.name)
    }

    override fun initView() {
        // The static flags keep later instances from replacing the callbacks and storage that are
        // already installed.
        if (!callbacksInitialized) {
            DialogUtils.callbacks = EditorCallbacks()
            callbacksInitialized = true
        }
        if (!storageInitialized) {
            DialogUtils.storage = EditorStorage()
            storageInitialized = true
        }
        applySystemBarFlags(this, 7)
        // The document is opened before the settings are read; with no URI, handleIntent finishes
        // the activity.
        handleIntent(getIntent())
        darkMode = getAppSettings().isDarkMode()
        fastScroll.setDarkMode(darkMode)
        fastScroll.setLifecycleScope(lifecycleScope)
        fastScroll.setScrollerCallback(ScrollerCallback(this, 15))
        fastScroll.setArrowTouchDown(OfficeReaderAction(this, 1))
        fastScroll.setArrowTouchUp(OfficeReaderAction(this, 2))

        lifecycleScope.launch(block = ReaderStateObserver(this, null))
        // Because getDocView casts safely, no holder is attached if the first child is missing or
        // is not a NUIDocView.
        getDocView()?.activityHolder = ActivityHolder(this)
    }

    override fun trackScreenView() {
        showBannerAd(getAdManager(), this, "view_pdf_bottom")
    }

    fun getDocView(): NUIDocView? = binding.nuiView.getChildAt(0) as? NUIDocView

    fun startLoadJob() {
        // The job is kept so that onDestroy can cancel a load that is still running.
        loadJob = lifecycleScope.launch(block = LoadTask(this, null))
    }

    override fun finish() {
        if (binding.nuiView.docView == null) {
            super.finish()
        } else {
            DialogUtils.dismissDialog()
            exitViewer()
        }
    }

    private fun super_finish() = super.finish()

    override fun exitViewer() {
        // Releases any orientation lock before the interstitial is shown and the view navigates
        // back.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        (getAdManager() as AdManager).showInterstitial(this, "back_in_view_pdf")
        binding.nuiView.docView?.goBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.nuiView.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.nuiView.onConfigurationChange(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window insets controllers picked by API level
        val decorWindow: Window = window
        val decorView: View = window.decorView
        val keyboardController = KeyboardController(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // The same API thresholds choose the controller for both calls: for example, SDK 33 gives
        // H0_2, SDK 28 gives G0_2 and SDK 24 gives F0_2; the first controller receives d(true) and
        // the second receives c(true).
        val insetsController = if (sdkInt >= 35) I0_2(decorWindow, keyboardController)
        else if (sdkInt >= 30) H0_2(decorWindow, keyboardController)
        else if (sdkInt >= 26) G0_2(decorWindow, keyboardController)
        else F0_2(decorWindow, keyboardController)
        insetsController.d(true)
        val otherWindow: Window = window
        val otherDecorView: View = window.decorView
        val otherKeyboardController = KeyboardController(otherDecorView)
        val otherSdkInt = Build.VERSION.SDK_INT
        val otherInsetsController = if (otherSdkInt >= 35) I0_2(otherWindow, otherKeyboardController)
        else if (otherSdkInt >= 30) H0_2(otherWindow, otherKeyboardController)
        else if (otherSdkInt >= 26) G0_2(otherWindow, otherKeyboardController)
        else F0_2(otherWindow, otherKeyboardController)
        otherInsetsController.c(true)
    }

    override fun onDestroy() {
        // The pending load is cancelled before the view and the activity are destroyed.
        loadJob?.cancel(null)
        binding.nuiView.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val eventTime = event.eventTime
        // The same key again within 100 ms is swallowed
        if (lastKeyCode != keyCode || eventTime - lastKeyEventTime > 100L) {
            lastKeyEventTime = eventTime
            lastKeyCode = keyCode
            return binding.nuiView.handleKey(keyCode, event)
        } else {
            return true
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        ConfigOptions.a()
        val docView = binding.nuiView.docView
        val session: SODocSession? = docView?.session
        val doc: SODoc? = session?.doc
        // Ask before replacing a document with unsaved changes
        if (docView != null && session != null && doc != null && docView.docSource != null &&
            (doc.hasBeenModified || docView.docSource.modified)
        ) {
            val title = getString(EditorR.string.sodk_editor_new_intent_title)
            val body = getString(EditorR.string.sodk_editor_new_intent_body)
            val yesButton = getString(EditorR.string.sodk_editor_new_intent_yes_button)
            val noButton = getString(EditorR.string.sodk_editor_new_intent_no_button)

            DialogUtils.showYesNoDialog(
                this,
                NewIntentAction(25, this, newIntent),
                DismissAction(9),
                title,
                body,
                yesButton,
                noButton
            )
        } else {
            // With nothing unsaved, the current document is torn down and the new intent is opened
            // at once.
            binding.nuiView.docView?.tearDown()
            handleIntent(newIntent)
        }
        newIntent.data?.let { data ->
            val path = File.separator
            // Drop the first two segments of the URI path and resolve the rest on external storage
            var uriPath = data.path ?: ""
            // File.separator is "/" on Android. For "/document/primary:Download/a.pdf" the first
            // cut gives "document/primary:Download/a.pdf" and the second gives
            // "primary:Download/a.pdf"; a path with no separator is left unchanged because indexOf
            // returns -1.
            uriPath = uriPath.substring(uriPath.indexOf(path) + 1)
            uriPath = uriPath.substring(uriPath.indexOf(path) + 1)
            viewModel.filePath = Environment.getExternalStorageDirectory().toString() + path + uriPath
            var index = viewModel.filePath.indexOf(":")
            if (index > 0) {
                // A document provider's volume up to the colon is the storage itself:
                // "primary:Download/a.pdf" becomes the storage's "Download/a.pdf".
                viewModel.filePath = Environment.getExternalStorageDirectory().toString() + path +
                    viewModel.filePath.substring(index + 1)
            }
            // Percent-escapes such as %20 are decoded only after the path has been assembled.
            viewModel.filePath = Uri.decode(viewModel.filePath)
            // This flag makes finishReader skip the exit handler.
            viewModel.fromNewIntent = true
        }
    }

    override fun onPause() {
        val nuiView = binding.nuiView
        nuiView.docView?.onPause()
        DialogUtils.hideKeyboard(nuiView.context)
        // The printing flag is cleared only on devices reporting this ChromeOS (ARC) feature.
        if (packageManager.hasSystemFeature("org.chromium.arc.device_management")) {
            PrintState.printing = false
        }
        super.onPause()
    }

    override fun onResume() {
        binding.nuiView.setConfigurableButtons()
        binding.nuiView.docView?.onResume()

        super.onResume()

        // A blank filePath skips the check, so only a path that was set and has since disappeared
        // closes the reader.
        if (viewModel.filePath.isBlank().not() && File(viewModel.filePath).exists().not()) {
            Toast.makeText(this, getString(R.string.not_exist), Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun onStop() {
        binding.nuiView.docView?.onStop()
        super.onStop()
    }

    /**
     * Binds to the activity's root view instead of inflating a new layout.
     */
    private class BindingFactory : (Activity) -> SodkEditorDocViewActivityBinding {
        override fun invoke(activity: Activity): SodkEditorDocViewActivityBinding {
            return SodkEditorDocViewActivityBinding.bind(findRootView(activity))
        }
    }

    fun handleIntent(intent: Intent) {
        val bundle = intent.extras
        // Each call replaces the done listener, so the latest intent's document is the one
        // recorded by finishReader.
        binding.nuiView.setOnDoneListener {
            finishReader(this)
        }

        // Defaults to page 0 when the intent has no extras or no START_PAGE entry.
        val startPage = bundle?.getInt("START_PAGE") ?: 0

        val alertDialog: AlertDialog? = DialogUtils.dialog

        val uri: Uri? = intent.data

        if (uri != null) {
            binding.nuiView.open(uri, intent.type)
            binding.nuiView.docView?.setStartPage(startPage)
        } else finish()
    }
}
