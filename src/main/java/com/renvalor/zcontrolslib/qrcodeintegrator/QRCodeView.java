package com.renvalor.zcontrolslib.qrcodeintegrator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.BarcodeView;
import com.renvalor.zcontrolslib.R;

/**
 * BarcodeView con margini verticali e orizzontali personalizzabili.
 */
public class QRCodeView extends BarcodeView
{
	private double frameTopMarginFraction = DEFAULT_FRAME_TOP_MARGIN_FRACTION;
	private double frameHorizontalMarginFraction = DEFAULT_FRAME_HORIZONTAL_MARGIN_FRACTION;

	private static final double DEFAULT_FRAME_TOP_MARGIN_FRACTION = 0.2;
	private static final double DEFAULT_FRAME_HORIZONTAL_MARGIN_FRACTION = 0.1;

    public QRCodeView(Context context)
    {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Without attrs (view created from code) the fields keep the 0.2 top and 0.1 horizontal
        // defaults.
        if (attrs != null)
        {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.QRCodeView);
            frameTopMarginFraction = styledAttributes.getFloat(R.styleable.QRCodeView_frameTopMarginFraction, (float) DEFAULT_FRAME_TOP_MARGIN_FRACTION);
            frameHorizontalMarginFraction = styledAttributes.getFloat(R.styleable.QRCodeView_frameHorizontalMarginFraction, (float) DEFAULT_FRAME_HORIZONTAL_MARGIN_FRACTION);
            setFrameTopMarginFraction(frameTopMarginFraction);
            // Goes through the setter so that the horizontal fraction also becomes the zxing
            // margin fraction used in calculateFramingRect.
            setFrameHorizontalMarginFraction(frameHorizontalMarginFraction);
            // The TypedArray must be recycled only after both values have been read.
            styledAttributes.recycle();
        }
    }

	public double getFrameTopMarginFraction()
	{
		return frameTopMarginFraction;
	}

	public void setFrameTopMarginFraction(double frameTopMarginFraction)
	{
		this.frameTopMarginFraction = frameTopMarginFraction;
	}

	public double getFrameHorizontalMarginFraction()
	{
		return frameHorizontalMarginFraction;
	}

	/**
	 * Keeps the field and the superclass margin in step; setMarginFraction also writes the field
	 * back.
	 */
	public void setFrameHorizontalMarginFraction(double frameHorizontalMarginFraction)
	{
		this.frameHorizontalMarginFraction = frameHorizontalMarginFraction;
		setMarginFraction(frameHorizontalMarginFraction);
	}

	/**
	 * Sovrascritto per mantenere allineato il margine orizzontale.
	 */
	@Override
	public void setMarginFraction(double newMarginFraction)
	{
		super.setMarginFraction(newMarginFraction);
		frameHorizontalMarginFraction = newMarginFraction;
		}

	/**
	 * Calcola l'area di scansione.
	 * Sostituito il calcolo della zxing in modo che lasci più spazio in alto sullo schermo.
	 *
	 *
	 * @param container il container
	 * @param boundingRect il rettangolo che delimita l'anteprima della fotocamera
	 * @return l'area di scansione
	 */
	@Override
	protected Rect calculateFramingRect(Rect container, Rect boundingRect)
	{
		// Calcolo da wrapper nativo zxing
		Rect initialRect = new Rect(container);
		// Same inset on both axes, taken from the shorter side. With a 1080x1920 container and
		// fraction 0.1, min(108, 192) = 108 gives an 864x1704 rect.
		initialRect.inset(
			(int) Math.min(initialRect.width() * getMarginFraction(), initialRect.height() * getMarginFraction()),
			(int) Math.min(initialRect.width() * getMarginFraction(), initialRect.height() * getMarginFraction())
		);

		// Se l'area è più alta che larga viene resa quadrata
		if (initialRect.height() > initialRect.width())
		{
			// Half the excess height. For 864x1704 the offset is 420, leaving an 864x864 square
			// centred with top at 528.
			int offset = (initialRect.height() - initialRect.width()) / 2;

			// Reset a valori centrali, ... e poi
			initialRect.inset(0, offset);

			// ... offset all'alto dello schermo
			offset = (int) (initialRect.height() * frameTopMarginFraction) - initialRect.top;
			initialRect.offset(0, offset);
		}

		// Wider-than-tall areas are returned only inset, without becoming square or moving up.
		return initialRect;
	}
}
