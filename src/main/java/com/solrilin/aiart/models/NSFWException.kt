/*
 * Exception carrying a fixed message for images classed as NSFW.
 */
package com.solrilin.aiart.models

class NSFWException : Exception("Your image is NSFW")
