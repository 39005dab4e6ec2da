/*
 * Turns a small set of home-screen reactions that take no argument into one function object, and
 * invoke picks the branch by kind. Kind 0 yields the parent fragment, 1 logs and opens search, 2
 * opens the sort dialog, and 3 opens the premium screen. Every other kind opens settings.
 */
package home

import com.elnetra.featuremain.constant.SortType

import dialog.SortDialog
import dialog.SortDialogFragment

import navigation.NavTarget
import navigation.PremiumTarget

import filelist.PermissionStyle

import utils.AppUtils

/** Zero-argument callbacks of [MainFragment], selected by [kind]. */
class MainNoArgAction(val owner: MainFragment, val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        val fragment = owner
        when (kind) {
            // Kind 0 is the only branch that returns something other than Ga.v_2.a.
            0 -> return fragment.requireParentFragment()
            1 -> {
                AppUtils.logEvent(fragment.analytics(), "click_search_in_home")
                fragment.navigate(NavTarget.Search)
                return Ga.v_2.a
            }

            2 -> {
                // The dialog is seeded with the stored sort type so it opens on the current
                // choice. The user's pick comes back through MainResultAction kind 6, which saves
                // it.
                val currentSortType: SortType = fragment.sortSettings().currentSortType
                val dialog = SortDialogFragment()
                dialog.currentSortType = currentSortType
                dialog.onSortSelected = MainResultAction(fragment, 6)
                // The current permission style must be set
                fragment.mainViewModel().permissionStyle.value as PermissionStyle
                // The dialog is shown on the child fragment manager, which scopes it to this
                // fragment. Its tag is the simple name of SortDialog.
                dialog.show(fragment.childFragmentManager, SortDialog::class.java.simpleName)
                return Ga.v_2.a
            }

            3 -> {
                fragment.navigate(PremiumTarget(true))
                return Ga.v_2.a
            }

            else -> {
                fragment.navigate(NavTarget.Settings)
                return Ga.v_2.a
            }
        }
    }
}
