package fr.brivotra.fise2.pip.Exceptions;

/**
 * Exception in case of a wrong command syntax is passed
 */
public class IncorrectSyntax extends Exception{
    /**
     * Builds without a message, so getMessage() returns null; it must be caught or declared.
     */
    public IncorrectSyntax(){
        super();
    }
}
