package com.galravio.guardian_fp279.net

import com.galravio.guardian_fp279.utils.Comm
import com.hjq.http.config.IRequestServer

/**
 * Requests go to the same host as the page.
 */
class RequestServer : IRequestServer {
    override fun getHost(): String = Comm.HTML_BASE
}
