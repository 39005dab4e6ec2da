// Stand-in for a renamed library configuration interface (CameraX Config-like; androidx.camera is not served).
package config;

public interface Config {
}
