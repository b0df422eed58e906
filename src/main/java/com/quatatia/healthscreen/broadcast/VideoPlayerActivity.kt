package com.quatatia.healthscreen.broadcast

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quatatia.healthscreen.HomeScreen
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.configuration.MainActivity
import com.quatatia.healthscreen.databinding.ActivityVideoPlayerBinding
import com.quatatia.healthscreen.utility.Prefs

class VideoPlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // loadingImage stays on screen until the video is ready to play.
        binding.videoView.setOnPreparedListener { binding.loadingImage.visibility = View.GONE }
        // Once played, a paired device (its auth_token saved) goes to the home screen, else to pairing.
        binding.videoView.setOnCompletionListener {
            val paired = Prefs(this).getString("auth_token").isNotEmpty()
            startActivity(Intent(this, if (paired) HomeScreen::class.java else MainActivity::class.java))
            finish()
        }
        binding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.loading}"))
        binding.videoView.start()
    }
}
