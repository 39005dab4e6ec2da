// Stand-in for kotlinx CompletableDeferred as the completing side (billing consume result); hands on to it.
package deferred

import com.android.billingclient.api.j_2
import kotlinx.coroutines.CompletableDeferred

typealias ResultSink = CompletableDeferred<j_2>
