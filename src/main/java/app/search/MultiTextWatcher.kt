/*
 * A single TextWatcher serves many screens: kind picks a branch, and that branch casts target to
 * the one type it expects, so a mismatched pair throws ClassCastException on the first edit.
 * onTextChanged handles kinds 0, 2–7 and 9–11, while afterTextChanged handles kind 1, kind 8 and
 * any kind outside 0–11. Kinds 0 and 10 store the trimmed query on the host before launching a
 * coroutine job. Kind 0's DelayedSearchJob waits 200 ms and applies its query only if the host's
 * query has not changed, so only the last query of a quick burst of typing is applied.
 */
package app.search

import android.supportv1.design.widget.TextInputLayout
import android.supportv1.v7.widget.SearchView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import app.account.LoginFragment
import app.account.ProfileFragment
import app.account.RegisterFragment
import app.account.ResetFragment
import app.explorer.FileListItem
import app.filter.FilterFragment
import app.filter.FilterJob
import app.note.NoteFragment
import app.password.PasswordDialog
import app.views.invisible
import app.views.isLandscape
import extensions.showIf
import views.hide
import views.show
import com.artifex.mupdfdemo.task.SearchTaskResult
import com.artifex.sonui.ExplorerActivity
import com.artifex.sonui.editor.NUIDocView
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import kotlinx.coroutines.launch

// Text watcher shared by several screens; kind selects the behaviour for the screen held in target.
class MultiTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    /**
     * Left empty; every kind reacts during or after the change, never before it.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Kinds not listed here, such as 1 and 8, reach the else branch and do nothing in this
        // callback.
        when (kind) {
            0 -> {
                // If s is null, Kotlin's toString on a null receiver gives the text "null", which
                // is not blank.
                val q = s.toString().trim()
                val empty = q.isBlank()
                val host = target as SearchHost

                if (!empty) host.binding.searchBar.ivSearchClear.show() else host.binding.searchBar.ivSearchClear.hide()

                // The check compares trimmed text, so typing "cat " after "cat" launches no new
                // job.
                if (q != host.currentQuery) {
                    host.currentQuery = q
                    // Each distinct query gets its own coroutine. If "ca" and then "cat" arrive
                    // within 200 ms, the "ca" job finds currentQuery is "cat" and returns, so only
                    // "cat" is applied.
                    host.launch {
                        val runner = DelayedSearchJob(q, host)
                        runner.run()
                    }
                }
            }

            1 -> Unit
            2 -> {
                val view = target as SearchView
                view.b0 = view.L.text
                val empty = TextUtils.isEmpty(view.b0)
                view.y(!empty)
                // The visibility starts as GONE and becomes VISIBLE only when e0 is true, y is
                // false and the text is empty.
                var visibility = View.GONE
                if (view.e0 && !view.y && empty) {
                    view.x.visibility = View.GONE
                    visibility = View.VISIBLE
                }
                view.d0.visibility = visibility
                view.u()
                view.x()
                s!!.toString()
            }
            3 -> {
                val activity = target as ExplorerActivity
                try {
                    val editText = activity.searchInput
                    // A missing edit text or text falls back to "", which leads into the rebuild
                    // branch if there is also no current folder.
                    val text = if (editText != null && editText.text != null) activity.searchInput.text.toString() else ""
                    // Empty text with no current folder rebuilds the full list from allItems. Any
                    // other state is handed to ExplorerActivity.applySearchFilter.
                    if (text.isEmpty() && ExplorerActivity.currentFile == null) {
                        activity.fileItems.clear()
                        val adapter = activity.fileListAdapter
                        adapter.items.clear()
                        adapter.notifyDataSetChanged()
                        // If allItems is null, the adapter stays empty after the clear above.
                        if (activity.allItems != null) {
                            var index = 0
                            while (index < activity.allItems.size) {
                                val listAdapter = activity.fileListAdapter
                                val item = FileListItem(activity.allItems[index])
                                listAdapter.items.add(item)
                                listAdapter.notifyDataSetChanged()
                                index++
                            }
                        }
                        // The empty-documents message is hidden even when nothing was added back.
                        activity.noDocumentsText.visibility = View.GONE
                    } else {
                        ExplorerActivity.applySearchFilter(activity)
                    }
                } catch (e: Exception) {
                    Log.e("ExplorerActivity", "onTextChanged: " + e.message)
                }
            }
            4 -> {
                val fragment = target as LoginFragment
                fragment.viewBinding.tvError.hide()
                // Any non-empty text enables confirm, including text made only of spaces, because
                // this kind does not trim.
                fragment.viewBinding.btnConfirm.isEnabled = !s.isNullOrEmpty()
                // Mode 2 shows the show-password icon; every other mode shows the clear icon.
                if (fragment.mode == 2) {
                    fragment.viewBinding.ivShowPass.showIf(!s.isNullOrEmpty())
                } else {
                    fragment.viewBinding.ivClear.showIf(!s.isNullOrEmpty())
                }
            }
            5 -> {
                val fragment = target as ProfileFragment
                fragment.viewBinding.tvError.hide()
                fragment.viewBinding.ivClear.showIf(!s.isNullOrEmpty())
                // Confirm uses the trimmed text, so "  " shows the clear icon but leaves confirm
                // disabled.
                fragment.viewBinding.btnConfirm.isEnabled = !s?.trim().isNullOrEmpty()
            }
            6 -> {
                val fragment = target as RegisterFragment
                fragment.viewBinding.tvError.hide()
                fragment.viewBinding.btnConfirm.isEnabled = !s.isNullOrEmpty()
                fragment.viewBinding.ivClear.showIf(!s.isNullOrEmpty())
            }
            7 -> {
                val fragment = target as ResetFragment
                fragment.viewBinding.tvError.hide()
                fragment.viewBinding.btnConfirm.isEnabled = !s.isNullOrEmpty()
                fragment.viewBinding.ivShowPass.showIf(!s.isNullOrEmpty())
            }
            8 -> Unit
            9 -> {
                val view = target as NUIDocView
                view.doc.o()
                view.searchOverlay.visibility = View.GONE
                // s!! throws NullPointerException if this callback ever receives null.
                if (s!!.length > 0) {
                    view.searchClear.visibility = View.VISIBLE
                } else if (s.length == 0) {
                    view.searchClear.visibility = View.GONE
                }
                view.setSearchStart()
                // Previous and next are enabled only when there is at least one character.
                val hasText = s.toString().length > 0
                view.searchPrevious.isEnabled = hasText
                view.searchNext.isEnabled = s.toString().length > 0
            }
            10 -> {
                val query = s.toString().trim()
                val blank = query.isBlank()
                val fragment = target as FilterFragment
                // A blank query empties the adapter and the view model's results and shows the
                // history layout in place of the result list.
                if (blank) {
                    fragment.resultAdapter.updateItems(ArrayList())
                }
                fragment.binding.rvSearchResult.showIf(!query.isBlank())
                fragment.binding.layoutHistory.showIf(query.isBlank())
                if (!query.isBlank()) {
                    fragment.binding.ivClear.show()
                } else {
                    fragment.binding.ivClear.hide()
                    fragment.viewModel.clearResults()
                }
                // Uses the same duplicate check as kind 0, so re-entering the same trimmed query
                // starts no FilterJob.
                if (query != fragment.currentQuery) {
                    fragment.currentQuery = query
                    fragment.launch {
                        val runner = FilterJob(query, fragment)
                        runner.run()
                    }
                }
            }
            11 -> {
                val fragment = target as NoteFragment
                fragment.viewBinding.tvError.hide()
                fragment.viewBinding.ivClear.showIf(!s.isNullOrEmpty())
                // Both selected and enabled follow the trimmed text, so whitespace alone leaves
                // confirm unselected and disabled.
                fragment.viewBinding.btnConfirm.isSelected = !s?.trim().isNullOrEmpty()
                fragment.viewBinding.btnConfirm.isEnabled = !s?.trim().isNullOrEmpty()
            }
            else -> Unit
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> Unit
            1 -> {

                val layout = target as TextInputLayout
                layout.e(!layout.C, false)

                // b receives the new length only when D is set; editable!! throws if editable is
                // null.
                if (layout.D) {
                    layout.b(editable!!.length)
                }
            }
            2, 3, 4, 5, 6, 7 -> Unit
            8 -> {
                // For example, "abc1234 " trims to 7 characters and disables confirm at alpha 0.5,
                // while 8 or more characters enable it at full alpha. A null editable becomes
                // "null", which is 4 characters long and so invalid.
                val s = editable?.trim().toString()
                val valid = s.length >= 8

                val dialogBinding = (target as PasswordDialog).binding
                dialogBinding.btnConfirm.isEnabled = valid
                dialogBinding.btnConfirm.alpha = if (valid) 1f else 0.5f
            }
            9, 10, 11 -> Unit
            else -> {
                val activity = target as BasePdfViewerActivity
                val text = activity.binding.searchLayout.edtSearch.text.toString()
                val result = SearchTaskResult.get()
                // With no stored result, txt is "", so equals is true only for empty input; the
                // block below is skipped either way.
                val txt = result?.txt ?: ""
                val equals = text == txt
                activity.binding.searchLayout.btnClear.showIf(text.length > 0)
                // A stored result is cleared only when the field text differs from that result's
                // text, so restoring the searched text keeps the result.
                if (SearchTaskResult.get() != null && !equals) {
                    SearchTaskResult.set(null)
                    val viewModel = activity.viewModel
                    val job = viewModel.searchJob
                    if (job != null) {
                        job.cancel(null)
                        // The field is cleared after cancel so that later code finds no job to
                        // cancel.
                        viewModel.searchJob = null
                    }
                    activity.searchListener.onUpdateSearch()
                    // Landscape hides only the previous and next buttons, while portrait hides the
                    // whole navigation bar.
                    if (activity.isLandscape()) {
                        activity.binding.searchLayout.btnPrevious.invisible()
                        activity.binding.searchLayout.btnNext.invisible()
                    } else {
                        activity.binding.searchNavigation.invisible()
                    }
                }
            }
        }
    }
}
