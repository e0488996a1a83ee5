package fr.brivotra.fise2.pip.Exceptions;

/**
 * Exception in case of a wrong username
 */
public class UserNotExistException extends Exception {
    /**
     * Constructed without a message; as a checked exception, callers must catch or declare it.
     */
    public UserNotExistException() {super();}
}
