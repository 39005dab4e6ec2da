// Stand-in for kotlinx CompletableDeferred under a renamed name (billing consume result); hands on to it.
package deferred

import com.android.billingclient.api.j_2
import kotlinx.coroutines.CompletableDeferred

typealias CompletableResult = CompletableDeferred<j_2>
