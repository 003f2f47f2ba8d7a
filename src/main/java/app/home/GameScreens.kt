/*
 * Three screens built on the preferences and local state: a grid of saved photos, a photo screen
 * that adds its icon to that album, and a message list held only in memory. The album is one
 * string under one preferences key. albumPhotos splits it with splitToList, and CameraAddScreen
 * writes it back with joinWithGap after adding. Both sides must keep the same key and the same
 * split and join pair, or saved photos stop reading back.
 */
package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmetec.component.AppTheme
import com.lanmetec.component.joinWithGap
import com.lanmetec.component.splitToList
import game.GameConfig
import image.AsyncImage
import widgets.TitleBar

/**
 * Renaming this leaves photos already saved under the old key unread.
 */
private const val ALBUM_KEY = "camera_album"

/** The photos taken with camera_add, oldest first, kept in the preferences. */
internal fun albumPhotos(): ArrayList<String> = AppTheme.lazyPreferences().value.getString(ALBUM_KEY, "").splitToList()

/** camera_album: the photos taken so far, or the empty-album text. */
@Composable
fun CameraAlbumScreen() {
    // The album is read only when the screen first composes, so a photo added later appears only
    // after the screen is composed again from scratch.
    val photos = remember { albumPhotos() }
    Column(Modifier.fillMaxSize()) {
        TitleBar("相册")
        if (photos.isEmpty()) {
            Text(GameConfig.emptyAlbumText, Modifier.padding(12.dp))
        } else {
            // Three cells per row. aspectRatio(1 / imageRatio) makes each cell imageRatio times as
            // tall as it is wide; with an imageRatio of 1.5, a cell 100 dp wide is 150 dp tall.
            LazyVerticalGrid(GridCells.Fixed(3)) {
                items(photos) { photo ->
                    AsyncImage(photo, Modifier.padding(3.dp).aspectRatio(1 / GameConfig.imageRatio), contentScale = GameConfig.contentScale)
                }
            }
        }
    }
}

/** camera_add/{icon}: a photo with the creature; taking it puts the picture in the album. */
@Composable
fun CameraAddScreen(icon: String) {
    // Once true, the button gives way to the saved text, so one visit saves the photo at most
    // once.
    val taken = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        TitleBar("合照")
        AsyncImage(icon, Modifier.fillMaxWidth().aspectRatio(1 / GameConfig.imageRatio), contentScale = GameConfig.contentScale)
        if (taken.value) {
            Text("已存入相册", Modifier.padding(12.dp))
        } else {
            // The album is read again rather than taken from a cached list. The icon is appended
            // and the whole string is written back, so pressing on a later visit adds a duplicate.
            Button(onClick = {
                AppTheme.lazyPreferences().value.putString(ALBUM_KEY, albumPhotos().apply { add(icon) }.joinWithGap())
                taken.value = true
            }, Modifier.padding(12.dp)) { Text("拍照") }
        }
    }
}

/** wiki_chat: the messages written here, newest last. */
@Composable
fun WikiChatScreen() {
    // The messages are saved nowhere, so they last only while this screen stays composed.
    val messages = remember { mutableStateListOf<String>() }
    val input = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize()) {
        TitleBar("留言")
        // weight(1f) gives the list the height the title, field and button leave over.
        LazyColumn(Modifier.weight(1f)) {
            items(messages) { Text(it, Modifier.padding(6.dp)) }
        }
        TextField(input.value, { input.value = it }, Modifier.fillMaxWidth())
        // Blank input is dropped but still cleared; other input is trimmed, so "  hi " is sent as
        // "hi".
        Button(onClick = {
            if (input.value.isNotBlank()) messages.add(input.value.trim())
            input.value = ""
        }, Modifier.padding(6.dp)) { Text("发送") }
    }
}
