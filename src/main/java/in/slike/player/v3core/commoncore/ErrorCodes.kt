/*
 * Four lookup tables translate numeric codes from different sources into the player's own error
 * numbers. The same key can give different results in different tables (400 gives 54 in
 * otherErrorCodes but 50 in httpErrorCodes), so the caller's choice of table decides the outcome.
 */
package `in`.slike.player.v3core.commoncore

class ErrorCodes {

    companion object {

        /**
         * Several inputs share one output, for example 16 and 17 both give 56. Reading a missing
         * key with get returns null, so callers need their own fallback.
         */
        val otherErrorCodes = mapOf(
            16 to 56,
            17 to 56,
            209 to 54,
            400 to 54,
            404 to 54,
            409 to 99,
            501 to 97,
            502 to 99
        )

        /**
         * Keys are HTTP status numbers. 413 and 414 both give 52, and 502 gives 61 here but 99 in
         * otherErrorCodes.
         */
        val httpErrorCodes = mapOf(
            400 to 50,
            401 to 51,
            413 to 52,
            414 to 52,
            403 to 53,
            404 to 54,
            202 to 54,
            407 to 57,
            408 to 58,
            500 to 60,
            502 to 61,
            503 to 62,
            504 to 63,
        )

        /**
         * Codes 0 to 4 map onto the consecutive values 71 to 75.
         */
        val mediaErrorCodes = mapOf(
            0 to 71,
            1 to 72,
            2 to 73,
            3 to 74,
            4 to 75,
            500 to 76
        )

        /**
         * Many ad codes collapse onto 71. The outputs 71 to 76 overlap mediaErrorCodes, so a
         * result alone doesn't show which table produced it.
         */
        val adErrorCodes = mapOf(
            100 to 71,
            101 to 71,
            102 to 71,
            200 to 73,
            201 to 71,
            202 to 74,
            300 to 71,
            301 to 75,
            302 to 76,
            303 to 77,
            400 to 78,
            402 to 96,
            403 to 79,
            405 to 71,
            500 to 71,
            501 to 80,
            502 to 71,
            503 to 81,
            602 to 71,
            603 to 71,
            900 to 82,
            901 to 83,
            1005 to 84,
            1007 to 85,
            1009 to 72,
            1010 to 86,
            1011 to 71,
            1012 to 87,
            1013 to 88,
            1020 to 89,
            1021 to 90,
            1101 to 91,
            1205 to 92,
            1300 to 71,
            2025 to 93,
            2032 to 94,
        )
    }
}
