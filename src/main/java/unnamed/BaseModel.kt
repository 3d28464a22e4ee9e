/*
 * Abstract subclass of BaseEntity that declares no members and adds nothing to its parent.
 */
package unnamed

abstract class BaseModel : BaseEntity()
