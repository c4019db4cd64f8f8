/*
 * Drawable view that turns finger movement into strokes. Touch down starts a Path, moves add
 * smoothed quadratic segments, and touch up draws the path into an off-screen bitmap through
 * mCanvas. onDraw shows that bitmap with the live path on top. Paint settings are rebuilt at each
 * touch down from the color, width, alpha and eraser fields. After setPreferenceChanged(true),
 * they are also rebuilt once from effect settings in the default SharedPreferences. The canvas
 * color fills the bitmap and is what the eraser paints with, and saveImage writes the bitmap out
 * as a PNG.
 */
package com.garnolix.lilchamps.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Custom View which creates a canvas on which the user can draw to
 */
public class DrawingPanel extends View implements View.OnTouchListener {

	// //////////////////////////
	// Class-Specific Variables
	// //////////////////////////
	private static final String TAG = "DrawingPanel";

	/**
	 * Default Properties
	 */
	private int DEFAULT_BRUSH_COLOR = Color.BLACK;
	private int DEFAULT_BRUSH_SIZE = 10;
	private int DEFAULT_CANVAS_COLOR = Color.WHITE;
	private int DEFAULT_ALPHA = 255;
	/**
	 * Default for the shadow and blur radius preferences.
	 */
	private int DEFAULT_INT = 0;

	/**
	 * The file most recently written by saveImage.
	 */
	File file;
	static String mImagePath;
	private Paint mPaint;
	/**
	 * Holds every committed stroke. mCanvas draws into it, and onDraw copies it to the screen.
	 */
	private Bitmap mBitmap;
	private Canvas mCanvas;
	/**
	 * The stroke being drawn right now, reset after it is committed.
	 */
	private Path mPath;
	private Paint mBitmapPaint;

	/**
	 * preference color settings
	 */
	private MaskFilter mEmboss;
	private MaskFilter mBlur;
	private int DEFAULT_BLUR_MASK = 1;
	private int DEFAULT_DASHED_DISTANCE = 20;
	private int DEFAULT_DASHED_WIDTH = 5;
	/**
	 * Indexed by the "blur_mask" string preference parsed as an int, so valid values are 0 to 3.
	 */
	private BlurMaskFilter.Blur[] blurMaskArray = {
			BlurMaskFilter.Blur.INNER, BlurMaskFilter.Blur.NORMAL,
			BlurMaskFilter.Blur.OUTER, BlurMaskFilter.Blur.SOLID, };

	/**
	 * Dimensions
	 */
	private Paint paint;
	private int width;
	private int height;

	/**
	 * Moves shorter than this in both axes are ignored, which thins out points and smooths jitter.
	 */
	private static final float TOUCH_TOLERANCE = 4;

	/**
	 * The last accepted touch point, used as the control point for the next curve.
	 */
	private float mX;
	private float mY;

	private int currentColor;
	private int currentCanvasColor;
	private int currentAlpha;

	private int currentPencilWidth;

	// menu option flags
	private boolean isPreferenceChanged = false; 
	private boolean isEreaser = false;

	public DrawingPanel(Context context, int _width, int _height) {
		super(context);

		Log.i(TAG, "new Drawing panel");
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.setOnTouchListener(this);

		this.height = _height;
		this.width = _width;

		// The bitmap is 15 px shorter than the given height; for example, 1280 gives 1265.
		mBitmap = Bitmap.createBitmap(_width, _height - 15,
				Bitmap.Config.ARGB_8888);

		/**
		 * Set up maskfilter for emboss.
		 */
		mEmboss = new EmbossMaskFilter(new float[] { 1, 1, 1 },
				0.4f, 10, 8.2f);

		/**
		 * DEFULT Color Setting
		 */
		mPaint = getDefaultPaint();

		setCurrenPencilWidth(DEFAULT_BRUSH_SIZE);
		setCurrentColor(DEFAULT_BRUSH_COLOR);
		setCurrentAlpha(DEFAULT_ALPHA);

		// The canvas wraps mBitmap, so anything drawn through mCanvas changes the bitmap directly.
		mCanvas = new Canvas(mBitmap);
		mPath = new Path();
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);

		setCanvasColor(DEFAULT_CANVAS_COLOR);
		mBitmap.eraseColor(DEFAULT_CANVAS_COLOR);
	}

	/**
	 * Wipes the panel and draws large translucent gray text as a tracing guide. clearPanel has
	 * just filled the bitmap with the canvas color, and SRC_IN keeps the text wherever that fill
	 * is opaque.
	 */
	public void setBackgroundText(Typeface drawFont, String msg) {

		Log.i(TAG, "Width :" + width + "  >> Height :" + height);

		clearPanel();

		paint = new Paint();
		paint.setStrokeWidth(10);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(true);
		paint.setTypeface(drawFont);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		paint.setStrokeWidth(10);
		
		paint.setTextSize(550);
		paint.setAlpha(180);
		
		// For example, at 1000 x 720 the text starts at x ≈ 286 with its baseline at y = 560, so a
		// capital letter fills the middle of the canvas.
		mCanvas.drawText(msg, width / 3.5f, height - height / 4.5f, paint);

		mCanvas.setBitmap(mBitmap);

		mPaint.setAlpha(100);
		// The width is stored in the field, so every later stroke uses 20 until it is changed
		// again.
		setCurrenPencilWidth(20);

		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The bitmap goes first and the live path second, so a stroke shows while the finger is
		// still down.
		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		canvas.drawPath(mPath, mPaint);
	}

	private void touch_start(float x, float y) {

		// Settings are applied only at touch down, so one stroke keeps a single paint throughout.
		setCurrentParameters();
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}

	private void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// Each segment ends at the midpoint of the last two points. For example, from (0,0) to
			// (10,0) the curve has its control point at (0,0) and ends at (5,0), and the rest is
			// filled in by the next move or by touch_up.
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;

		}
	}

	private void touch_up() {
		// Extends the path from the last midpoint to the last accepted point.
		mPath.lineTo(mX, mY);

		// commit the path to our offscreen
		mCanvas.drawPath(mPath, mPaint);

		// kill this so we don't double draw
		mPath.reset();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			touch_start(x, y);
			invalidate();
		}
		break;
		case MotionEvent.ACTION_UP: {
			touch_up();
			invalidate();
		}
		break;
		case MotionEvent.ACTION_MOVE: {
			touch_move(x, y);
			invalidate();
		}
		break;
		}
		// Returning true consumes the down event, so the move and up events of the gesture keep
		// coming to this view.
		return true;
	}

	private void setCurrentParameters() {

		// Apply preferences 
		if (isPreferenceChanged) {
			// Rebuilding from the default paint drops any effect that has since been turned off.
			mPaint = getDefaultPaint();
			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(getContext());

			// set brush size 
			Log.i(TAG, "Preference has been changed ");
			Log.i(TAG, "Transperency :"
					+ sharedPrefs
					.getBoolean("is_brush_transferency", false));
			Log.i(TAG,
					"Brush Size :" + sharedPrefs.getInt("brush_size", 5));
			Log.i(TAG,
					"Brush alpha :"
							+ sharedPrefs.getInt("brush_transferency", 250));
			int brush_size = sharedPrefs.getInt("brush_size",
					DEFAULT_BRUSH_SIZE);
			setCurrenPencilWidth(brush_size);

			// set transparency 
			if (sharedPrefs.getBoolean("is_brush_transferency", false)) {
				mPaint.setAlpha(sharedPrefs.getInt("brush_transferency",
						DEFAULT_ALPHA));
				setCurrentAlpha(sharedPrefs.getInt("brush_transferency",
						DEFAULT_ALPHA));
			} else {
				mPaint.setAlpha(DEFAULT_ALPHA);
				setCurrentAlpha(DEFAULT_ALPHA);
			}

			// set emboss 
			if (sharedPrefs.getBoolean("is_emboss", false)) {
				// Emboss and blur share the mask filter slot, so when both are on, blur replaces
				// emboss.
				mPaint.setMaskFilter(mEmboss);
			}

			// set shadow 
			if (sharedPrefs.getBoolean("is_shadow", false)) {
				mPaint.setShadowLayer(sharedPrefs.getInt("shadow_radius",
						DEFAULT_INT), 0, 0, Color.BLACK);
			}

			// set blur 
			if (sharedPrefs.getBoolean("is_blur", false)) {
				float blur_radius = sharedPrefs.getInt("blur_radius", DEFAULT_INT);
				int blur_mask = Integer.valueOf(sharedPrefs.getString(
						"blur_mask", null));
				Log.i(TAG, " blur mask "
						+ Integer.valueOf(sharedPrefs.getString("blur_mask",
								null)));
				mPaint.setMaskFilter(new BlurMaskFilter(blur_radius,
						blurMaskArray[blur_mask]));
			}

			// set Dashes 
			if (sharedPrefs.getBoolean("is_dashed", false)) {

				float dashed_width = sharedPrefs.getInt("dashed_width",
						DEFAULT_DASHED_WIDTH);
				float dashed_distance = sharedPrefs.getInt("dashed_distance",
						DEFAULT_DASHED_DISTANCE);

				// With the defaults this gives a 5 px dash, then a 20 px gap, then the next dash,
				// starting 1 px into the pattern.
				mPaint.setPathEffect(new DashPathEffect(new float[] {
						dashed_width, dashed_distance }, 1));

			}
			// Clearing the flag means the preferences are read once per return from settings, not
			// on every stroke.
			isPreferenceChanged = false;
		}

		mPaint.setStrokeWidth(getCurrenPencilWidth());

		if (isEreaser) {
			// The eraser strokes in the canvas color, so it covers lines rather than making the
			// bitmap transparent.
			mPaint.setColor(getCanvasColor());
		}
		else
		{
			mPaint.setColor(getCurrentColor());
		}

		
		// Alpha is applied after setColor because setColor also replaces the alpha with the
		// color's own.
		mPaint.setAlpha(getCurrentAlpha());
	}

	private Paint getDefaultPaint() {
		// This assigns mPaint as well as returning it. Round joins and caps keep line ends and
		// turns smooth.
		mPaint = new Paint(Paint.DITHER_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrikeThruText(true);
		return mPaint;
	}

	public void setEraser() {
		
		
	}

	public int getCurrentColor() {
		return currentColor;
	}

	public void setCurrentColor(int _currentColor) {
		// Takes effect at the next touch down.
		this.currentColor = _currentColor;
	}

	public int getCurrenPencilWidth() {
		return currentPencilWidth;
	}

	public void setCurrenPencilWidth(int _currenPencilWidth) {
		this.currentPencilWidth = _currenPencilWidth;
	}

	public int getCanvasColor() {
		return currentCanvasColor;
	}

	public void setCanvasColor(int canvasColor) {
		this.currentCanvasColor = canvasColor;
		// Erasing fills the entire bitmap, so the current drawing is lost.
		mBitmap.eraseColor(currentCanvasColor);
		invalidate();
	}

	public boolean isPreferenceChanged() {
		return isPreferenceChanged;
	}

	public void setPreferenceChanged(boolean isPreferenceChanged) {
		this.isPreferenceChanged = isPreferenceChanged;
	}

	public void setCurrentAlpha(int _alpha) {
		currentAlpha = _alpha;

	}

	public int getCurrentAlpha() {
		return currentAlpha;
	}

	public boolean isEreaser() {
		return isEreaser;
	}

	public void setEreaser(boolean isEreaser) {
		this.isEreaser = isEreaser;
	}

	public void saveImage(String savedFilePath) {
		

		Calendar currentDate = Calendar.getInstance(); 
		// Names the file by time down to the second. Two saves in the same second get the same
		// name, and the second overwrites the first.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMMddHmmss"); 
		String dateNow = formatter.format(currentDate.getTime()); 
		file = new File(savedFilePath,dateNow+ ".png");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value has no effect here.
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			Toast.makeText(getContext(), "Drawing Saved",
					Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
			Log.e("Panel", "FileNotFoundException", e);
			Toast.makeText(getContext(), e.toString(),
					Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Log.e("Panel", "IOEception", e);
			Toast.makeText(getContext(), e.toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	public void clearPanel() {
		mPath = new Path();
		// Copies the paint so its effects carry over, and drops any stroke in progress. The bitmap
		// is erased to the canvas color, which the eraser also paints.
		mPaint = new Paint(mPaint);
		// The pencil goes back to black, but the stored preference keeps the last picked color, so
		// the pencil dialog still opens with that color.
		setCurrentColor(Color.BLACK);
		mBitmap.eraseColor(currentCanvasColor);
		invalidate();   
	}

}
