package com.galravio.guardian_fp279.utils

/**
 * HTML_BASE is the main page, the requests' host and the base of the privacy popup's document links.
 */
object Comm {
    const val HTML_BASE = "https://app.vendor.example:9005" //正式

    const val HTML_BASE_TEST = "https://dev.vendor-test.example:9007" //测试

    const val HTML_BASE_DEV = "https://app.vendor.example:9005" //开发

    const val HTML_BASE_LOCAL = "http://192.168.130.24:9082" //开发

}
