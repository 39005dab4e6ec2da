// Stand-in for kotlinx CompletableDeferred under a renamed name (billing acknowledge result); hands on to it.
package async

import com.android.billingclient.api.h_2
import kotlinx.coroutines.CompletableDeferred

typealias CompletableResult = CompletableDeferred<h_2?>
