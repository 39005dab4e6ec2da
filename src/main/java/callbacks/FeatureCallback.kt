/*
 * Implements both a dismiss listener and a one-argument function; which one applies depends on the
 * constructor used. onDismiss casts subject to PdfFile, so it throws on an instance made from a
 * scanner. It saves only for kind 8.
 */
package callbacks

import android.content.DialogInterface
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.editor.ui.savePdfFile
import com.artifex.sonui.editor.BaseOfficeReaderActivity
import com.elnetra.featuremain.filemanager.domain.PdfFile
import kotlinx.coroutines.launch
import menu.OfficeMenuDialog
import scanarea.AreaScanner

/**
 * Two callbacks merged into one class. Kind 8 is the office menu's dismiss: when the menu changed
 * the file's favourite flag, the file's record is saved. Made from a scanner, its callback and a
 * bitmap, it takes an area scan's result and hands it to the callback.
 */
class FeatureCallback private constructor(
    private val kind: Int,
    private val subject: Any,
    private val owner: Any,
) : DialogInterface.OnDismissListener, (Any?) -> Any? {

    constructor(kind: Int, file: PdfFile, menu: OfficeMenuDialog) : this(kind, file as Any, menu as Any)

    @Suppress("UNUSED_PARAMETER")
    constructor(scanner: AreaScanner, callback: Ua.b_2, bitmap: Bitmap) : this(0, scanner, callback)

    override fun onDismiss(dialog: DialogInterface) {
        val file = subject as PdfFile
        val menu = owner as OfficeMenuDialog
        // Does nothing when the menu's activity isn't an office reader.
        val activity = menu.activity as? BaseOfficeReaderActivity ?: return
        // Saves only when the menu's flag differs from the file's stored one.
        if (kind == 8 && file.isFavorite != menu.favorite) {
            val viewModel = activity.viewModel
            // Runs in the view model's scope, so the save continues after the dialog is gone.
            viewModel.viewModelScope.launch { viewModel.savePdfFile(file) }
        }
    }

    override fun invoke(result: Any?): Any? = (owner as Ua.b_2).d(result)
}
