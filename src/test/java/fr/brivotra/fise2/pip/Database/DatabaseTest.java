/*
 * Tests Database against the data it stores: registration, login, password change, secret
 * question, favourites, points of interest and account removal. Each test starts from loggedIn,
 * which registers an account with password "secret" and answer "blue" and returns a Session filled
 * by loginAccount. Later calls pass that Session to act on that account. Failures of Database
 * methods are checked as thrown exceptions.
 */
package fr.brivotra.fise2.pip.Database;

import fr.brivotra.fise2.pip.Exceptions.IncorrectPasswordException;
import fr.brivotra.fise2.pip.Exceptions.IncorrectSpaceInUsername;
import fr.brivotra.fise2.pip.Exceptions.IncorrectSyntax;
import fr.brivotra.fise2.pip.Exceptions.UserAlreadyRegisteredException;
import fr.brivotra.fise2.pip.Exceptions.UserNotExistException;
import fr.brivotra.fise2.pip.Utils.Session;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DatabaseTest {

    /**
     * By default JUnit makes a new instance for each test method, so each test gets its own
     * Database object.
     */
    private final Database database = new Database();

    /** Registers a new account (removing a former one of the same name) and logs it in */
    private Session loggedIn(String username) throws Exception {
        // Removing first lets the following registerAccount return true even if this username was
        // left by an earlier test or run.
        database.removeEntryFromAccount(username);
        assertTrue(database.registerAccount(username, "secret", "blue"));
        Session session = new Session();
        assertTrue(database.loginAccount(username, "secret", session));
        return session;
    }

    @Test
    void registerRefusesSpacesAndTakenUsernames() throws Exception {
        loggedIn("alice");
        // alice exists after loggedIn, so a second registration must fail whatever password and
        // answer are given.
        assertThrows(UserAlreadyRegisteredException.class, () -> database.registerAccount("alice", "other", "red"));
        assertThrows(IncorrectSpaceInUsername.class, () -> database.registerAccount("bad name", "secret", "blue"));
    }

    @Test
    void loginStartsTheSessionOnlyWithTheRightPassword() throws Exception {
        Session alice = loggedIn("alice");
        Session bob = loggedIn("bob");
        assertEquals("alice", alice.getUsername());
        // Two registrations must get distinct database ids.
        assertNotEquals(alice.getUserID(), bob.getUserID());
        // The failed logins use new Sessions, so alice's and bob's sessions are left as they were.
        assertThrows(UserNotExistException.class, () -> database.loginAccount("nobody", "secret", new Session()));
        assertThrows(IncorrectPasswordException.class, () -> database.loginAccount("alice", "wrong", new Session()));
    }

    @Test
    void changePasswordNeedsTheFormerOne() throws Exception {
        Session session = loggedIn("carol");
        assertThrows(IncorrectPasswordException.class, () -> database.changePassword("wrong", "new", session));
        // After the change, the new password must log in and the former one must be refused.
        database.changePassword("secret", "new", session);
        assertTrue(database.loginAccount("carol", "new", new Session()));
        assertThrows(IncorrectPasswordException.class, () -> database.loginAccount("carol", "secret", new Session()));
    }

    @Test
    void secretQuestionChecksTheAnswer() throws Exception {
        loggedIn("dave");
        assertTrue(database.secretQuestion("dave", "blue"));
        // A wrong answer returns false rather than throwing.
        assertFalse(database.secretQuestion("dave", "red"));
    }

    @Test
    void favouritesAreAddedCheckedListedAndRemovedPerAccount() throws Exception {
        Session session = loggedIn("erin");
        database.addFavourites("#java", session);
        database.addFavourites("#java @alice", session);
        assertTrue(database.isFavouritedBy("#java", session));
        // Entries come back in insertion order, and frank's empty list shows that favourites are
        // kept per account.
        assertEquals(List.of("#java", "#java @alice"), database.displayFavourites(session));
        assertEquals(List.of(), database.displayFavourites(loggedIn("frank")));
        database.removeFavourites("#java", session);
        assertFalse(database.isFavouritedBy("#java", session));
        // Each string breaks the syntax in its own way: a lone #, an @ followed by a space, a
        // doubled #, and only spaces. The third argument names the failing input in the report.
        for (String bad : new String[]{"#", "@ bob", "##x", "   "}) {
            assertThrows(IncorrectSyntax.class, () -> database.addFavourites(bad, session), bad);
        }
    }

    @Test
    void hobbiesAreAddedCheckedListedAndRemoved() throws Exception {
        Session session = loggedIn("grace");
        database.addHobbies("Java", "#java @alice", session);
        database.addHobbies("Food", "pizza #pasta", session);
        assertTrue(database.isHobbyBy("Java", session));
        // Hobbies come back as name and composition pairs in insertion order. List.equals lets
        // these List.of values match any List type returned.
        assertEquals(List.of(List.of("Java", "#java @alice"), List.of("Food", "pizza #pasta")), database.displayHobbies(session));
        database.removeHobbies("Java", session);
        assertFalse(database.isHobbyBy("Java", session));
        database.removeAllHobbies(session);
        assertEquals(List.of(), database.displayHobbies(session));
        // Both a blank name and a trailing @ with no user are rejected.
        assertThrows(IncorrectSyntax.class, () -> database.addHobbies("   ", "#java", session));
        assertThrows(IncorrectSyntax.class, () -> database.addHobbies("Java", "#java @", session));
    }

    @Test
    void removedAccountWithFavouritesAndHobbiesCanNoLongerLogIn() throws Exception {
        Session session = loggedIn("heidi");
        database.addFavourites("#java", session);
        database.addHobbies("Java", "#java", session);
        // Removal must succeed while the account still has favourites and hobbies, and login must
        // then report an unknown user.
        database.removeEntryFromAccount("heidi");
        assertThrows(UserNotExistException.class, () -> database.loginAccount("heidi", "secret", new Session()));
    }
}
