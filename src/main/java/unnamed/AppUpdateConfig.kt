/*
 * Holds JSON update-config strings: a populated default and an empty object.
 */
package unnamed

val DEFAULT_JSON =
    """{ "isShowPopup": false, "isForceUpdate": false, "isRequire": false, "endVersion": 1, "type": "to", "version": 1, "url": "https://play.google.com/" }"""

val EMPTY_JSON = "{}"
