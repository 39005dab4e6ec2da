// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor under a renamed name.
package metadata;

public interface ArrayArgumentVisitor {
}
