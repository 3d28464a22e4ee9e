package unnamed

/**
 * Extra details attached, as JSON, to a support e-mail.
 */
open class SupportData
