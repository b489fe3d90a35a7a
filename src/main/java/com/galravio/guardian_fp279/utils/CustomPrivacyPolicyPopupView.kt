/*
 * Shows a bottom popup that asks the user to accept the app's agreements before using it. XPopup
 * inflates the layout from getImplLayoutId, then onCreate binds the two buttons and the content
 * text, sets the message and makes four bracketed titles in it clickable. Each link opens
 * WebViewActivity on a page under Comm.HTML_BASE, and the four pages differ only in the dis query
 * value; the clicked text becomes the page title. Disagree exits the app, while agree stores the
 * choice via CacheUtils, notifies the AgreePrivacyPolicyCallBack given to the constructor and then
 * closes the popup.
 */
package com.galravio.guardian_fp279.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView

import com.allen.library.SuperButton
import com.blankj.utilcode.util.AppUtils
import com.galravio.guardian_fp279.R
import com.galravio.guardian_fp279.WebViewActivity
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.lxj.xpopup.core.BottomPopupView

class CustomPrivacyPolicyPopupView : BottomPopupView {

    /**
     * These are bound in onCreate, and because they are lateinit, reading them before onCreate
     * runs throws.
     */
    private lateinit var stPrivacyPolicyContent: AppCompatTextView
    private lateinit var sbDisAgree: SuperButton
    private lateinit var sbAgree: SuperButton
    /**
     * Supplied once by the constructor and invoked only from the agree button.
     */
    private var agreeCallBack :AgreePrivacyPolicyCallBack

    constructor(context: Context,agreeCallBack :AgreePrivacyPolicyCallBack):super(context){
        this.agreeCallBack = agreeCallBack
    }

    override fun getImplLayoutId(): Int {
        // The ids looked up in onCreate must exist in this layout.
        return R.layout.popup_privacy_policy
    }

    override fun onCreate() {
        super.onCreate()

        sbDisAgree = findViewById(R.id.sbPrivacyPolicyDisAgree)
        sbAgree = findViewById(R.id.sbPrivacyPolicyAgree)
        stPrivacyPolicyContent = findViewById(R.id.svPrivacyPolicyContent)

        /*超链接start*/
        val linkUserAgreement = Link("《用户协议》")
            .setTextColor(Color.BLUE)
            .setUnderlined(false)
            .setOnClickListener(object : Link.OnClickListener {
                // Builds the extras WebViewActivity is started with: the page address under "url"
                // and the clicked link text, brackets included, under "title".
                override fun onClick(clickedText: String) {
                    val bundle = Bundle()
                    bundle.putString(
                        "url",
                        "${Comm.HTML_BASE}/privacy/privacy?dis=0&hideHeader=1"
                    )
                    bundle.putString(
                        "title",
                        clickedText
                    )
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            })

        // Same as the user agreement link except for the dis value in the page address; the two
        // links below follow the same pattern.
        val linkDataProtection = Link("《数据保护协议》")
            .setTextColor(Color.BLUE)
            .setUnderlined(false)
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    val bundle = Bundle()
                    bundle.putString(
                        "url",
                        "${Comm.HTML_BASE}/privacy/privacy?dis=1&hideHeader=1"
                    )
                    bundle.putString(
                        "title",
                        clickedText
                    )
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            })

        val linkPrivacy = Link("《隐私政策》")
            .setTextColor(Color.BLUE)
            .setUnderlined(false)
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    val bundle = Bundle()
                    bundle.putString(
                        "url",
                        "${Comm.HTML_BASE}/privacy/privacy?dis=2&hideHeader=1"
                    )
                    bundle.putString(
                        "title",
                        clickedText
                    )
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            })

        val linkThirdParty = Link("《第三方服务列表》")
            .setTextColor(Color.BLUE)
            .setUnderlined(false)
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    val bundle = Bundle()
                    bundle.putString(
                        "url",
                        "${Comm.HTML_BASE}/privacy/privacy?dis=4&hideHeader=1"
                    )
                    bundle.putString(
                        "title",
                        clickedText
                    )
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            })

        // Each link's text must appear in this string, since LinkBuilder attaches a link only
        // where its text is found; here each one occurs once, in the second sentence.
        stPrivacyPolicyContent.text =
            "          感谢您信任并使用示例科技APP,当您使用本APP前，请您务必仔细阅读、充分理解各条款，包括但不限于:为您提供服务并保障您的相关信息，以及为您提供的访问、修改、删除和您相关的信息的方式。\n" +
                    "如您同意《用户协议》、《数据保护协议》、《隐私政策》、《第三方服务列表》请点击\"同意\"开始使用我们的产品和服务。"
        // build() applies the clickable spans to the text already on the view, so this call must
        // come after the text is assigned.
        LinkBuilder.on(stPrivacyPolicyContent)
            .addLink(linkUserAgreement)
            .addLink(linkDataProtection)
            .addLink(linkPrivacy)
            .addLink(linkThirdParty)
            .build();

        /*超链接end*/

        //不同意退出应用，同意则记录并回调
        sbDisAgree.setOnClickListener {
            // Disagreeing records nothing and closes the app through AppUtils.exitApp.
            AppUtils.exitApp()
        }
        sbAgree.setOnClickListener {
            // The agreement is stored before the callback runs and before the popup is dismissed.
            CacheUtils.setAgreePrivacy(true)
            agreeCallBack.onAgreePrivacyPolicy()
            dismiss()
        }
    }
}
