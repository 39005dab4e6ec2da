/*
 * The crop screen: a fragment whose whole view is a CropImageView, backed by a view model that
 * holds the crop area, the area on show and the cropped bitmap. CropBitmapJob reads cropArea,
 * writes croppedBitmap, and then pushes the area through applyCropArea into shownArea. The
 * fragment pads its root by the system bar insets.
 */
package crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.E0_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.MutableStateFlow
import model.CropArea
import n0.MultiRoleCallback
import screens.InsetsScreen

/** Shows the page image to crop. */
class CropImageView(context: Context) : AppCompatImageView(context) {
    /**
     * Null when no drawable is set, or when the drawable is not a BitmapDrawable.
     */
    val bitmap: Bitmap? get() = (drawable as? BitmapDrawable)?.bitmap
}

/**
 * Built in code around the image view, with no layout inflated, so the view is its own root.
 */
class FragmentCropBinding(val cropImageView: CropImageView) : ViewBinding {
    override fun getRoot(): View = cropImageView
}

class CropViewModel : ViewModel() {
    /**
     * The area a crop is cut from; when it is null, a crop leaves the bitmap as it is.
     */
    var cropArea: CropArea? = null

    /** The area the crop view shows. */
    val shownArea = MutableStateFlow<CropArea?>(null)
    val croppedBitmap = MutableStateFlow<Bitmap?>(null)

    fun applyCropArea(area: CropArea?) {
        shownArea.value = area
    }
}

/** The crop screen of a captured page: its corners start a quarter in from each edge. */
class CropFragment : Fragment(), InsetsScreen {
    /**
     * Set in onCreateView; binding() throws if called before then.
     */
    private var binding: FragmentCropBinding? = null
    /**
     * Scoped to this fragment, so it lives on across the fragment's configuration changes.
     */
    private val viewModel: CropViewModel by viewModels()

    fun binding() = binding!!

    fun viewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCropBinding(CropImageView(inflater.context)).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, MultiRoleCallback(this, 14))
    }

    override fun onApplyInsets(view: View, insets: E0_2): E0_2 {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Padding the root by the system bars keeps the image clear of the status and navigation
        // bars.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return E0_2.b
    }
}
