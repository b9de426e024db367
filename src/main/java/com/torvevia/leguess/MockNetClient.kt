/*
 * A NetClient singleton bound to a fixed base URL, reached through ins, whose helper sends every
 * POST request as a JSON POST instead.
 */
package com.torvevia.leguess

import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.net.NetClient
import com.tencent.tv.qie.net.NetClientHelper

class MockNetClient : NetClient(baseUrl) {
    companion object {
        const val baseUrl: String = "http://mock-backend.example:880/app/mock/122/"

        /**
         * Created eagerly when the companion object is first loaded; each caller shares this one
         * client.
         */
        private val instance: MockNetClient = MockNetClient()

        val ins: MockNetClient
            get() = instance
    }

    override fun generateNetClientHelper(): NetClientHelper {
        return object : NetClientHelper(this@MockNetClient) {
            /**
             * Overridden so callers using POST get a JSON body without changing their call sites.
             */
            override fun POST(url: String, helperListener: HttpResultListener<*>?): HttpResultListener<*> {
                return super.POST_JSON(url, helperListener)
            }
        }
    }
}
