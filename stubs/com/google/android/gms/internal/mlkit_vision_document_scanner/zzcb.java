// Stand-in for the ML Kit document scanner's internal telemetry value type zzcb (the scanner host does not run here).
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zzcb {
}
