/*
 * Shows a bitmap from the web or from the assets, and draws an empty box of the same modifier
 * while there is none. An asset path is decoded at once, during the first composition for that
 * url. A web URL starts empty, and a Glide target fills the shared bitmap state when the load
 * finishes. Both paths hand the bitmap to ImageOrEmpty, inside a crossfade if asked, with the tint
 * applied as a colour filter.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * An image from an http(s) URL, loaded through Glide, or from a path in the app's assets such as
 * "res/x.png". Until a URL has loaded (or when it cannot load) the space stays empty.
 */
@Composable
fun AsyncImage(
    url: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    crossfade: Boolean = false,
    tint: Color = Color.Unspecified,
) {
    val context = LocalContext.current
    val isWeb = url.startsWith("http")
    // Keyed on url, so a new url replaces the state. A blank url, like a web one, starts as null
    // and so shows an empty box.
    val bitmap = remember(url) {
        mutableStateOf(
            if (isWeb || url.isBlank()) null
            else context.assets.open(url).use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
        )
    }
    if (isWeb) {
        // Keyed on url. When the url changes or the image leaves composition, onDispose clears the
        // target, so an old request can no longer write into the state.
        DisposableEffect(url) {
            val glide = Glide.with(context.applicationContext)
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmap.value = resource.asImageBitmap()
                }

                // Glide calls this when it releases the bitmap, so the image is dropped instead of
                // drawing a bitmap that Glide may reuse.
                override fun onLoadCleared(placeholder: Drawable?) {
                    bitmap.value = null
                }
            }
            glide.asBitmap().load(url).into(target)
            onDispose { glide.clear(target) }
        }
    }
    val colorFilter = if (tint.isSpecified) ColorFilter.tint(tint) else null
    // Crossfade keys on the bitmap itself, so the change from empty to loaded fades in. The
    // caller's modifier sizes the crossfade, and each frame fills it.
    if (crossfade) {
        Crossfade(bitmap.value, modifier) {
            ImageOrEmpty(it, Modifier.fillMaxSize(), contentScale, colorFilter)
        }
    } else {
        ImageOrEmpty(bitmap.value, modifier, contentScale, colorFilter)
    }
}

@Composable
private fun ImageOrEmpty(bitmap: ImageBitmap?, modifier: Modifier, contentScale: ContentScale, colorFilter: ColorFilter?) {
    if (bitmap != null) {
        Image(bitmap, null, modifier, contentScale = contentScale, colorFilter = colorFilter)
    } else {
        Box(modifier)
    }
}
