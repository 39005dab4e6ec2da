/*
 * An empty suspending invoke, so calling it returns at once and never suspends.
 */
package app.pdfview.actions

/** The print job's background step; it is handed nothing to print, so it has nothing to do. */
class PrintBackgroundTask {
    suspend operator fun invoke() {}
}
