/*
 * A checked exception holding just a message, with no cause or extra fields.
 */
package com.fenbevex.userhub.model.exceptions;

public class FailedPreferenceRequestException extends Exception {
    public FailedPreferenceRequestException(String message) {
        super(message);
    }
}
