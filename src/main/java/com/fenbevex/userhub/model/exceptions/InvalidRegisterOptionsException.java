/*
 * A checked exception that only carries a message; callers must catch or declare it.
 */
package com.fenbevex.userhub.model.exceptions;

public class InvalidRegisterOptionsException extends Exception {
    public InvalidRegisterOptionsException(String message) {
        super(message);
    }
}
