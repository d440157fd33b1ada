package app.usecase

import api.BralaTroApiService

/**
 * Thin pass-through to BralaTroApiService; url and options are forwarded unchanged.
 */
class ValidateCodeUseCase(private val bralaTroRepository: BralaTroApiService) {

    /**
     * The return type is inferred from validateCode, so a change there changes this signature.
     */
    suspend fun execute(url: String, options: HashMap<String, String>) = bralaTroRepository.validateCode(url, options)

}
