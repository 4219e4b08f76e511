package com.ralvolin.finance.banner

/**
 * Each constant doubles as an error code through its ordinal, so declaration order matters.
 */
enum class AdError {
    /** Something happened internally; for instance, an invalid response was received from the ad server. */
    ERROR_CODE_INTERNAL_ERROR,

    /** The ad request was invalid; for instance, the ad unit ID was incorrect. */
    ERROR_CODE_INVALID_REQUEST,

    /** The ad request was unsuccessful due to network connectivity. */
    ERROR_CODE_NETWORK_ERROR,

    /** The ad request was successful, but no ad was returned due to lack of ad inventory. */
    ERROR_CODE_NO_FILL;

    companion object {
        /**
         * Matches by ordinal: code 0 gives INTERNAL_ERROR and 3 gives NO_FILL. Any other code,
         * negative included, gives null.
         */
        fun of(code: Int): AdError? {
            for (e in values()) {
                if (e.ordinal == code) {
                    return e
                }
            }
            return null
        }
    }
}
