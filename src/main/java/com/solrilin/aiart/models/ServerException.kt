/*
 * Exception with a fixed message that carries no response details.
 */
package com.solrilin.aiart.models

class ServerException : Exception("server error with HTTP code invalid")
