/*
 * Share request parsed by Gson from web-page JSON; JsApi requires a title.
 */
package com.galravio.guardian_fp279

data class ShareInfo(
    var title: String = "",
    var desc: String="",
    var url:String="",
    var type:String=""
)
