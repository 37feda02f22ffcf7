/*
 * Plays order accept and cancel sounds on the music stream through one shared instance. When Do
 * Not Disturb is off, each sound first raises the music volume to a fraction of its maximum, never
 * lowering it, and afterwards puts back the level it read earlier. The accept sound replays on
 * completion until a counter reaches 3, and then onStop releases the player and restores the
 * volume. A second accept start is ignored while one is playing. The cancel sound first stops any
 * accept sound, then plays once on its own player.
 */
package am.ggtaxi.main.ggdriver.repositoryRx

import am.ggtaxi.main.ggdriver.R

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class MediaPlayerRepository {

    companion object {
        val instance by lazy { Holder.INSTANCE }
    }

    /**
     * This is the music volume read before the accept sound raised it. onStop restores it.
     */
    private var currentVolume: Int = 0
    private var acceptMediaPlayer: MediaPlayer? = null
    private var acceptAudioManager: AudioManager? = null
    /**
     * This counts replays of the accept sound. Because it starts at 0, the sound plays four times
     * in total before onStop runs.
     */
    private var looper = AtomicInteger(0)
    private var isPlaying = AtomicBoolean(false)

    private fun onCreateAcceptSound(context: Context, volume: Double) {
        val uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.join_order)
        acceptAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        acceptAudioManager?.let {
            currentVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
            // With a maximum of 15 and a volume of 0.6, the target is 9. A current level of 5
            // becomes 9, while a current level of 12 stays at 12.
            val maxVolume = (it.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume).toInt()
            val finalVolume = if (maxVolume > currentVolume) maxVolume else currentVolume
            if (checkDoNotDisturb(context) == 0) {
                it.setStreamVolume(AudioManager.STREAM_MUSIC, finalVolume, 0)
            }
        }

        // The player is only configured here. onStartAcceptSound prepares and starts it.
        acceptMediaPlayer = MediaPlayer().apply {
            setDataSource(context, uri)
            isLooping = false
            setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build()
            )
            setOnCompletionListener {
                if (looper.get() < 3) {
                    looper.incrementAndGet()
                    acceptMediaPlayer?.start()
                } else {
                    // This branch runs when the fourth play ends. It releases the player and
                    // resets the counter and the isPlaying flag.
                    onStop(context)
                }
            }
        }
    }

    private fun onCreateCancelSound(context: Context, volume: Double) {
        val uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.cancel_order)

        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume).toInt()
        val finalVolume = if (maxVolume > currentVolume) maxVolume else currentVolume

        if (checkDoNotDisturb(context) == 0) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, finalVolume, 0)
        }

        val mp = MediaPlayer().apply {
            setDataSource(context, uri)
            prepare()
            start()
        }

        // Restores the level read above unless an accept player is playing.
        mp.setOnCompletionListener {
            if (acceptMediaPlayer?.isPlaying != true) {
                if (checkDoNotDisturb(context) == 0) {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
                }
            }
            mp.pause()
            mp.stop()
            mp.release()
        }
    }

    @Synchronized fun onStartAcceptSound(context: Context, volumePercent: Double) {
        // While a sound is playing, further calls return without rebuilding the player.
        if (isPlaying.get()) return

        onCreateAcceptSound(context, volumePercent)
        acceptMediaPlayer?.prepare()
        acceptMediaPlayer?.start()
        isPlaying.set(true)
    }

    @Synchronized fun onStartCancelSound(context: Context, volumePercent: Double) {
        // Stopping first restores the volume from before the accept sound. The cancel sound then
        // reads that level as the one to put back.
        onStop(context)
        onCreateCancelSound(context, volumePercent)
    }

    fun onStop(context: Context) {
        looper.set(0)
        acceptMediaPlayer?.let {
            it.pause()
            it.stop()
            it.release()
            if (checkDoNotDisturb(context) == 0) {
                acceptAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
            }
            // This assignment runs only when an accept player existed.
            currentVolume = 0
        }
        isPlaying.set(false)
        acceptMediaPlayer = null
    }

    // Returns the global zen mode; 0 means Do Not Disturb is off.
    private fun checkDoNotDisturb(context: Context): Int {
        return Settings.Global.getInt(context.contentResolver, "zen_mode")
    }

    private object Holder {
        val INSTANCE = MediaPlayerRepository()
    }
}
