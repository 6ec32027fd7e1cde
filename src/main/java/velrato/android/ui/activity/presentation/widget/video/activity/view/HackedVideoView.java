// A VideoView that fills the size its layout gives it, instead of shrinking to the video's aspect ratio.
package velrato.android.ui.activity.presentation.widget.video.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class HackedVideoView extends VideoView {

    public HackedVideoView(Context context) {
        super(context);
    }

    public HackedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * VideoView measures itself to the video's aspect ratio; here the view takes the width and
     * height its parent allows, so the video covers the whole area.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
