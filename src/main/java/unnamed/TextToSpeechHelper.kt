/*
 * Holds one TextToSpeech engine for the app and sets it to the device's language once the engine
 * reports it started.
 */
package unnamed

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

object TextToSpeechHelper {
    private var tts: TextToSpeech? = null

    fun initialize(context: Context) {
        // The application context keeps the engine from holding on to an activity.
        tts = TextToSpeech(context.applicationContext) { status ->
            if (status == TextToSpeech.SUCCESS) tts?.language = Locale.getDefault()
        }
    }
}
