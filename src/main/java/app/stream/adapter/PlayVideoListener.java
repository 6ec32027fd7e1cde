/*
 * Click handler that plays a fetched video in StreamingVideoActivity. It reaches the navigator
 * through the VideoBinder's view holder and builds the intent from that navigator's activity,
 * using the video's URL and title. The intent is started through the navigator.
 */
package app.stream.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.explore.events.AppNavigator;
import app.vimeo.VimeoVideoFetcher;
import velrato.android.virtuagym.structure.presentation.screen.video.StreamingVideoActivity;

public final class PlayVideoListener implements View.OnClickListener {

    public final VideoBinder owner;
    public final VimeoVideoFetcher.VideoMetaData video;

    public PlayVideoListener(VideoBinder owner, VimeoVideoFetcher.VideoMetaData video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        AppNavigator navigator = owner.viewHolder.getNavigator();
        String videoUrl = video.videoUrl;
        String title = video.videoTitle;
        StreamingVideoActivity.Companion companion = StreamingVideoActivity.Companion;
        Activity activity = navigator.activity;
        // setFlags replaces any flags the companion factory may already have put on the intent,
        // rather than adding to them.
        Intent intent = companion.createIntent(activity, videoUrl, title);
        // New task, clearing the existing one
        intent.setFlags(268468224);
        navigator.startActivity(intent);
    }
}
