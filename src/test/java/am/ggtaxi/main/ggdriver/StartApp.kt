package am.ggtaxi.main.ggdriver

import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.io.File
import java.time.Duration

import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a phone would, with the backend stand-in: DriverApplication, then the launcher
 * IntroActivity, following each screen the app opens while the main looper runs. Prints the
 * visible texts of the screen it reaches and writes its screenshot.
 *
 *     mvn -B test -Pstandin -Dtest=StartApp [-Dstart.signedIn=true] [-Dstart.screenshot=target/start-screen.png]
 *
 * Not part of the test run (the pom's surefire excludes it; -Dtest names it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        if (System.getProperty("start.signedIn").toBoolean()) signIn()
        var activity: Activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // Follow the screens the app opens until none comes for a few seconds.
        while (true) {
            val next = waitForStartedActivity(if (activity is IntroActivity) 30_000 else 3_000) ?: break
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
        }
        runLooper(1_000)

        println("Screen: ${activity.javaClass.name}")
        visibleTexts(activity.window.decorView).forEach { println("  $it") }
        val file = File(System.getProperty("start.screenshot", "target/start-screen.png")).absoluteFile
        screenshot(activity, file)
        println("Screenshot: $file")
    }

    private fun waitForStartedActivity(timeoutMs: Long): android.content.Intent? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            runLooper(100)
            val intent = shadowOf(app).nextStartedActivity
            if (intent?.component != null) return intent
        }
        return null
    }

    private fun runLooper(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            runStartedServices()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull((view.text?.takeIf { it.isNotBlank() } ?: view.hint?.takeIf { it.isNotBlank() })?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
