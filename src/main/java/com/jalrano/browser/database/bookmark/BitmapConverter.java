/*
 * Converts between a Bitmap and a byte array for a greenDAO column: bitmaps are written as PNG
 * bytes and read back with BitmapFactory, and null maps to null in both directions.
 */
package com.jalrano.browser.database.bookmark;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.ByteArrayOutputStream;

/**
 * Stores HomeBookMarks' bitmap as PNG bytes in a BLOB column and decodes it back; null stays null.
 */
public class BitmapConverter implements PropertyConverter<Bitmap, byte[]> {
    @Override
    public Bitmap convertToEntityProperty(byte[] databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // BitmapFactory returns null when the bytes cannot be decoded, so a damaged value reads
        // back as no bitmap.
        return BitmapFactory.decodeByteArray(databaseValue, 0, databaseValue.length);
    }

    @Override
    public byte[] convertToDatabaseValue(Bitmap entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        entityProperty.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
