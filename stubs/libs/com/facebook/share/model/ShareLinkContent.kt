// Stand-in for the Facebook SDK's ShareLinkContent: the link, quote and image of a share.
package com.facebook.share.model

import android.net.Uri

class ShareLinkContent(val contentUrl: Uri?, val quote: String?, val imageUrl: Uri?) {

    class Builder {
        private var contentUrl: Uri? = null
        private var quote: String? = null
        private var imageUrl: Uri? = null

        fun setContentUrl(url: Uri?) = apply { contentUrl = url }
        fun setQuote(texto: String?) = apply { quote = texto }
        fun setImageUrl(uri: Uri?) = apply { imageUrl = uri }
        fun build() = ShareLinkContent(contentUrl, quote, imageUrl)
    }
}
