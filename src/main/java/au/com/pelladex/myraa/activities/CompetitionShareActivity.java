/*
 * Shows a post-entry share screen that plays a bundled video once and offers share, done and
 * optional login actions. The intent extras decide whether the login button appears and which
 * competition name goes into the shared link. videoPosition carries playback state between onPause
 * and onResume, with -1 marking a finished video so it is not restarted.
 */
package au.com.pelladex.myraa.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.utils.NavigationController;

import butterknife.ButterKnife;

import javax.inject.Inject;

public class CompetitionShareActivity extends MyRAABaseActivity {
    public static final String COMPETITION_ID = "COMPETITION_ID";
    public static final String COMPETITION_NAME = "COMPETITION_NAME";
    public static final String SHOW_LOGIN = "SHOW_LOGIN";
    TextView loginButton;
    VideoView videoView;
    private long competitionId;
    private String competitionName;
    private boolean showLogin;
    /**
     * Starts at 0; it holds the last paused position in milliseconds, or -1 once playback has
     * completed.
     */
    private int videoPosition = 0;
    @Inject NavigationController navigationController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_share);

        // Binding must come before the visibility change below, because loginButton is only
        // assigned by the binder.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);

        // Injection fills navigationController, which onLoginPressed needs.
        applicationComponent().inject(this);

        // Missing extras fall back to -1, a null name and a hidden login button.
        competitionId = getIntent().getLongExtra(COMPETITION_ID, -1);
        competitionName = getIntent().getStringExtra(COMPETITION_NAME);
        showLogin = getIntent().getBooleanExtra(SHOW_LOGIN, false);
        loginButton.setVisibility(showLogin ? View.VISIBLE : View.GONE);

        videoView = findViewById(R.id.competition_share_video);
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.slide);
        // The background is cleared only once the video is ready to draw.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(false);
            videoView.setBackgroundColor(Color.TRANSPARENT);
        });
        // Marking completion stops onPause from saving a position and onResume from replaying.
        videoView.setOnCompletionListener(mp -> videoPosition = -1);
        videoView.setVideoURI(video);
        videoView.start();
    }

    public void onSharePressed(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_text_competition));

        // With no name, the share intent carries only a subject and no link text.
        if (competitionName != null && !competitionName.isEmpty()) {
            // The trimmed, lower-cased name has each single space replaced by a hyphen, so "
            // Summer Cheer " becomes "summer-cheer" after the base URL; two spaces in a row give
            // "--".
            String url = String.format("%s%s", getString(R.string.url_share_competition_base),
                                       competitionName.trim().toLowerCase().replaceAll(" ", "-"));
            shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        }

        startActivity(Intent.createChooser(shareIntent, "Share with:"));
    }

    public void onDonePressed(View view) {
        // CLEAR_TOP finishes any activities above an existing MainActivity, and the extra tells it
        // which screen to show.
        startActivity(new Intent(this, MainActivity.class)
                              .putExtra("EXTRA_SCREEN", "EXTRA_SCREEN_COMPETITIONS")
                              .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void onLoginPressed(View view) {
        navigationController.startLoginActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unless playback completed, the position is saved so onResume can seek back to it.
        if (videoPosition != -1) {
            videoPosition = videoView.getCurrentPosition();
        }
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This also runs after onCreate, seeking to 0 and starting again; a completed video (-1)
        // is left stopped.
        if (videoPosition > -1) {
            videoView.seekTo(videoPosition);
            videoView.start();
        }
    }
}
