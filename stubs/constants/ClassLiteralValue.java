// Stand-in for kotlin-reflect's impl.resolve.constants.ClassLiteralValue under a renamed name.
package constants;

public final class ClassLiteralValue {
}
