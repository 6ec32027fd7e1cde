/*
 * Resets the selector view's videoIsPlaying flag when its MediaPlayer finishes playback.
 */
package app.coach.selection;

import android.media.MediaPlayer;

import velrato.android.virtuagym.structure.presentation.widget.coachselection.MyCoachSelectorView;

public final class CoachSelectorCompletionListener implements MediaPlayer.OnCompletionListener {
  public final MyCoachSelectorView $selectorView;

  @Override // android.media.MediaPlayer.OnCompletionListener
  public final void onCompletion(MediaPlayer mediaPlayer) {
    // Only the flag changes; the player itself is neither reset nor released here.
    this.$selectorView.videoIsPlaying = false;
  }

  public CoachSelectorCompletionListener(MyCoachSelectorView myCoachSelectorView) {
    this.$selectorView = myCoachSelectorView;
  }
}
