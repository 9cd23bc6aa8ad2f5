/*
 * A checked exception holding just a message, with no cause or extra fields.
 */
package com.fenbevex.userhub.model.exceptions;

public class NoUserFoundException extends Exception {
    public NoUserFoundException(String message) {
        super(message);
    }
}
