/*
 * Target of an applet launch, parsed by Gson from the web page's JSON.
 */
package com.galravio.guardian_fp279

data class AppInfo(
    var appId: String = "",
    var appletId:String="",
    var path:String="",
    var miniprogramType:Int=0,
)
