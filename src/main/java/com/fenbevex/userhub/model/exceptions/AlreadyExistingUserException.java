/*
 * A checked exception that only carries a message; callers must catch or declare it.
 */
package com.fenbevex.userhub.model.exceptions;

public class AlreadyExistingUserException extends Exception {
    public AlreadyExistingUserException(String message) {
        super(message);
    }
}
