package app.async

import app.coroutines.AsyncJob
import app.functions.ViewBinder
import app.futures.FutureAdapter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.m_2

/**
 * Forwards the outcome of [source] to [owner]: cancellation cancels the pending future,
 * failure is passed on as an exception, success passes on the completed value.
 */
class CompletionCanceller(val owner: FutureAdapter.Completer, val source: AsyncJob) : m_2(1), ViewBinder {
    override fun invoke(cause: Any?): Any {
        val e = cause as Throwable?
        val completion = owner
        if (e != null) {
            if (e is CancellationException) {
                completion.cancelled = true
                val i = completion.future
                // State is cleared only when the delegate actually accepts the cancel. If it has
                // already completed, cancel returns false and the references stay.
                if (i != null && i.delegate.cancel(true)) {
                    completion.tag = null
                    completion.future = null
                    completion.cancellationFuture = null
                }
            } else {
                completion.setException(e)
            }
            return Unit
        }
        // A null cause means the job finished normally, so its completed value is read and
        // forwarded.
        completion.set(this.source.completedValue())
        return Unit
    }
}
