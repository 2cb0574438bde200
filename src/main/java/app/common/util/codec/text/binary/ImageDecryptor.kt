/*
 * Loads a card image from a URL into an ImageView. The placeholder card icon shows at once. RxJava
 * downloads and decodes the bitmap on an I/O thread and sets it on the main thread, but only if
 * the view's tag still equals this URL. A network error, or a stream that decodes to no bitmap, is
 * only logged and leaves the placeholder.
 */
package app.common.util.codec.text.binary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.utlis.LogUtil

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection
import java.net.URL

/**
 * 代替代码按此名引用的图片加载工具（原实现不可得）：普通下载银行图标。
 * 先显示 ic_card，后台下载成功后换成下载的图片。
 */
object ImageDecryptor {
    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView) {
        imageView.setImageResource(R.mipmap.ic_card)
        // 列表复用同一个 ImageView 时，只显示最后一次请求的图片
        imageView.tag = url
        // For a null or empty URL the placeholder stays and no request is made. The tag is still
        // updated, so an earlier request for this view will not overwrite the placeholder.
        if (url.isNullOrEmpty()) return
        Flowable.fromCallable {
            // A plain GET on the connection's default settings. finally closes the connection even
            // when reading or decoding throws.
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { bitmap: Bitmap ->
                    if (url == imageView.tag) imageView.setImageBitmap(bitmap)
                }, Consumer { e: Throwable -> LogUtil.d("图片加载失败:$url ${e.message}") })
    }
}
