package unnamed

/**
 * Class ids of a fixed set of annotations and of the repeatable annotation,
 * and a check for the repeatable container annotation on a binary class.
 */
internal object RepeatableAnnotations {

    /**
     * LinkedHashSet keeps the listed order and drops any duplicate ids.
     */
    val annotationIds: Set<ClassId> = listOf(
        JvmAnnotationNames.a, JvmAnnotationNames.k, JvmAnnotationNames.l, JvmAnnotationNames.d,
        JvmAnnotationNames.f, JvmAnnotationNames.i
    ).mapTo(LinkedHashSet(), ClassId::topLevel)

    val repeatableId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    // True when one of the class annotations is the repeatable container annotation
    fun hasRepeatable(klass: JvmBinaryClass): Boolean {
        var found = false
        // The visitor only records whether the container annotation is present; returning null
        // skips each annotation's arguments.
        klass.visitClassAnnotations(object : JvmBinaryClass.AnnotationVisitor {
            override fun visitAnnotation(classId: ClassId, source: AnnotationSource): JvmBinaryClass.ArgumentVisitor? {
                if (classId == RepeatableContainerAnnotation.classId) found = true
                return null
            }

            override fun visitEnd() {}
        }, null)
        return found
    }
}
