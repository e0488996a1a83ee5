package fr.brivotra.fise2.pip.Exceptions;

/**
 * Exception in case of the same username is already used by an other user
 */

public class UserAlreadyRegisteredException extends Exception {
    /**
     * Message stays null, so handlers must react to the type rather than its text.
     */
    public UserAlreadyRegisteredException() {
        super();
    }
}
