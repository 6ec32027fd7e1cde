// Line graph of body metric values over time, scaled to the view; the accent colour draws it.
package app.syvevio.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import syvevio.timeframe.Entry;
import syvevio.timeframe.EntrySet;

public class SyveVioGraphView extends View {

    /**
     * The line paint strokes the path, and the point paint keeps Paint's default fill style for
     * the dots.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A private copy of the entries; each setEntries replaces its contents.
     */
    private final List<Entry> entries = new ArrayList<>();

    public SyveVioGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 2 dp: at density 2 it is 4 px wide.
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        // Dark grey is drawn until setColor is called; setColor invalidates, so a new colour
        // redraws at once.
        setColor(Color.DKGRAY);
    }

    public void setColor(int color) {
        linePaint.setColor(color);
        pointPaint.setColor(color);
        invalidate();
    }

    /** The entries come sorted by time. */
    public void setEntries(EntrySet entrySet) {
        // The list is cleared before adding, so a rebound holder shows only the new set, not the
        // old one appended.
        entries.clear();
        entries.addAll(entrySet.entries);
        invalidate();
    }

    public int getEntryCount() {
        return entries.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (entries.isEmpty()) {
            return;
        }
        // An 8 dp inset on each side keeps the dots, whose radius is 4 dp, inside the view. At
        // density 2 on a 400 px wide view this leaves 368 px.
        float padding = 8 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * padding;
        float height = getHeight() - 2 * padding;
        // The first and last entries set the time span, which relies on the entries being
        // time-ordered.
        long firstTime = entries.get(0).timestamp.toMillis();
        long lastTime = entries.get(entries.size() - 1).timestamp.toMillis();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            min = Math.min(min, entry.value);
            max = Math.max(max, entry.value);
        }
        // A single point or equal values sit in the middle.
        float valueRange = max - min;
        long timeRange = lastTime - firstTime;
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            // Time maps linearly to x. With a span of 10 days, an entry at day 5 and a width of
            // 368, x = 16 + 184 = 200.
            float x = padding + (timeRange == 0 ? width / 2 : width * (entry.timestamp.toMillis() - firstTime) / timeRange);
            // y is inverted so the largest value sits at the top. With min 70 and max 80, the
            // value 75 lands at half the height.
            float y = padding + (valueRange == 0 ? height / 2 : height * (1 - (entry.value - min) / valueRange));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // Each dot's radius is twice the stroke width.
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 2, pointPaint);
        }
        // The path is drawn after the dots, so the line passes over them.
        canvas.drawPath(path, linePaint);
    }
}
