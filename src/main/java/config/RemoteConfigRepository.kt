package config

/** The app's remote settings; the remote config service is not part of this build, so it holds none. */
class RemoteConfigRepository
