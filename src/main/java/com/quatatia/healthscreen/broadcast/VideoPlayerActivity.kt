package com.quatatia.healthscreen.broadcast

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.databinding.ActivityVideoPlayerBinding

class VideoPlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // loadingImage stays on screen until the video is ready to play.
        binding.videoView.setOnPreparedListener { binding.loadingImage.visibility = View.GONE }
        binding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.loading}"))
        binding.videoView.start()
    }
}
