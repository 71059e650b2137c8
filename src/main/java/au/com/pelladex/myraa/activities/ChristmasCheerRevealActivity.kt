/*
 * Shows the opened content for one Christmas Cheer day. It reads a ChristmasCheerPage from the
 * launching intent, fills the title with its subTitle and the image with its opened drawable, and
 * plays a raw video resource behind them. onResume calls startAnimation and onPause calls
 * stopAnimation, so the video, title bounce, image zoom, delayed image reveal and button slide-in
 * restart every time the screen comes back to the foreground. Leaving by back or by the button
 * returns RESULT_OK with the day's id, then finishes.
 */
package au.com.pelladex.myraa.activities

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.base.MyRAABaseActivity
import au.com.pelladex.myraa.data.ChristmasCheerPage
import au.com.pelladex.myraa.fragments.Animatable
import au.com.pelladex.myraa.utils.activityExt.setOptionalDrawableRes

import com.google.android.material.button.MaterialButton

class ChristmasCheerRevealActivity : MyRAABaseActivity(), Animatable {

    private lateinit var day: ChristmasCheerPage
    private lateinit var delayRunnable: Runnable
    private var titleAnimator: AnimatorSet? = null
    private var imageAnimator: AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_christmas_cheer_reveal)

        // The non-null cast throws if the extra is absent or of another type, so callers are
        // expected to build the launch intent with intent().
        day = intent.getSerializableExtra(ARG_DAY) as ChristmasCheerPage

        findViewById<TextView>(R.id.reveal_title).text = day.subTitle

        findViewById<AppCompatImageView>(R.id.reveal_imageview).setOptionalDrawableRes(day.openedImageResId)

        val uri = Uri.parse("android.resource://$packageName/${R.raw.openress}")
        findViewById<VideoView>(R.id.reveal_video_view).setVideoURI(uri)
        // setOnInfoListener needs API 17, so on older devices the view keeps its background while
        // the video plays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            findViewById<VideoView>(R.id.reveal_video_view).setOnInfoListener { _: MediaPlayer, action: Int, _: Int ->
                when (action) {
                    // The background is cleared only once the first frame renders, so it covers
                    // the view until then; returning true marks the event as handled.
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        findViewById<VideoView>(R.id.reveal_video_view).setBackgroundColor(Color.TRANSPARENT)
                        true
                    }
                    else -> false
                }
            }
        }

        findViewById<MaterialButton>(R.id.reveal_button).setOnClickListener { onBackPressed() }

        // Posted in startAnimation and removed in stopAnimation; onCreate runs before onResume, so
        // this lateinit is set before either uses it.
        delayRunnable = Runnable { findViewById<AppCompatImageView>(R.id.reveal_imageview).visibility = View.VISIBLE }
    }

    companion object {
        const val RESULT_EXTRA_DAY_OPENED = "dayOpenedKey"

        private const val ARG_DAY = "argDay"

        /**
         * Builds the only intent that sets ARG_DAY, putting the page in as a Serializable extra.
         */
        fun intent(context: Context?, day: ChristmasCheerPage): Intent {
            val intent = Intent(context, ChristmasCheerRevealActivity::class.java)
            intent.putExtra(ARG_DAY, day)
            return intent
        }
    }

    override fun onResume() {
        super.onResume()
        startAnimation()
    }

    override fun onPause() {
        super.onPause()
        stopAnimation()
    }

    override fun startAnimation() {
        // Cancels any earlier run first, so a repeated start does not stack animators, video
        // starts or pending reveal runnables.
        stopAnimation()

        // delay before the image is shown and the button animates in
        val titleDelay = 3820L

        findViewById<TextView>(R.id.reveal_title).alpha = 0f
        findViewById<AppCompatImageView>(R.id.reveal_imageview).visibility = View.GONE
        // The image is hidden and becomes visible 3820 ms later, when delayRunnable runs.
        findViewById<AppCompatImageView>(R.id.reveal_imageview).postOnAnimationDelayed(delayRunnable, titleDelay)
        findViewById<VideoView>(R.id.reveal_video_view).start()
        titleAnimator = (AnimatorInflater.loadAnimator(this, R.animator.delayed_bounce) as AnimatorSet).apply {
            setTarget(findViewById<TextView>(R.id.reveal_title))
            start()
        }
        imageAnimator = (AnimatorInflater.loadAnimator(this, R.animator.zoom_reveal) as AnimatorSet).apply {
            setTarget(findViewById<AppCompatImageView>(R.id.reveal_imageview))
            start()
        }
        // The button animation uses the same 3820 ms start offset, so it appears together with the
        // image.
        findViewById<MaterialButton>(R.id.reveal_button).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_and_slide_from_top).apply {
            startOffset = titleDelay
        })
    }

    /**
     * Also runs at the start of startAnimation before any animator exists, which the null-safe
     * cancels allow.
     */
    override fun stopAnimation() {
        findViewById<VideoView>(R.id.reveal_video_view).stopPlayback()
        titleAnimator?.cancel()
        imageAnimator?.cancel()
        findViewById<AppCompatImageView>(R.id.reveal_imageview).removeCallbacks(delayRunnable)

        // Only an animation that has started is cancelled, reset and cleared; one still waiting
        // out its offset is left attached.
        findViewById<MaterialButton>(R.id.reveal_button).animation?.run {
            if (findViewById<MaterialButton>(R.id.reveal_button).animation.hasStarted()) {
                cancel()
                reset()
                findViewById<MaterialButton>(R.id.reveal_button).clearAnimation()
            }
        }
    }

    /**
     * Both hardware back and the reveal button pass through here, so either way the caller is told
     * this day was opened.
     */
    override fun onBackPressed() {
        val data = Intent().apply {
            putExtra(RESULT_EXTRA_DAY_OPENED, day.id)
        }
        setResult(RESULT_OK, data)
        finish()
    }
}
