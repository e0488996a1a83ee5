/*
 * Holds the username and database id of the logged-in account. start sets both fields together,
 * and until it is called the getters return null and 0.
 */
package fr.brivotra.fise2.pip.Utils;

/**
 * The account logged in the application
 */
public class Session {

    private String username;
    private int userID;

    /**
     * Function to start the session of an account once it is logged
     *
     * @param username  the account's username
     * @param userID    the account's id in the database
     */
    public void start(String username, int userID) {
        this.username = username;
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public int getUserID() {
        return userID;
    }
}
