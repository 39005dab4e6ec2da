// Stand-in for a renamed library configuration class (CameraX OptionsBundle-like).
package config;

public class ConfigImpl implements Config {
}
