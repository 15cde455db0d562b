package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: finger strokes are drawn in dark ink on a white ground. The callers read the
 * picture through the view's drawing cache, which each invalidate marks stale, so the cache holds
 * the current strokes.
 */
public class SignatureView extends View {

	private static final float STROKE_WIDTH = 5f;
	private final Paint paint = new Paint();
	private final Path path = new Path();

	public SignatureView(Context context) {
		super(context);
		init();
	}

	public SignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(STROKE_WIDTH);
	}

	/**
	 * Wipes every stroke.
	 */
	public void clear() {
		path.reset();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps a parent ScrollView from taking the stroke over.
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			path.moveTo(eventX, eventY);
			// A plain tap still leaves a dot.
			path.lineTo(eventX + 0.1f, eventY + 0.1f);
			break;
		case MotionEvent.ACTION_MOVE:
			// Points the system batched since the last event come first, so fast strokes stay
			// smooth.
			int historySize = event.getHistorySize();
			for (int i = 0; i < historySize; i++) {
				path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			path.lineTo(eventX, eventY);
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(eventX, eventY);
			break;
		default:
			return false;
		}

		invalidate();
		return true;
	}
}
