/*
 * Hosts a SignatureSurface above an OK button. The surface paints white, then the decoded
 * "signature" extra at its top-left corner without scaling, then the current touch path. Every
 * touch extends one Path. toPng renders the whole view into a bitmap of the view's size, so the
 * PNG holds the earlier image and the new strokes together.
 */
package com.renvalor.dynamicforms.questions.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;

/**
 * Lets the user draw a signature with a finger, over the one given in the "signature" extra (PNG
 * bytes); confirming returns the drawing as PNG bytes in the "signature" extra with RESULT_OK, or
 * no bytes when nothing was drawn.
 */
public class SignatureActivity extends AppCompatActivity {

    private SignatureSurface surface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surface = new SignatureSurface(this);
        byte[] bytes = getIntent().getByteArrayExtra("signature");
        // decodeByteArray returns null for bytes it cannot decode, which leaves the surface with
        // no background.
        if (bytes != null)
            surface.background = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(surface, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("signature", surface.toPng());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    /** A white surface recording the strokes drawn on it. */
    static class SignatureSurface extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Set by the first touch event and never cleared.
         */
        private boolean drawn;
        /**
         * Package-private so the activity can set it before the view is first drawn.
         */
        Bitmap background;

        SignatureSurface(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // Four density-independent pixels, e.g. 8 px at density 2.
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            if (background != null)
                canvas.drawBitmap(background, 0, 0, null);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each ACTION_DOWN starts a new stroke at the touch point. Every other action, moves
            // and the final up included, adds a straight segment, so one Path holds all strokes.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                path.moveTo(event.getX(), event.getY());
            else
                path.lineTo(event.getX(), event.getY());
            drawn = true;
            invalidate();
            // Returning true claims the gesture, so the later events of the same touch reach this
            // view.
            return true;
        }

        byte[] toPng() {
            // With no stroke and no background there is nothing to save; a zero width or height,
            // as before layout, would make createBitmap throw.
            if ((!drawn && background == null) || getWidth() == 0 || getHeight() == 0)
                return null;
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            // draw runs onDraw into the bitmap, so the PNG matches what the screen shows.
            draw(new Canvas(bitmap));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }
    }
}
