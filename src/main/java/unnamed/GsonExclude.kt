package unnamed

/**
 * Marks a field or class that createGson() leaves out of JSON, both ways.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
annotation class GsonExclude

/**
 * Same effect as GsonExclude.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.CLASS)
annotation class GsonSkip
