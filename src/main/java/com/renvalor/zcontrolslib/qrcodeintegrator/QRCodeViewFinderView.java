/*
 * Viewfinder overlay that, on top of the library's own drawing, can paint an L-shaped mark at each
 * of the four corners of the scan frame. Size, thickness, color and visibility come from XML
 * attributes at construction and can be changed through the setters. The frame rectangle is read
 * from the camera preview whenever the parent refreshes its sizes, so setCameraPreview has to be
 * called first. onDraw draws the marks only once that rectangle is known.
 */
package com.renvalor.zcontrolslib.qrcodeintegrator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.renvalor.zcontrolslib.R;

/**
 * ViewFinder per la scansione del QR Code
 */
public class QRCodeViewFinderView extends ViewfinderView
{
	/**
	 * Mostra o no gli angoli di scansione
	 */
	private boolean showCorner = false;

	/**
	 * Spessore dei bordi dell'angolo di scansione
	 */
	private int cornerThickness = 0;

	/**
	 * Dimensione del segnale di scansione
	 */
	private int cornerSize = 0;

	/**
	 * Paint utilizzato per disegnare il segnale di scansione
	 */
	private Paint paint;

	/**
	 * Preview della fotocamera
	 */
	private CameraPreview cameraPreview;

	/**
	 * Rettangolo di scansione
	 */
	private Rect frameRect;

	public QRCodeViewFinderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,R.styleable.QRCodeViewFinderView);
		showCorner = styledAttributes.getBoolean(R.styleable.QRCodeViewFinderView_showFrameCorners, false);
		// Both sizes default to 0 pixels, so with showFrameCorners set but no sizes given the
		// corner rectangles have no area and nothing shows.
		cornerThickness = styledAttributes.getDimensionPixelSize(R.styleable.QRCodeViewFinderView_frameCornerThickness,0);
		cornerSize = styledAttributes.getDimensionPixelSize(R.styleable.QRCodeViewFinderView_frameCornerSize, 0);
		// The color lives only in the paint, which is white when the attribute is absent;
		// setCornerColor changes that same paint.
		int cornerColor = styledAttributes.getColor(R.styleable.QRCodeViewFinderView_frameCornerColor, Color.WHITE);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(cornerColor);

		styledAttributes.recycle();
	}

	/**
	 * The setters only store the value, which is used the next time onDraw runs.
	 */
	public void setShowCorner(boolean showCorner)
	{
		this.showCorner = showCorner;
	}

	public void setCornerThickness(int cornerThickness)
	{
		this.cornerThickness = cornerThickness;
	}

	public void setCornerSize(int cornerSize)
	{
		this.cornerSize = cornerSize;
	}

	public void setCornerColor(int cornerColor)
	{
		this.paint.setColor(cornerColor);
	}


	@Override
	public void setCameraPreview(CameraPreview view)
	{
		super.setCameraPreview(view);
		this.cameraPreview = view;
	}


	@Override
	protected void refreshSizes()
	{
		super.refreshSizes();

		frameRect = cameraPreview.getFramingRect();
	}


	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Disegna l'indicatore di scansione
		if (frameRect != null && showCorner)
		{
			// diegna angolo alto sinistro
			canvas.drawRect(frameRect.left, frameRect.top, frameRect.left + cornerSize, frameRect.top + cornerThickness, paint);
			// Each corner is two bars sharing the corner point: with frame left 100, top 200, size
			// 40 and thickness 6 there is one bar from (100,200) to (140,206) and one from
			// (100,200) to (106,240).
			canvas.drawRect(frameRect.left, frameRect.top, frameRect.left + cornerThickness, frameRect.top + cornerSize, paint);

			// disegna angolo alto desto
			canvas.drawRect(frameRect.right - cornerSize, frameRect.top, frameRect.right, frameRect.top + cornerThickness, paint);
			canvas.drawRect(frameRect.right - cornerThickness, frameRect.top, frameRect.right, frameRect.top + cornerSize, paint);

			// disegna angolo in basso a destra
			canvas.drawRect(frameRect.right - cornerSize, frameRect.bottom - cornerThickness, frameRect.right, frameRect.bottom, paint);
			canvas.drawRect(frameRect.right - cornerThickness, frameRect.bottom - cornerSize, frameRect.right, frameRect.bottom, paint);

			// disegna angolo in basso a sinistra
			canvas.drawRect(frameRect.left, frameRect.bottom - cornerThickness, frameRect.left + cornerSize, frameRect.bottom, paint);
			canvas.drawRect(frameRect.left, frameRect.bottom - cornerSize, frameRect.left + cornerThickness, frameRect.bottom, paint);
		}
	}
}
