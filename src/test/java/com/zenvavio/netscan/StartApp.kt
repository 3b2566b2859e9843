/*
 * The host's part of starting the app (README: mvn test -Dtest=StartApp): launches MainActivity under
 * Robolectric on the stand-in device as Android would, lets the splash end, prints the text on the screen
 * (the Compose semantics tree, in order) and writes target/netscan-screen.png. With -Dstart.action=… the
 * activity starts with that intent action and the screen is printed once its scan is done.
 */
package com.zenvavio.netscan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        StandInDevice.install()
        val action = System.getProperty("start.action") ?: Intent.ACTION_MAIN
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setAction(action)
        ActivityScenario.launch<MainActivity>(intent).onActivity { activity ->
            compose.mainClock.advanceTimeBy(5_000)
            compose.waitUntil(120_000) {
                activity.viewModel.state.value.let { !it.scanning && (action == Intent.ACTION_MAIN || it.finished) }
            }
            compose.waitForIdle()
            val lines = mutableListOf<String>()
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[${it.text}]" }
                node.children.forEach(::walk)
            }
            walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
            println(lines.joinToString("\n"))

            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/netscan-screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: ${png.absolutePath}")
        }
    }
}
