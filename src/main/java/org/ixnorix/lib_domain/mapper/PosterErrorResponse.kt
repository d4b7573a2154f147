/*
 * Holds an HTTP error's numeric status code and its message, which may be null.
 */
package org.ixnorix.lib_domain.mapper

data class PosterErrorResponse(
    val code: Int,
    val message: String?
)
