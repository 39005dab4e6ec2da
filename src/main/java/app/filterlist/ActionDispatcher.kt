/*
 * ActionDispatcher is one function object that stands in for many separate click handlers and lazy
 * initializers across several screens. invoke switches on the integer kind and casts target and
 * argument to the concrete types that branch expects. Most branches run a side effect and return
 * Unit; kinds 5, 8 and the successful paths of 6 and 7 instead build and return a view, a binding
 * or a Paint. Nothing is checked when the object is constructed, so a kind paired with the wrong
 * target or argument fails with a ClassCastException only when invoked. FilterAdapter creates kind
 * 0 for each row click, and that branch reads and updates the adapter's samples and
 * selectedPosition.
 */
package app.filterlist

import adapter.BindingViewHolder
import album.AlbumFragment
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import app.picker.ChosenImageAdapter
import bindingutils.BindingViews
import chooseimage.ChooseImageFragment
import com.artifex.mupdfdemo.layouts.DocumentsReaderRecyclerView
import com.artifex.mupdfdemo.utils.getViewScope
import com.artifex.sonui.editor.BaseOfficeReaderActivity
import com.google.android.material.textview.MaterialTextView
import com.elnetra.base.glide.glideuriloader.Image
import com.elnetra.featurefirst.introv2.IntroPagerAdapter
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featurefirst.language.LanguageGroup
import com.elnetra.featurefirst.splash.SplashActivity
import com.elnetra.featuremain.customviews.BlockingOverlayView
import com.elnetra.featuremain.customviews.IapFeatureView
import com.elnetra.featuremain.customviews.ToolbarLayout
import com.elnetra.featuremain.customviews.verticalseekbar.VerticalSeekBar
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import databinding.AlbumBinding
import databinding.LayoutIapFeatureBinding
import databinding.LayoutToolbarBinding
import featuremain.R
import filters.FilterAdjustments
import imagelist.FilterListAdapter
import imagelist.SelectedImagesFragment
import imagepicker.PickImageFragment
import imagetopdf.ImageToPdfFragment
import kotlinx.coroutines.launch
import languageitems.LanguageItem
import languagelist.LanguageAdapter
import merge.MergeFileAdapter
import merge.MergeFragment
import filelist.PdfListAdapter
import pdfselection.PdfSelectionFragment
import pdftools.OpenFileAction
import popup.OverlayPopup
import splash.SplashState
import split.SplitFragment
import split.SplitItemAdapter
import splitmodel.SplitItem
import analytics.logEvent
import ui.BaseFragment

/**
 * Runs one of several small callbacks, chosen by [kind], on the captured [target] and [argument].
 * Some kinds serve as lazy initializers and return the created object instead of [Unit].
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : () -> Any {

    /**
     * Any kind outside 0..23 falls through to the else branch, which casts target to
     * PickImageFragment.
     */
    override fun invoke(): Any {
        return when (kind) {
            // Filter row click. The position is read from the holder when the click happens, not
            // captured at bind time, so it follows rows that have moved. A position outside
            // samples, such as -1, makes getOrNull return null, and the click is then ignored.
            0 -> {
                val adapter = target as FilterAdapter
                val samples = adapter.samples
                val holder = argument as BindingViewHolder
                samples.getOrNull(
                    holder.getBindingAdapterPosition()
                )?.let { sample ->
                    if (adapter.selectedPosition == holder.getBindingAdapterPosition() &&
                        FilterAdjustments.adjustableTypes.contains(sample.type)
                    ) {
                        adapter.itemClickListener?.invoke(sample)
                    } else {
                        // Both the old and the new row are notified with the selection payload, so
                        // FilterAdapter.onBindViewHolder redraws only their selection state and
                        // does not reload thumbnails. Example: selection at 1, tap row 3, so rows
                        // 1 and 3 are refreshed and selectedPosition becomes 3.
                        val oldPosition = adapter.selectedPosition
                        adapter.selectedPosition = holder.getBindingAdapterPosition()
                        adapter.notifyItemChanged(oldPosition, "PAYLOAD_SELECTED_STATE")
                        adapter.notifyItemChanged(adapter.selectedPosition, "PAYLOAD_SELECTED_STATE")
                        // The listener receives the new position only after both rows have been
                        // notified.
                        adapter.selectionListener?.invoke(adapter.selectedPosition, sample)
                    }
                }
                Unit
            }
            // This and the other one-line adsManager kinds (3, 9, 14, 16, 19 and else) show an
            // interstitial on the fragment's activity, each with its own placement key.
            1 -> { (target as FilterFragment).adsManager.showInterstitial((argument as BaseFragment).requireActivity(), "back_in_image_to_pdf"); Unit }
            // Language selection. The empty-state listener fires first. Then the previously
            // selected entry is cleared, and the tapped entry is marked selected without a notify
            // here.
            2 -> {
                val adapter = target as LanguageAdapter
                adapter.emptyStateListener?.invoke()
                // indexOfFirst returns -1 when nothing is selected, and the unselect step is then
                // skipped.
                val index = adapter.currentList.indexOfFirst { item -> item.isSelected() }
                val item = argument as LanguageItem
                if (index >= 0) {
                    val selected = adapter.currentList[index]
                    selected.unselect()
                    // A selected group is only redrawn if it differs from the tapped item. A
                    // selected plain item is always redrawn, and the two cases use different
                    // payloads.
                    if (selected is LanguageGroup) {
                        if (selected != item) adapter.notifyItemChanged(index, "PAYLOAD_UNSELECT_GROUP")
                    } else {
                        adapter.notifyItemChanged(index, "PAYLOAD_UNSELECT_ITEM")
                    }
                }
                (item as LanguageGroup).selected = true
                Unit
            }
            3 -> { (target as ImageToPdfFragment).adsManager.showInterstitial((argument as BaseFragment).requireActivity(), "back_in_image_to_pdf"); Unit }
            4 -> {
                val activity = target as SplashActivity
                val state = argument as SplashState
                // The state is handled inside the activity's lifecycle scope, so the work is
                // cancelled if the activity is destroyed.
                activity.lifecycleScope.launch {
                    activity.handleSplashState(state)
                }
                Unit
            }
            // Lazy initializer: it configures a warning popup over the overlay and returns the
            // popup's content view rather than Unit.
            5 -> {
                val context = target as Context
                val overlay = argument as BlockingOverlayView
                OverlayPopup(context, overlay).apply {
                    messageView.setText(context.getString(R.string.warning_applying_filter))
                    messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_warning_file_error, 0, 0, 0)
                    // Top and centred: together with the margins,
                    // this places the popup 80dp from the top with 24dp on each side.
                    setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    setMargins(
                        overlay.getResources().getDimensionPixelSize(R.dimen._24dp),
                        overlay.getResources().getDimensionPixelSize(R.dimen._80dp),
                        overlay.getResources().getDimensionPixelSize(R.dimen._24dp),
                        0
                    )
                }.contentView
            }
            // Inflates with attachToRoot false and then adds the view by hand. id always holds the
            // last ID looked up, so the exception names the first view that is missing. iv_feature
            // is only checked for presence and is not stored in the binding.
            6 -> {
                val inflater = LayoutInflater.from(target as Context)
                val group = argument as IapFeatureView
                val view = inflater.inflate(R.layout.layout_iap_feature, group, false)
                group.addView(view)
                var id = R.id.iv_feature
                if (BindingViews.findChildView<AppCompatImageView>(id, view) != null) {
                    id = R.id.tv_feature_desc
                    val descriptionView = BindingViews.findChildView<AppCompatTextView>(id, view)
                    if (descriptionView != null) {
                        return LayoutIapFeatureBinding(view as LinearLayoutCompat, descriptionView)
                    }
                }
                val resourceName = view.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            7 -> {
                val inflater = LayoutInflater.from(target as Context)
                val layout = argument as ToolbarLayout
                // This inflate call attaches to the toolbar layout, so the child lookups search
                // the layout itself rather than a returned root view.
                inflater.inflate(R.layout.layout_toolbar, layout)
                var id = R.id.iv_left
                val ivLeft = BindingViews.findChildView<AppCompatImageView>(id, layout)
                if (ivLeft != null) {
                    id = R.id.iv_right
                    val ivRight = BindingViews.findChildView<AppCompatImageView>(id, layout)
                    if (ivRight != null) {
                        id = R.id.tv_right
                        val tvRight = BindingViews.findChildView<MaterialTextView>(id, layout)
                        if (tvRight != null) {
                            id = R.id.tv_title
                            val tvTitle = BindingViews.findChildView<AppCompatTextView>(id, layout)
                            if (tvTitle != null) {
                                return LayoutToolbarBinding(layout, ivLeft, ivRight, tvRight, tvTitle)
                            }
                        }
                    }
                }
                // Each nested check updates id before its lookup. Example: if tv_right is missing,
                // id is R.id.tv_right and the message names that resource.
                val resourceName = layout.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Lazy initializer for the seek bar's paint: anti-aliased fill with round caps. The
            // 2dp dimension resource is converted to pixels for the stroke width.
            8 -> {
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = (target as Context).getColor(R.color.neutral_light_secondary)
                    style = Paint.Style.FILL
                    strokeCap = Paint.Cap.ROUND
                    strokeWidth = (argument as VerticalSeekBar).getResources().getDimensionPixelSize(R.dimen._2dp).toFloat()
                }
            }
            9 -> { (target as SplitFragment).adsManager.showInterstitial((argument as BaseFragment).requireActivity(), "back_in_split"); Unit }
            // Removal works on a copy of currentList, so the adapter's own list is left untouched.
            // The callback owner decides whether to submit the new list. remove drops the first
            // equal item, and does nothing if the item is absent.
            10 -> {
                val adapter = target as SplitItemAdapter
                val list = adapter.currentList.toMutableList()
                list.remove(argument as SplitItem)
                adapter.onItemsChanged?.invoke(list)
                Unit
            }
            // The shared view model receives a copy of the selected files before the open action
            // is dispatched for the tapped file.
            11 -> {
                val fragment = target as PdfSelectionFragment
                fragment.sharedViewModel.setFiles(fragment.selectionViewModel.selectedFiles.toMutableList())
                fragment.dispatch(OpenFileAction(true, argument as PdfFile))
                Unit
            }
            // Hands the album RecyclerView from the inflated binding to the fragment for setup.
            12 -> {
                val rvAlbum = (argument as AlbumBinding).rvAlbum
                (target as AlbumFragment).bindAlbumList(rvAlbum)
                Unit
            }
            13 -> { (target as ChosenImageAdapter).listener?.invoke(argument as Image); Unit }
            14 -> { (target as ChooseImageFragment).adsManager.showInterstitial((argument as BaseFragment).requireActivity(), "back_in_choose_image"); Unit }
            15 -> { (target as FilterListAdapter).listener?.invoke(argument as Image); Unit }
            16 -> { (target as SelectedImagesFragment).adsManager.showInterstitial((argument as BaseFragment).requireActivity(), "back_in_image_to_pdf"); Unit }
            // Hands the file to the event manager, clears the view model's file reference, and
            // only then exits the viewer.
            17 -> {
                val activity = target as BaseOfficeReaderActivity
                activity.pdfEventManager.handle(argument as PdfFile)
                // The file is gone: the reader closes without recording it, as the viewer's kind
                // 21 marks its file handled.
                activity.viewModel.pdfFile = null
                activity.exitViewer()
                Unit
            }
            // After reporting the clicked file, the adapter also asks its owner for more items.
            18 -> {
                val adapter = target as PdfListAdapter
                adapter.onItemClick?.invoke(argument as PdfFile)
                adapter.onMoreRequest?.invoke()
                Unit
            }
            19 -> { (target as MergeFragment).adsManager.showInterstitial((argument as BaseFragment).requireActivity(), "back_in_merge"); Unit }
            20 -> { (target as MergeFileAdapter).listener?.invoke(argument as PdfFile); Unit }
            // The handled flag is set before the event manager sees the file and before the viewer
            // finishes.
            21 -> {
                val activity = target as BasePdfViewerActivity
                activity.viewModel.isFileHandled = true
                activity.pdfEventManager.handle(argument as PdfFile)
                BasePdfViewerActivity.finishViewer(activity)
                Unit
            }
            // 0 is View.VISIBLE, so this branch only runs while the page indicator is shown. The
            // previous hide job is cancelled, which makes each new call restart the delay. The new
            // job runs in the reader view's scope, so it ends with that view.
            22 -> {
                val activity = target as BasePdfViewerActivity
                if (activity.binding.pageIndicator.getVisibility() == 0) {
                    activity.indicatorJob?.cancel(null)
                    activity.indicatorActive = true
                    activity.indicatorJob = (argument as DocumentsReaderRecyclerView).getViewScope().launch {
                        activity.hideIndicatorAfterDelay()
                    }
                    activity.refreshIndicator()
                }
                Unit
            }
            // On the last intro page, the two start events are logged at most once per activity
            // instance, and never when the intro was reopened. The interstitial is shown either
            // way. On any earlier page, the pager smooth-scrolls to the next page.
            23 -> {
                val activity = target as IntroV2Activity
                if (activity.binding.viewPager.getCurrentItem() == (argument as IntroPagerAdapter).pages.size - 1) {
                    if (!IntroV2Activity.isReopened && !activity.introStartLogged) {
                        activity.introStartLogged = true
                        activity.analytics.logEvent(
                            "first_open_3_intro_get_start"
                        )
                        activity.analytics.logEvent(
                            "first_open_3_intro_get_start_manual"
                        )
                    }
                    activity.adsManager.showInterstitial(activity, "pass_intro")
                } else {
                    activity.binding.viewPager.setCurrentItem(activity.binding.viewPager.getCurrentItem() + 1, true)
                }
                Unit
            }
            else -> { (target as PickImageFragment).adsManager.showInterstitial((argument as BaseFragment).requireActivity(), "back_in_choose_image"); Unit }
        }
    }
}
