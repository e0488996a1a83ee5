package fr.brivotra.fise2.pip.Exceptions;

/**
 * Exception raised when there is spaces in the userName
 */

public class IncorrectSpaceInUsername extends Exception {
    /**
     * No message is passed, so getMessage() is null; this is a checked exception.
     */
    public IncorrectSpaceInUsername() {
        super();
    }
}
