package unnamed

/**
 * The remote `jwt_param` settings: its JSON object's fields by name.
 */
class JwtConfig(val params: Map<String, Any?>)
