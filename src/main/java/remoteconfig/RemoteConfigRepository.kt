package remoteconfig

/** The file view models' name for the app's remote settings. */
typealias RemoteConfigRepository = config.RemoteConfigRepository
