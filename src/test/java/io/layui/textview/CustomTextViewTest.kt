/*
 * Tests CustomTextView under Robolectric by building it as a platform view factory would and
 * driving its channel through an in-memory BinaryMessenger. Calls reach the view only while its
 * handler is registered under the channel name ending in the view id, so create's id 7 and call's
 * name must match. The checks cover HTML rendering, the fallback text, updateText replies and
 * detaching on dispose.
 */
package io.layui.textview

import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import io.flutter.plugin.common.BinaryMessenger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

const val DEFAULT = "Android的原生TextView"

// As an app's PlatformViewFactory would.
fun create(params: Map<String?, Any?>?, messenger: BinaryMessenger = BinaryMessenger()) =
    CustomTextView(RuntimeEnvironment.getApplication(), messenger, 7, params)

/**
 * Yields null when no handler is registered, which is how a detached channel shows up.
 */
fun BinaryMessenger.call(method: String, arguments: Any?) = invokeMethod("io.layui.textview_7", method, arguments)

fun CustomTextView.text() = (getView() as TextView).text.toString()

@RunWith(RobolectricTestRunner::class)
class CustomTextViewTest {
    val messenger = BinaryMessenger()

    @Test
    fun showsHtml() {
        val view = create(mapOf("content" to "<b>Hi</b> there")).getView() as TextView
        assertEquals("Hi there", view.text.toString())
        assertTrue(view.movementMethod is ScrollingMovementMethod && view.paddingTop == 20)
        assertEquals(DEFAULT, create(null).text())
        assertEquals(DEFAULT, create(mapOf("title" to "x")).text())
    }

    @Test
    fun updateText() {
        val view = create(null, messenger)
        // Without a content key, updateText answers false and keeps the text.
        assertEquals(false, messenger.call("updateText", null))
        assertEquals(false, messenger.call("updateText", mapOf("title" to "x")))
        assertEquals(DEFAULT, view.text())
        assertEquals(true, messenger.call("updateText", mapOf("content" to "<i>Bye</i>")))
        assertEquals("Bye", view.text())
        // Unknown methods are reported through notImplemented, which the messenger turns into this
        // string.
        assertEquals("notImplemented", messenger.call("clear", null))
    }

    @Test
    fun disposeDetachesTheChannel() {
        create(null, messenger).dispose()
        assertNull(messenger.call("updateText", mapOf("content" to "x")))
    }
}

// The README's example.
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val messenger = BinaryMessenger()
        // An unset property gives null content.
        val view = create(mapOf("content" to System.getProperty("content")), messenger)
        println(view.text())
        println(messenger.call("updateText", mapOf("content" to System.getProperty("update"))))
        println(view.text())
    }
}
