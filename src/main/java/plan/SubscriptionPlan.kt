package plan

/**
 * A subscription offer: what the premium screen shows of it, the delay in milliseconds before it
 * can be closed, the product it sells by default, and the store's plans.
 */
data class SubscriptionPlan(
    val showTrial: Boolean,
    val showClose: Boolean,
    val showRestore: Boolean,
    val showTerms: Boolean,
    val closeDelayMillis: Long,
    val defaultProductId: String,
    val plans: List<String>,
)
