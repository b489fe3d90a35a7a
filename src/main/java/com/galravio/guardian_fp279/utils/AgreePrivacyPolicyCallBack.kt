/*
 * Callback fired when the user accepts the privacy policy popup.
 */
package com.galravio.guardian_fp279.utils

interface AgreePrivacyPolicyCallBack {
    /**
     * 用户同意隐私政策
     */
    fun onAgreePrivacyPolicy()
}
