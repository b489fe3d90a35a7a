package com.galravio.guardian_fp279.utils

import com.tencent.mmkv.MMKV

/**
 * Values kept across starts, in the default MMKV store.
 */
object CacheUtils {
    private const val KEY_AGREE_PRIVACY = "agree_privacy"

    fun getAgreePrivacy(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_AGREE_PRIVACY)

    fun setAgreePrivacy(agree: Boolean) {
        MMKV.defaultMMKV().encode(KEY_AGREE_PRIVACY, agree)
    }
}
