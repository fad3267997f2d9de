/*
 * Plain unit tests of two static helpers: prices in cents shown as text in units, and a file
 * name's extension.
 */
package com.xy.merchant.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xy.merchant.utils.AppUtils;
import com.xy.merchant.utils.MathUtils;

import org.junit.Test;

/** The price and file name rules of the product screens: cents shown as units, a file's extension. */
public class ProductUtilsTest {

    @Test
    public void pricesInCentsShowTruncatedToTwoDecimalsWithoutATrailingZero() {
        assertEquals("123", MathUtils.getCustomDecimalStr(12300));
        assertEquals("123.45", MathUtils.getCustomDecimalStr(12345));
        // 150 cents is 1.50 units; the trailing zero is dropped, giving "1.5".
        assertEquals("1.5", MathUtils.getCustomDecimalStr(150));
        assertEquals("0.01", MathUtils.getCustomDecimalStr(1));
        // 1999.9 cents is 19.999 units, cut to 19.99 rather than rounded up to 20.
        assertEquals(19.99, MathUtils.getTwoDecimalDou(1999.9), 0);
    }

    @Test
    public void extensionIsTheTextFromTheLastDot() {
        assertEquals(".jpg", AppUtils.ext("camera_photos.jpg"));
        assertEquals(".gz", AppUtils.ext("a.tar.gz"));
        // A name with no dot has no extension, and null is returned.
        assertNull(AppUtils.ext("photo"));
    }
}
