/*
 * Recognises Latin-script text in a Bitmap with ML Kit and converts the result into the platform
 * RecognizedText model. One recognizer is built per instance and runs on a cached thread pool.
 * recognizeTextAsync submits an image and reports either the converted result or the exception to
 * the listener. stopRecognition closes that same recognizer.
 */
package com.renvalor.googleplatformapis;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.renvalor.platformapis.RecognizedText;
import com.renvalor.platformapis.interfaces.ITextRecognitionApisInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MLKitTextRecognitionApisInterface implements ITextRecognitionApisInterface {

	private final TextRecognizer detector;
	public MLKitTextRecognitionApisInterface() {
		// A cached pool creates threads as work arrives and reuses idle ones, so concurrent
		// requests do not queue behind each other.
		ExecutorService pool = Executors.newCachedThreadPool();
		TextRecognizerOptions options = new TextRecognizerOptions.Builder()
				.setExecutor(pool)
				.build();
		detector = TextRecognition.getClient(options);
	}

	/**
	 * Flattens ML Kit's block, line and element hierarchy to two levels. Every line of every block
	 * is added in order, each carrying its own elements, and block boundaries are dropped.
	 */
	private static RecognizedText getFromMLKitText(Text text) {
		RecognizedText recognizedText = new RecognizedText();
		for (Text.TextBlock wholeBlock : text.getTextBlocks()) {
			for (Text.Line line : wholeBlock.getLines()) {
				RecognizedText.Line newLine = new RecognizedText.Line(line.getRecognizedLanguage(),
						line.getText(),
						line.getBoundingBox(),
						line.getCornerPoints());
				recognizedText.addLine(newLine);
				for (Text.Element element : line.getElements()) {
					RecognizedText.Element newElement = new RecognizedText.Element(element.getRecognizedLanguage(),
							element.getText(),
							element.getBoundingBox(),
							element.getCornerPoints());
					newLine.addElement(newElement);
				}
			}
		}
		return recognizedText;
	}

	@Override
	public void recognizeTextAsync(Bitmap bitmap, final OnTextRecognizedListener onTextRecognizedListener) {
		// A rotation of 0 takes the bitmap as already upright, so a rotated frame must be turned
		// before it is passed in.
		InputImage image = InputImage.fromBitmap(bitmap, 0);
		detector.process(image)
				.addOnSuccessListener(new OnSuccessListener<Text>() {
					@Override
					public void onSuccess(Text texts) {
						// Task completed successfully
						RecognizedText recognizedText = getFromMLKitText(texts);
						// The listener must not be null, because neither the success path nor the
						// failure path checks it.
						onTextRecognizedListener.onTextRecognitionSuccess(recognizedText);
					}
				})
				.addOnFailureListener(
						new OnFailureListener() {
							@Override
							public void onFailure(Exception e) {
								// Task failed with an exception
								onTextRecognizedListener.onTextRecognitionError(e);
							}
						});
	}

	@Override
	public void stopRecognition() {
		// Closing releases the single recognizer that every later call on this instance would use.
		detector.close();
	}
}
