/*
 * Holds a security type with a title and content. The one-argument constructor sets both texts to
 * empty strings, and all three fields can be changed later.
 */
package unnamed

import co.solvaza.library.security.SecurityType

class SecurityMessage {
    public var type: SecurityType
    public var title: String
    public var content: String

    constructor(
        type: SecurityType
    ) {
        this.type = type
        this.title = ""
        this.content = ""
    }

    constructor(
        type: SecurityType,
        title: String,
        content: String
    ) {
        this.type = type
        this.title = title
        this.content = content
    }
}
