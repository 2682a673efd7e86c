/*
 * Pins the messages of the app's two exception types. ApiException gives the Status code, a colon
 * and a space, then the status message, and it exposes the code separately.
 * MissingRequirementException puts "Missing " before the requirement.
 */
package com.dalsarix.albeanandtbean;

import static org.junit.Assert.assertEquals;

import app.api.ApiException;
import app.api.MissingRequirementException;
import app.common.Requirement;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's exceptions and their messages. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionsTest {

    @Test
    public void apiExceptionGivesTheStatusCodeAndMessage() {
        ApiException exception = new ApiException(new Status(8, "internal error"));
        assertEquals("8: internal error", exception.getMessage());
        assertEquals(8, exception.getStatusCode());
        // A Status built from a code alone has no message, yet the result keeps the trailing ": "
        // with an empty message part.
        assertEquals("7: ", new ApiException(new Status(7)).getMessage());
    }

    @Test
    public void missingRequirementNamesTheRequirement() {
        assertEquals("Missing network",
                new MissingRequirementException(new Requirement("network")).getMessage());
        // A null requirement is not rejected; it comes out as the text "null".
        assertEquals("Missing null", new MissingRequirementException(null).getMessage());
    }
}
