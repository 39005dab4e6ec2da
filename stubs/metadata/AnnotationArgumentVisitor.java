// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArgumentVisitor under a renamed name (visit* renamed on*).
package metadata;

import constants.ClassLiteralValue;
import names.ClassId;
import names.Name;

public interface AnnotationArgumentVisitor {
  void onValue(Name name, Object value);

  void onClassLiteral(Name name, ClassLiteralValue value);

  void onEnum(Name name, ClassId enumClassId, Name enumEntryName);

  AnnotationArgumentVisitor onAnnotation(ClassId classId, Name name);

  ArrayArgumentVisitor onArray(Name name);

  void onEnd();
}
