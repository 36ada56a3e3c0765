/*
 * Holds a text recognition result as a list of lines, each of which may hold its own elements.
 * Line and Element share TextBase, which stores a language, the text, a bounding box and corner
 * points exactly as passed to the constructor and returns them through the ITextBase getters.
 */
package com.renvalor.platformapis;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.renvalor.platformapis.interfaces.ITextRecognitionApisInterface;

import java.util.ArrayList;
import java.util.List;

public class RecognizedText {
    public static class Line extends TextBase
    {
        /**
         * Stays null until the first addElement call, so getElements returns null, not an empty
         * list, for a line without elements.
         */
        private List<Element> elements;

        public Line(String language, String value, Rect boundingBox, Point[] cornerPoints)
        {
            super(language, value, boundingBox, cornerPoints);
        }

        public void addElement(Element element)
        {
            if (elements == null)
            {
                elements = new ArrayList<>();
            }
            elements.add(element);
        }

        public List<Element> getElements()
        {
            return elements;
        }
    }

    public static class Element extends TextBase
    {
        public Element(String language, String value, Rect boundingBox, Point[] cornerPoints)
        {
            super(language, value, boundingBox, cornerPoints);
        }
    }

    private abstract static class TextBase implements ITextRecognitionApisInterface.ITextBase
    {
        private final String language;
        private final String value;
        private final Rect boundingBox;
        /**
         * Stored and returned as the same array object, so a change made through one getter call
         * is seen by every later reader.
         */
        private final Point[] cornerPoints;

        public TextBase(String language, String value, Rect boundingBox, Point[] cornerPoints)
        {
            this.language = language;
            this.value = value;
            this.boundingBox = boundingBox;
            this.cornerPoints = cornerPoints;
        }

        @Override
        public String getLanguage()
        {
            return language;
        }

        @Override
        public String getValue()
        {
            return value;
        }

        @Override
        public Rect getBoundingBox()
        {
            return boundingBox;
        }

        @Override
        public Point[] getCorners()
        {
            return cornerPoints;
        }
    }


    /**
     * Starts as an empty list, which keeps getLines non-null as annotated; addLine still recreates
     * it if it is ever null.
     */
    private List<Line> lines = new ArrayList<>();

    @NonNull
    public List<Line> getLines()
    {
        return lines;
    }

    public void addLine(Line line)
    {
        if (lines == null)
        {
            lines = new ArrayList<>();
        }
        lines.add(line);
    }

    public boolean isEmpty()
    {
        // True for a null or zero-size list; a single added line makes it false.
        return (lines == null || lines.size() < 1);
    }
}
