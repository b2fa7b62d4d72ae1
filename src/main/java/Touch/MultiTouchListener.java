package Touch;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

// Moves the view with one finger; scales and turns it with two (pinch and twist).
public class MultiTouchListener implements View.OnTouchListener {
	private int mPointerCount;
	private float mX, mY, mSpan, mAngle;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Read the fingers in the parent's coordinates, which do not move with the view.
		MotionEvent e = MotionEvent.obtain(event);
		Matrix matrix = new Matrix(view.getMatrix());
		matrix.postTranslate(view.getLeft(), view.getTop());
		e.transform(matrix);
		int count = e.getPointerCount();
		float x = 0, y = 0, span = 0, angle = 0;
		for (int i = 0; i < count; i++) {
			x += e.getX(i) / count;
			y += e.getY(i) / count;
		}
		if (count > 1) {
			float dx = e.getX(1) - e.getX(0), dy = e.getY(1) - e.getY(0);
			span = (float) Math.hypot(dx, dy);
			angle = (float) Math.toDegrees(Math.atan2(dy, dx));
		}
		int action = e.getActionMasked();
		e.recycle();
		if (action == MotionEvent.ACTION_MOVE && count == mPointerCount) {
			view.setTranslationX(view.getTranslationX() + x - mX);
			view.setTranslationY(view.getTranslationY() + y - mY);
			if (count > 1 && mSpan > 0) {
				view.setScaleX(view.getScaleX() * span / mSpan);
				view.setScaleY(view.getScaleY() * span / mSpan);
				view.setRotation(view.getRotation() + angle - mAngle);
			}
		}
		// A finger lifted: the next move starts afresh from the fingers still down.
		mPointerCount = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP ? 0 : count;
		mX = x;
		mY = y;
		mSpan = span;
		mAngle = angle;
		return true;
	}
}
