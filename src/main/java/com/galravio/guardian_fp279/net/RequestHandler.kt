package com.galravio.guardian_fp279.net

import android.app.Application
import com.hjq.http.config.IRequestHandler

/**
 * Handles request results for the application.
 */
class RequestHandler(private val application: Application) : IRequestHandler
