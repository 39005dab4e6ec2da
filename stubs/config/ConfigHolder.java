// Stand-in for a renamed library interface that exposes a configuration (CameraX ReadableConfig-like).
package config;

public interface ConfigHolder {
  Config getConfig();
}
