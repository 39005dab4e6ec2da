// Stand-in for the store's billing service (no store here): the user is unpaid; only a test's own
// call to reportSubscription says otherwise.
package billing

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class Billing {
    private val subscribed = MutableStateFlow(false)
    val isSubscribed: StateFlow<Boolean> = subscribed

    @VisibleForTesting
    fun reportSubscription() {
        subscribed.value = true
    }
}
