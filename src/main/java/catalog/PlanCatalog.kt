/*
 * plans is a fixed empty list, so iterating it yields nothing.
 */
package catalog

/** The product ids of the subscriptions the store lists; the billing stand-in has no store, so it lists none. */
object PlanCatalog {
    val plans: List<String> = emptyList()
}
