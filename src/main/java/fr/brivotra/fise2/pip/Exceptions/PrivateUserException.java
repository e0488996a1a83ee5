package fr.brivotra.fise2.pip.Exceptions;

/**
 * Exception in case of an access to a private user
 */
public class PrivateUserException extends Exception {
    /**
     * No detail message is stored, so getMessage() returns null for every instance.
     */
    public PrivateUserException(){
        super();
    }
}
