/*
 * Suspends for 250 milliseconds without blocking the thread, then returns.
 */
package app.pdfview.actions

import kotlinx.coroutines.delay

class ShortDelayTask() {
    suspend operator fun invoke() { delay(250) }
}
