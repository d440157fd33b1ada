/*
 * Returns the given read-stories Retrofit response unchanged, performing no call or
 * transformation.
 */
package com.bralatro.timesprimeandroid.data.repository

import com.bralatro.timesprimeandroid.data.response.ReadStoriesResponse

suspend fun fetchUserReadStoriesBlock(readStoriesResponse : retrofit2.Response<ReadStoriesResponse>) : retrofit2.Response<ReadStoriesResponse>
{
    return readStoriesResponse
}
