/*
 * Abstract base that extends EntityRoot and implements EntityContract, adding no members of its
 * own.
 */
package unnamed

abstract class BaseEntity : EntityRoot(), EntityContract
