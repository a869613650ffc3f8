/*
 * Builds backend URLs by appending a key to a fixed base and passing the result through
 * AppUtils.backendUrl.
 */
package com.zenvetor.hqcore.common

class ApiUrls {
    companion object {
        fun getPublicApiUrl(key: String): String {
            return app.core.AppUtils.backendUrl("https://quranapp.example/api/$key")
        }

        /**
         * Pass cotainsOther as true when key already holds a query string, so api_key is joined
         * with & rather than a second ?.
         */
        fun getUserApiUrl(key: String, cotainsOther: Boolean = false): String {
            return app.core.AppUtils.backendUrl("https://api.quranapp.example/user-api/$key${if (cotainsOther) "&" else "?"}api_key=YOUR_API_KEY")
        }
    }
}
