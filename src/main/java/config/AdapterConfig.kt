package config

/** How a list adapter is set up: whether its rows keep stable ids. */
class AdapterConfig(val hasStableIds: Boolean = true)
