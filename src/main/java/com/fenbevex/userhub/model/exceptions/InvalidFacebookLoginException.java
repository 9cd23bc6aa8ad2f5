/*
 * A checked exception that only carries a message; callers must catch or declare it.
 */
package com.fenbevex.userhub.model.exceptions;

public class InvalidFacebookLoginException extends Exception {
    public InvalidFacebookLoginException(String message) {
        super(message);
    }
}
