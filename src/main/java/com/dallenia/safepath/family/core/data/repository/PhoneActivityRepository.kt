package com.dallenia.safepath.family.core.data.repository

import com.dallenia.safepath.family.core.data.remote.PhoneActivityApi
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

/** The calls and texts of the backend. */
class PhoneActivityRepository(val remoteDataSource: PhoneActivityApi)

/** Repository steps on an answer, by kind: 0 fails an unsuccessful answer with the repository error. */
class PhoneActivityRepositoryFunction(private val repository: PhoneActivityRepository, private val kind: Int) :
    Function<Response<*>, Response<*>> {
    override fun apply(response: Response<*>): Response<*> {
        if (!response.isSuccessful) throw RepositoryException(response)
        return response
    }
}
