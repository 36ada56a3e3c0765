/*
 * Lets the user draw a signature on a SignaturePad, optionally preloaded from encoded image bytes
 * in the signature extra. The drawing survives recreation through the memory-bundle hooks rather
 * than the instance Bundle. The main action encodes the signature as PNG and returns it with
 * RESULT_OK. Cancel only clears the pad, while close, up and back finish with RESULT_CANCELED.
 */
package com.renvalor.hruilib.dynamics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRBottomComponentsActivity;

import java.io.ByteArrayOutputStream;

public class HRDynamicSignatureActivity extends HRBottomComponentsActivity {
  private SignaturePad signaturePad;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setDisplayHomeAsUpEnabled(true);

    setContentView(R.layout.dynamics_activity_signature);

    setTitle(R.string.signature_title);


    signaturePad = (SignaturePad) findViewById(R.id.signature_pad);

    // The intent image is loaded only on first creation. After recreation, onRestoreMemoryData
    // supplies the pad's contents instead.
    if (savedInstanceState == null && getIntent() != null && getIntent().hasExtra("signature")) {
      byte[] bytes = getIntent().getByteArrayExtra("signature");

      if (bytes != null) {
        // decodeByteArray returns null for bytes it cannot decode.
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        signaturePad.setSignatureBitmap(bmp);
      }
    }

  }

  @Override
  protected void onSaveMemoryData(MemoryBundle outState) {
    super.onSaveMemoryData(outState);

    // An empty pad stores nothing, so restore finds null and leaves the pad blank.
    if (!signaturePad.isEmpty()) {
      // A Bitmap object is stored here, not encoded bytes.
      outState.put("signature", signaturePad.getTransparentSignatureBitmap());
    }

  }

  @Override
  protected void onRestoreMemoryData(MemoryBundle inState) {
    super.onRestoreMemoryData(inState);

    Bitmap bitmap = (Bitmap) inState.get("signature");
    if (bitmap != null) {
      signaturePad.setSignatureBitmap(bitmap);
    }

  }



  @Override
  protected boolean shouldInflateBottomNavigation() {
    return true;
  }

  @Override
  protected boolean shouldShowBottomMenu() {
    return true;
  }

  @Override
  protected int getBottomMenuId() {
    return R.menu.menu_dynamic_signature;
  }

  @Override
  protected boolean getMainActionEnabled() {
    return super.getMainActionEnabled();
  }

  @Override
  protected boolean shouldShowMainAction() {
    return true;
  }

  @Override
  protected Drawable getMainActionIcon(Context context) {
      return ContextCompat.getDrawable(context, R.drawable.icon_checkmark);
  }

  @Override
  protected String getMainActionDescription(Context context) {
    return context.getString(android.R.string.ok);
  }

  @Override
  protected void onMainActionSelected(boolean primary) {
    Intent intent = new Intent();

    byte[] imageData = null;

    if (!signaturePad.isEmpty()) {
      // Passing true trims the blank border around the strokes before the bitmap is encoded.
      Bitmap bitmap = signaturePad.getTransparentSignatureBitmap(true);
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value 100 has no effect, and transparency is kept.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      imageData = stream.toByteArray();
    }

    // An empty pad still returns RESULT_OK, with a null signature extra.
    intent.putExtra("signature", imageData);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected boolean onActionSelected(Menu menu, MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.signature_close) {
      onBackPressed();
      return true;
    }

    if (menuItem.getItemId() == R.id.signature_cancel) {
      // Cancel only wipes the drawing; the screen stays open.
      signaturePad.clear();
      return true;
    }

    return super.onActionSelected(menu, menuItem);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    //Check for tapping on the up icon
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    Intent intent = new Intent();
    setResult(RESULT_CANCELED, intent);
  }
}
