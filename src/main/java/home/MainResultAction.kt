/*
 * Routes the home screen's single-argument callbacks into fragment and view-model work. d casts
 * its untyped value to the type its kind expects, so a mismatched pairing throws
 * ClassCastException. Each branch then launches a job, dispatches a MainAction, updates views or
 * opens a file. Some kinds chain: kind 5 stores the chosen tool and shows an interstitial, and
 * kind 7 hands interstitial events to handleInterstitial with kinds 3 and 4 as follow-ups, which
 * view the pending file or run the stored tool. Kind 6 is the sort dialog's selection handler.
 */
package home

import android.content.Context
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.h0_2

import com.elnetra.featuremain.constant.SortType
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.ui.main.MainAction

import actions.UpdateFileJob
import actions.ViewPdf

import ads.AdsManager
import ads.InterstitialEvent
import ads.NativeAdEvent

import advertising.AdManagerImpl

import common.R

import coroutines.LifecycleScopes

import extensions.ViewExtensions

import oc.D_2

import sort.SaveSortTypeJob

import state.Failure
import state.Success
import state.UiState

import toast.CustomToast

import tool.ToolItem

import utils.AppUtils
import utils.ContextUtils

/** Single-argument callbacks of [MainFragment], selected by [kind]. */
class MainResultAction(val owner: MainFragment, val kind: Int) :
    Ua.b_2 {
    override fun d(value: Any?): Any {
        // This flag is only written in the tab-2 branch of kind 9. It starts false on each call,
        // so an earlier call cannot leave the secondary icon shown.
        var hasMarked = false
        val fragment = owner
        when (kind) {
            0 -> {
                val file = value as PdfFile
                // Opening a tapped file runs as PdfFileClickJob in the fragment's lifecycle scope
                // rather than in the view model's.
                D_2.s(LifecycleScopes.forFragment(fragment), null, PdfFileClickJob(fragment, file, null), 3)
                return Ga.v_2.a
            }

            1 -> {
                val file = value as PdfFile
                val viewModel = fragment.mainViewModel()
                // The copy differs from the original in the false flag passed to copyOf. The copy,
                // not the original, is what UpdateFileJob saves in the view model's scope.
                val updatedFile = PdfFile.copyOf(
                    file,
                    null,
                    null,
                    null,
                    false,
                    null,
                    191
                )
                D_2.s(h0_2.a(viewModel), null, UpdateFileJob(viewModel, updatedFile, null), 3)
                return Ga.v_2.a
            }

            2 -> {
                val isSubscribed = value as Boolean
                // True means the subscription went through: a success toast is shown, the bottom
                // banner is hidden, and the "main_bottom" native ad is reloaded. False only
                // refreshes the ads.
                if (isSubscribed) {
                    val context: Context = fragment.requireContext()
                    val root: LinearLayoutCompat = fragment.binding().root
                    val toast = CustomToast(context, root)
                    val messageView: TextView = toast.messageView
                    val message = fragment.getString(R.string.iap_subscription_successful)
                    messageView.text = message
                    messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_subscribe_successful, 0, 0, 0)
                    CustomToast.setPosition(
                        toast,
                        49,
                        fragment.resources.getDimensionPixelSize(R.dimen._80dp),
                        0,
                        26
                    )
                    toast.popup.show()
                    ViewExtensions.gone(fragment.binding().layoutBannerNative)
                    val adsManager: AdsManager = fragment.adsManager()
                    val activity: FragmentActivity = fragment.requireActivity()
                    ContextUtils.reloadNativeAd(adsManager, activity, "main_bottom", 8)
                } else {
                    fragment.refreshAds()
                }
                return Ga.v_2.a
            }

            3 -> {
                // Views the file that was set aside before the interstitial, then clears it so a
                // repeated callback cannot open it twice. If nothing is pending, nothing is
                // dispatched.
                fragment.homeState().pendingFile?.let {
                    fragment.mainViewModel().dispatch(ViewPdf(it))
                }
                fragment.homeState().pendingFile = null
                return Ga.v_2.a
            }

            4 -> {
                // Reads the tool id stored by kind 5 and checks file permission again, so without
                // permission nothing is dispatched. An id matching none of the listed tools also
                // dispatches nothing. Merge and Split are dispatched with a null argument.
                val type = fragment.selectedToolId
                if (ContextUtils.hasFilePermission(fragment.requireContext())) {
                    if (type == ToolItem.Merge.ID) {
                        AppUtils.logEvent(fragment.analytics(), "merge_in_home")
                        fragment.mainViewModel().dispatch(MainAction.Merge(null))
                    } else if (type == ToolItem.Split.ID) {
                        AppUtils.logEvent(fragment.analytics(), "split_in_home")
                        fragment.mainViewModel().dispatch(MainAction.Split(null))
                    } else if (type == ToolItem.ScanToPdf.ID) {
                        AppUtils.logEvent(fragment.analytics(), "event_click_scan_to_pdf_in_home")
                        fragment.mainViewModel().dispatch(MainAction.ScanToPdf)
                    } else if (type == ToolItem.Lock.ID) {
                        fragment.mainViewModel().dispatch(MainAction.Lock)
                    } else if (type == ToolItem.Unlock.ID) {
                        fragment.mainViewModel().dispatch(MainAction.Unlock)
                    } else if (type == ToolItem.ImageToPdf.ID) {
                        AppUtils.logEvent(fragment.analytics(), "image_to_pdf_in_home")
                        fragment.mainViewModel().dispatch(MainAction.ImageToPdf)
                    } else if (type == ToolItem.Compress.ID) {
                        fragment.mainViewModel().dispatch(MainAction.Compress)
                    } else if (type == ToolItem.PdfToImage.ID) {
                        fragment.mainViewModel().dispatch(MainAction.PdfToImage)
                    }
                }
                return Ga.v_2.a
            }

            5 -> {
                val tool = value as ToolItem
                if (ContextUtils.hasFilePermission(fragment.requireContext())) {
                    // The id is stored before the interstitial is requested because the tool
                    // action itself runs later, when kind 7 routes the "open_item_tool" event to
                    // kind 4. Without permission, neither the id nor the ad is touched.
                    fragment.selectedToolId = tool.id
                    val adsManager: AdsManager = fragment.adsManager()
                    val activity = fragment.requireActivity()
                    (adsManager as AdManagerImpl).showInterstitial(activity, "open_item_tool")
                }
                return Ga.v_2.a
            }

            6 -> {
                val type = value as SortType
                val sortSettings = fragment.sortSettings()
                // The save runs in the sort settings' own scope, not in the fragment's scope.
                val job = SaveSortTypeJob(sortSettings, type, null)
                D_2.s(sortSettings.scope, null, job, 3)
                return Ga.v_2.a
            }

            7 -> {
                val event = value as InterstitialEvent
                // Every event is offered to both placements, each with its own follow-up: kind 3
                // views the pending PDF for "open_view_pdf", and kind 4 runs the selected tool for
                // "open_item_tool".
                fragment.handleInterstitial(event, "open_view_pdf", MainResultAction(fragment, 3))
                fragment.handleInterstitial(event, "open_item_tool", MainResultAction(fragment, 4))
                return Ga.v_2.a
            }

            8 -> {
                // Native-ad events render into the bottom banner layout under "main_bottom", the
                // same placement that kind 2 reloads after a subscription.
                fragment.showNativeAd(
                    fragment.binding().layoutBannerNative,
                    value as NativeAdEvent, "main_bottom"
                )
                return Ga.v_2.a
            }

            9 -> {
                when (val state = value as UiState) {
                    is UiState.Loading -> {
                    }

                    is Failure -> {
                        // Failure and success both dismiss the loading indicator, while Loading
                        // leaves the screen unchanged.
                        AppUtils.dismissLoading(fragment.requireActivity())
                    }

                    is Success -> {
                        AppUtils.dismissLoading(fragment.requireActivity())
                        // The success payload is treated as a list, and whether it is empty
                        // decides which action icons show below.
                        val files = state.data as List<*>
                        // Tab 0 shows both icons when the list is non-empty, and tab 1 shows only
                        // the primary. Tab 2 shows the secondary only when some file is marked,
                        // and tab 3 hides both. Any other index changes nothing. For example, on
                        // tab 2 with two unmarked files, the primary icon shows and the secondary
                        // hides.
                        when (fragment.homeState().tabIndex) {
                            0 -> {
                                ViewExtensions.showIf(fragment.binding().ivPrimaryAction, files.isNotEmpty())
                                ViewExtensions.showIf(fragment.binding().ivSecondaryAction, files.isNotEmpty())
                            }

                            1 -> {
                                ViewExtensions.showIf(fragment.binding().ivPrimaryAction, files.isNotEmpty())
                                ViewExtensions.gone(fragment.binding().ivSecondaryAction)
                            }

                            2 -> {
                                ViewExtensions.showIf(fragment.binding().ivPrimaryAction, files.isNotEmpty())
                                val secondaryAction: AppCompatImageView = fragment.binding().ivSecondaryAction
                                // Each element is cast to PdfFile, so a list holding another type
                                // throws here.
                                if (files.any { (it as PdfFile).isMarked }) {
                                    hasMarked = true
                                }
                                ViewExtensions.showIf(secondaryAction, hasMarked)
                            }

                            3 -> {
                                ViewExtensions.gone(fragment.binding().ivPrimaryAction)
                                ViewExtensions.gone(fragment.binding().ivSecondaryAction)
                            }
                        }
                    }
                }
                return Ga.v_2.a
            }

            else -> {
                // Any kind outside 0 to 9 opens the file directly through the view model's
                // openFile, passing false as the last argument.
                val file = value as PdfFile
                val viewModel = fragment.mainViewModel()
                val activity = fragment.requireActivity()
                viewModel.openFile(activity, file, false)
                return Ga.v_2.a
            }
        }
    }
}
