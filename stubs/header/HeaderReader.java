// Stand-in for kotlin-reflect's ReadKotlinClassHeaderAnnotationVisitor (Kotlin class-header reader) under a renamed name.
package header;

public final class HeaderReader {
  public int[] metadataVersion;
  public String multifileClassName;
}
