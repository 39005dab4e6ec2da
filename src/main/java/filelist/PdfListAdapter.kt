/*
 * Binds a mixed list of file rows and native-ad rows, choosing the layout from each item's
 * itemType.viewType. A full bind draws the file icon, lock state, name highlight, size, date,
 * badges and selection controls from the item and from the adapter's mutable fields. Later changes
 * arrive as string payloads that redraw only one part of a row. Lock toggles go through
 * updateLockState, which runs ToggleLockTask off the caller and then sends the lock payload.
 * Clicks and requests are passed out through the nullable callback fields, which the owner sets.
 */
package filelist

import actions.PdfItemAction

import adapter.BaseListAdapter
import adapter.BindingViewHolder

import ads.NativeAdType

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewbinding.ViewBinding

import callbacks.AdapterCallback

import clicks.PdfItemViewClick

import com.google.android.gms.internal.ads.u4_2
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.elnetra.featuremain.constant.TypePdfItem
import com.elnetra.featuremain.filemanager.domain.PdfFile

import common.DateUtils
import common.LocaleUtils

import config.AdapterConfig

import databinding.ItemNativeAdBinding
import databinding.ItemPdfFileBinding

import fileutil.FileTypes

import home.FileCallback
import home.FileLongClickCallback

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lock.ToggleLockTask

import more.MoreCallback

import oc.M_2

import repository.PdfFileRepository

import request.FileRequestCallback
import request.LockDeniedCallback

import resources.R

import viewext.hideIf
import viewext.setDelayedClickListener
import viewext.setSingleClickListener
import viewext.showIf

import java.util.ArrayList
import java.util.Date

abstract class PdfListAdapter(
    config: AdapterConfig,
    val lifecycleOwner: LifecycleCoroutineScope,
    val lockRepository: PdfFileRepository,
) : BaseListAdapter<PdfFile>(config, PdfFileDiffCallback(lockRepository)) {

    companion object {
        const val VIEW_TYPE_FILE = 0

        /**
         * Suspends until ToggleLockTask returns, then refreshes only the row's lock icon through
         * the lock payload. If the toggle returns false, it also calls onLockDenied, and it passes
         * the result back to the caller.
         */
        suspend fun updateLockState(
            adapter: PdfListAdapter,
            position: Int,
            file: PdfFile
        ): Boolean {
            val action = AdapterCallback(adapter, 17)
            val result = withContext(
                M_2.b,
                ToggleLockTask(adapter.lockRepository, file, action)
            )
            adapter.notifyItemChanged(position, "PAYLOAD_UPDATE_LOCK_STATE")
            if (!result) {
                adapter.onLockDenied?.invoke()
            }
            return result
        }

        // Marks the matched part of the name with a background color
        fun highlightFileName(binding: ItemPdfFileBinding, file: PdfFile) {
            val fullName = file.name
            val nameLength = fullName.length
            val end = file.highlightEnd
            val start = file.highlightStart
            val unhighlightedText: CharSequence = fullName
            val spanText: CharSequence = try {
                // A span is added only when 0 <= start < end <= name length. For "report.pdf" (10
                // chars), start 0 and end 6 highlight "report", while start 3 with end 3, or end
                // 12, leave the name plain.
                if (start >= 0 && start < end && nameLength >= end) {
                    SpannableString(unhighlightedText).apply {
                        setSpan(
                            BackgroundColorSpan(
                                binding.nameText.context.getColor(
                                    R.color.colorPrimary10
                                )
                            ), file.highlightStart, file.highlightEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                } else {
                    unhighlightedText
                }
            } catch (ex: Exception) {
                Firebase.crashlytics.recordException(ex)
                unhighlightedText
            }
            binding.nameText.text = spanText
        }
    }

    /**
     * Every field below is read when a row is bound, so a change shows only after the affected
     * rows are rebound or sent a payload.
     */
    var nativeAd: u4_2? = null
    var onItemClick: FileCallback? = null
    var onItemLongClick: FileLongClickCallback? = null
    var onDeleteRequest: FileRequestCallback? = null
    var onShareRequest: FileRequestCallback? = null
    var onMoreRequest: MoreCallback? = null
    var onSelectRequest: FileCallback? = null
    var onLockDenied: LockDeniedCallback? = null
    var isSelectionMode = false
    var isCircleCheckbox = false
    /**
     * Passed to setDelayedClickListener for each row's root click, as the delay value for that
     * listener.
     */
    var clickDelay = 500
    /**
     * Rows test membership with contains, so whether a file counts as selected depends on PdfFile
     * equality.
     */
    var selectedFiles = ArrayList<PdfFile>()

    override fun bind(binding: ViewBinding, file: PdfFile, holder: BindingViewHolder) {
        if (binding is ItemPdfFileBinding) {
            // The checks run in order, and the first match wins; a path that matches none of them
            // gets the plain pdf icon.
            val icon = when {
                FileTypes.isPdf(file.path) -> R.drawable.ic_pdf_selector
                FileTypes.isWord(file.path) -> R.drawable.ic_word
                FileTypes.isExcel(file.path) -> R.drawable.ic_excel
                FileTypes.isPowerPoint(file.path) -> R.drawable.ic_ppt
                else -> R.drawable.ic_pdf
            }
            binding.fileIcon.apply {
                setImageResource(icon)
                // The selected state of the icon shows the lock, and a null answer from the
                // repository counts as unlocked.
                isSelected = lockRepository.isLocked(file.path) ?: false
            }
            highlightFileName(binding, file)
            binding.sizeText.text = FileTypes.formatSize(file.size)
            binding.dateText.text = DateUtils.formatDate(file.date, binding.root.context)
            binding.checkBox.isSelected = selectedFiles.contains(file)

            binding.bookmarkView.showIf(file.isBookmarked)
            binding.nameText.textDirection =
                if (LocaleUtils.isRtl(binding.root.context)) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
            // Files changed within the last 24 hours and not yet opened count as new
            binding.newBadge.showIf(
                System.currentTimeMillis().let {
                    // Within a day: at 12:00 a file dated 13:00 the day before counts
                    // as new, and one dated 11:00 the day before does not. An opened file never
                    // shows the badge.
                    file.date.after(Date(it.minus(android.text.format.DateUtils.DAY_IN_MILLIS))) && !file.isOpened
                }
            )
            // In selection mode the trailing views are hidden, the checkbox is shown and the menu
            // button is disabled, and all three revert when the mode is off.
            binding.trailingContainer.hideIf(isSelectionMode)
            binding.checkBox.showIf(isSelectionMode)
            binding.checkBox.setImageResource(
                if (isCircleCheckbox) {
                    R.drawable.ic_checkbox_circle_selector
                } else {
                    R.drawable.ic_checkbox_selector
                }
            )
            binding.menuButton.isEnabled = !isSelectionMode
            // indexOf scans currentList for the file, and the index it finds is the position
            // handed to the click listener; it is -1 when the file is not in the list.
            val position = currentList.indexOf(file)
            checkAdItemAt(position)
            // A full bind resets the background, which removes the highlight background set by the
            // new-file payload.
            binding.root.setBackgroundResource(R.drawable.bg_item_pdf)

            binding.bookmarkView.setOnClickListener(PdfItemViewClick(binding, this, file, 8))
            binding.menuButton.setSingleClickListener(PdfItemAction(18, this, file))
            binding.root.setDelayedClickListener(clickDelay, PdfItemClickListener(this, position, file, binding))
        } else if (binding is ItemNativeAdBinding) {
            // The ad row keeps its view, and NoAds or any type not listed collapses it to height
            // 0. Reassigning the params at the end applies the height change.
            val lp = binding.root.layoutParams
            when (file.adType) {
                is NativeAdType.NoAds -> {
                    lp.height = 0
                }

                is NativeAdType.NativeLarge -> {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    val ad = file.adType as NativeAdType.NativeLarge
                    binding.adContainer.setLargeAd(ad.adSize, ad.style)
                }

                is NativeAdType.NativeMedium -> {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.adContainer.setAdSize((file.adType as NativeAdType.NativeMedium).adSize)
                }

                is NativeAdType.NativeSmall -> {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.adContainer.setAdSize((file.adType as NativeAdType.NativeSmall).adSize)
                }

                is NativeAdType.NativeMediumRectangle -> {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    val ad = file.adType as NativeAdType.NativeMediumRectangle
                    binding.adContainer.setRectangleAd(ad.adSize, ad.style)
                }

                else -> {
                    lp.height = 0
                }
            }
            binding.root.layoutParams = lp
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // Any view type other than the ad type inflates a file row.
        return when (viewType) {
            VIEW_TYPE_FILE -> {
                ItemPdfFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            TypePdfItem.Ads.viewType -> {
                ItemNativeAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            else -> {
                ItemPdfFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the path's hash, so the same path keeps the same id across list
        // updates.
        return currentList[position].path.hashCode().toLong()
    }

    // Looks at the item that follows the first file when it is an ad
    fun checkAdItemAt(position: Int) {
        if (position == 0 && currentList.size > 1 && currentList[1].itemType == TypePdfItem.Ads) {
            val ads = currentList[1].itemType as TypePdfItem.Ads
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type number comes from the item itself, and createBinding maps it back to a layout.
        return currentList[position].itemType.viewType
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: List<Any>) {
        // Only the first payload is examined. An empty list, or a payload not matched below, falls
        // through to a full bind through the superclass.
        val payload = payloads.getOrNull(0)
        when {
            payload == "PAYLOAD_UPDATE_SELECT_STATE" -> {
                val binding = holder.binding as? ItemPdfFileBinding ?: return
                // The item is looked up by position with getOrNull, so a position past the end of
                // the list skips the update.
                val file = currentList.getOrNull(position) ?: return
                binding.checkBox.isSelected = selectedFiles.contains(file)
            }

            // Redraws both the checkbox and the name span, for changes to the search highlight
            // range.
            payload == "PAYLOAD_UPDATE_HIGHLIGHT_STATE" -> {
                val binding = holder.binding as? ItemPdfFileBinding ?: return
                val file = currentList.getOrNull(position) ?: return
                binding.checkBox.isSelected = selectedFiles.contains(file)
                highlightFileName(binding, file)
            }

            payload == "PAYLOAD_HIGHLIGHT_NEW_UPDATE_FILE" -> {
                val binding = holder.binding as? ItemPdfFileBinding ?: return
                // Sets the highlighted background first, then starts HighlightNewFileJob in
                // lifecycleOwner with this position and binding.
                binding.root.setBackgroundResource(R.drawable.bg_item_pdf_highlight)
                val action = HighlightNewFileJob(this, position, binding)
                lifecycleOwner.launch(block = action)
            }

            // Clears only the drawn checkbox; selectedFiles is not changed here.
            payload == "PAYLOAD_DESELECT_ALL" -> {
                val binding = holder.binding as? ItemPdfFileBinding ?: return
                binding.checkBox.isSelected = false
            }

            // Asks the repository again instead of using cached state, so the icon matches what
            // ToggleLockTask left behind.
            payload == "PAYLOAD_UPDATE_LOCK_STATE" -> {
                val binding = holder.binding as? ItemPdfFileBinding ?: return
                val file = getItem(position)
                val isLock = lockRepository.isLocked(file.path) ?: false
                binding.fileIcon.apply {
                    isSelected = isLock
                }
            }

            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }
}
