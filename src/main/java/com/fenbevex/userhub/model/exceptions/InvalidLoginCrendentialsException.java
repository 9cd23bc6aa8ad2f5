/*
 * A checked exception holding just a message, with no cause or extra fields.
 */
package com.fenbevex.userhub.model.exceptions;

public class InvalidLoginCrendentialsException extends Exception {
    public InvalidLoginCrendentialsException(String message) {
        super(message);
    }
}
