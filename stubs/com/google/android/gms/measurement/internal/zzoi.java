// Stand-in for the measurement SDK's internal session tracker zzoi; sessions and events stay in the local log.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class zzoi {
  /** The measurement app instance (a zzim). */
  public final Object b = new zzim();
  private final SessionSettings settings = new SessionSettings();
  private final EventSink events = new EventSink(zzj());

  /** Checks the caller runs on the measurement worker; the stand-in has no such constraint. */
  public void u() {}

  /** Checks the tracker is initialized; the stand-in always is. */
  public void B() {}

  public zzhc zzj() {
    return ((zzim) b).i;
  }

  public SessionSettings s() {
    return settings;
  }

  public EventSink v() {
    return events;
  }

  /** Stored session state. */
  public static final class SessionSettings {
    /** The SDK's default session timeout: 30 minutes. */
    private static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;

    public final AtomicBoolean sessionPending = new AtomicBoolean();
    public final AtomicLong lastActivity = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicReference<String> referrer = new AtomicReference<>();

    /** Whether more than the session timeout has passed between the last activity and now. */
    public boolean isSessionExpired(long now) {
      return now - lastActivity.get() > SESSION_TIMEOUT_MS;
    }
  }

  /** Where user properties and events go: the local log. */
  public static final class EventSink {
    private final zzhc logger;

    EventSink(zzhc logger) {
      this.logger = logger;
    }

    /** Sets a user property. */
    public void B(long timestamp, Object value, String origin, String name) {
      logger.o.d("Setting user property", origin, name, value);
    }

    /** Logs an event. */
    public void M(String origin, String name, Bundle params, long timestamp) {
      logger.o.d("Logging event", origin, name, params);
    }
  }
}
