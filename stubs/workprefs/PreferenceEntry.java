// Stand-in for androidx.work's Preference entity under a renamed name: wraps the real androidx.work.impl.model.Preference.
package workprefs;

import androidx.work.impl.model.Preference;

public final class PreferenceEntry {
  public final Preference preference;

  public PreferenceEntry(String key, int value) {
    preference = new Preference(key, (long) value);
  }
}
