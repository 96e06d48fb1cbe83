// Stand-in for the Facebook SDK's ShareDialog (the Facebook app is not here): hands the link,
// quote and image to the system share sheet (ACTION_SEND).
package com.facebook.share.widget

import android.app.Activity
import android.content.Intent
import com.facebook.share.model.ShareLinkContent

class ShareDialog(private val activity: Activity) {

    enum class Mode { AUTOMATIC }

    fun show(content: ShareLinkContent, mode: Mode) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, "${content.quote ?: ""} ${content.contentUrl ?: ""}".trim())
        if (content.imageUrl != null) {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, content.imageUrl)
        } else {
            intent.type = "text/plain"
        }
        activity.startActivity(Intent.createChooser(intent, "Facebook"))
    }
}
