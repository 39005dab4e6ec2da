// Stand-in for kotlin-reflect's impl.name.ClassId under a renamed name.
package names;

public final class ClassId {
}
