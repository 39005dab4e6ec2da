/*
 * Runs one of four NUIDocView follow-ups, chosen by kind. Kind 0 refreshes the page label and
 * fast-scroll position after a page change. Kind 1 finishes a relayout by publishing the page
 * count to the activity. Kind 2 closes search, and any other kind hides the page label. Kinds 0
 * and 1 touch no activity when activityHolder is null.
 */
package app.editor.ui;

import android.view.View;

import com.artifex.sonui.editor.BaseOfficeReaderActivity;
import com.artifex.sonui.editor.NUIDocView;
import com.elnetra.featuremain.filemanager.domain.PdfFile;

import files.PathFilter;
import hooks.ReaderEvents;
import kotlinx.coroutines.Job;
import reader.OfficeReaderViewModel;
import views.ViewUtils;

public final class PageUpdateTask implements Runnable {
    public final int kind;
    public final NUIDocView view;

    public PageUpdateTask(NUIDocView nuiDocView, int i) {
        this.kind = i;
        this.view = nuiDocView;
    }

    @Override
    public final void run() {
        NUIDocView host = this.view;
        switch (this.kind) {
            case 0:
                host.pageLabel.setVisibility(View.VISIBLE);
                host.pageLabel.setText(host.getPageNumberText());
                if (host.activityHolder != null) {
                    // The page passed on is host.topPage plus one, e.g. topPage = 0 passes 1.
                    int currentPage = host.topPage + 1;
                    host.activityHolder.activity.getFastScroll().setCurrentPage(currentPage);
                    // While a0 is set the load job is left alone; DocViewTask kind 0 clears a0
                    // once the view settles. Otherwise any existing job is cancelled before a new
                    // one starts, so the old one doesn't keep running beside it.
                    if (!host.a0) {
                        BaseOfficeReaderActivity activity = host.activityHolder.activity;
                        Job loadJob = activity.getLoadJob();
                        if (loadJob != null) {
                            loadJob.cancel(null);
                        }
                        activity.startLoadJob();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                host.relayoutPages();
                host.G = false;
                if (host.activityHolder != null) {
                    int num = host.pageCount;
                    BaseOfficeReaderActivity activity2 = host.activityHolder.activity;
                    // The pagesReady guard makes onPagesReady fire once per activity.
                    if (!activity2.pagesReady) {
                        activity2.pagesReady = true;
                        ReaderEvents.onPagesReady(activity2);
                    }
                    OfficeReaderViewModel viewModel = activity2.getViewModel();
                    // The total is published through the view model, where DocViewTask reads it
                    // back to decide whether to load page counts.
                    Integer total = num;
                    viewModel.getTotalPage().setValue(total);
                    NUIDocView docView = activity2.getDocView();
                    if (docView != null) {
                        docView.showPageLabel(true);
                    }
                    // The fast scroller is shown with the page total only for more than one page
                    // and a file that is unknown or not matched by PathFilter. For example, one
                    // page, or five pages with a matching path, hides it.
                    if (num > 1) {
                        PdfFile pdfFile = activity2.getViewModel().getCurrentFile();
                        if (pdfFile == null || !PathFilter.matches(pdfFile.getPath())) {
                            ViewUtils.show(activity2.getFastScroll());
                            activity2.getFastScroll().setTotalPages(num);
                        } else {
                            ViewUtils.hide(activity2.getFastScroll(), true);
                        }
                    } else {
                        ViewUtils.hide(activity2.getFastScroll(), true);
                    }
                    // The load job starts on each relayout that reaches an activity, after the
                    // page total is in place.
                    activity2.startLoadJob();
                    return;
                }
                return;
            case 2:
                host.closeSearch();
                return;
            default:
                host.hidePageLabel();
                return;
        }
    }
}
