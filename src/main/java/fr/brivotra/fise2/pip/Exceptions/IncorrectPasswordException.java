package fr.brivotra.fise2.pip.Exceptions;

/**
 * Exception in case of an unmatched password
 */
public class IncorrectPasswordException extends Exception {
    /**
     * Carries no detail message, so getMessage() returns null; callers must catch or declare it.
     */
    public IncorrectPasswordException() {
        super();
    }
}
