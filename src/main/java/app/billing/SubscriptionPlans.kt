/*
 * Holds an injected context and country tier, and exposes a shared default plan built from four
 * true flags, a 3000L value, a plan ID string and the catalog's plan list.
 */
package app.billing

import android.content.Context
import catalog.PlanCatalog
import javax.inject.Inject
import plan.SubscriptionPlan
import tier.CountryTier

class SubscriptionPlans @Inject constructor(
    val applicationContext: Context,
    private val countryTier: CountryTier
) {
    companion object {
        val defaultPlan = SubscriptionPlan(
            true,
            true,
            true,
            true,
            3000L,
            "solara.pdf.3days.30",
            PlanCatalog.plans
        )
    }


}
