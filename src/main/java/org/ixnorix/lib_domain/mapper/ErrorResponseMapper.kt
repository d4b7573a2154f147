/*
 * Maps a Sandwich error response to a PosterErrorResponse that holds the numeric HTTP status code
 * and the message Sandwich extracts from it.
 */
package org.ixnorix.lib_domain.mapper

import com.skydoves.sandwich.ApiErrorModelMapper
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

object ErrorResponseMapper : ApiErrorModelMapper<PosterErrorResponse> {
    override fun map(apiErrorResponse: ApiResponse.Failure.Error<*>): PosterErrorResponse {
        return PosterErrorResponse(apiErrorResponse.statusCode.code, apiErrorResponse.message())
    }
}
