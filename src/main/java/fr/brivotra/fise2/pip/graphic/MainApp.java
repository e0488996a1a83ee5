/*
 * Runs a JavaFX window with two screens built in code: a login and register form, and an account
 * screen for favourites, points of interest, password change and deletion. One Database and one
 * Session are created in start and shared by every button handler. A successful login fills that
 * Session, which every later Database call receives to identify the account. Each screen is
 * rebuilt by show, which puts a new Scene on the same Stage and reattaches the shared message
 * label that say writes feedback into.
 */
package fr.brivotra.fise2.pip.graphic;

import fr.brivotra.fise2.pip.Database.Database;
import fr.brivotra.fise2.pip.Exceptions.IncorrectPasswordException;
import fr.brivotra.fise2.pip.Exceptions.IncorrectSpaceInUsername;
import fr.brivotra.fise2.pip.Exceptions.IncorrectSyntax;
import fr.brivotra.fise2.pip.Exceptions.UserAlreadyRegisteredException;
import fr.brivotra.fise2.pip.Exceptions.UserNotExistException;
import fr.brivotra.fise2.pip.Utils.Session;

import java.util.ArrayList;

import javafx.application.Application;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * The desktop application: a log in view, then the account view of the logged user
 */
public class MainApp extends Application {

    private Database database;
    private Session session;
    private Stage stage;
    private final Label message = new Label();

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) {
        this.stage = stage;
        // These are created once, so every screen and handler uses the same Database and Session.
        // A later login fills the same Session object again rather than creating a new one.
        database = new Database();
        session = new Session();
        stage.setTitle("Points of interest");
        showLogin();
        stage.show();
    }

    private void showLogin() {
        TextField username = field(new TextField(), "Username");
        PasswordField password = field(new PasswordField(), "Password");
        TextField answer = field(new TextField(), "Secret answer (to register)");

        Button login = new Button("Log in");
        login.setOnAction(e -> {
            try {
                // loginAccount fills the given session. The account screen is built only when it
                // returns true, and its failures arrive as exceptions.
                if (database.loginAccount(username.getText(), password.getText(), session)) {
                    showAccount();
                }
            } catch (UserNotExistException ex) {
                say("The user " + username.getText() + " does not exist");
            } catch (IncorrectPasswordException ex) {
                say("Incorrect password");
            }
        });

        Button register = new Button("Register");
        register.setOnAction(e -> {
            try {
                // Registering does not log the user in, so the user stays on this form. The answer
                // entered here is the one secretQuestion later checks before deleting the account.
                if (database.registerAccount(username.getText(), password.getText(), answer.getText())) {
                    say("The account " + username.getText() + " is registered, you can log in");
                }
            } catch (UserAlreadyRegisteredException ex) {
                say("The username " + username.getText() + " is already used");
            } catch (IncorrectSpaceInUsername ex) {
                say("A username cannot contain spaces");
            }
        });

        show(new Label("Log in or register"), username, password, answer, new HBox(8, login, register));
    }

    private void showAccount() {
        ListView<String> favourites = new ListView<>();
        // Reloads the whole list from the database instead of editing it in place, so the view
        // matches the stored data after every change.
        Runnable refreshFavourites = () -> favourites.getItems().setAll(database.displayFavourites(session));
        TextField search = field(new TextField(), "#hashtag @user keyword");
        Button addFavourite = new Button("Add");
        addFavourite.setOnAction(e -> {
            // Duplicates are caught here with their own message, because the catch below handles
            // only IncorrectSyntax.
            if (database.isFavouritedBy(search.getText(), session)) {
                say(search.getText() + " is already in your favourites");
                return;
            }
            try {
                database.addFavourites(search.getText(), session);
                say(search.getText() + " added to your favourites");
                refreshFavourites.run();
            } catch (IncorrectSyntax ex) {
                say("Incorrect favourite: no empty hashtag, user or keyword");
            }
        });
        Button removeFavourite = new Button("Remove");
        removeFavourite.setOnAction(e -> {
            database.removeFavourites(favourites.getSelectionModel().getSelectedItem(), session);
            refreshFavourites.run();
            say("");
        });

        ListView<ArrayList<String>> hobbies = new ListView<>();
        // Each hobby is a list with the name at index 0 and the composition at index 1, so [Java,
        // #java @alice] shows as "Java : #java @alice". Empty cells get null text because cells
        // are reused.
        hobbies.setCellFactory(list -> new ListCell<>() {
            @Override
            protected void updateItem(ArrayList<String> hobby, boolean empty) {
                super.updateItem(hobby, empty);
                setText(empty || hobby == null ? null : hobby.get(0) + " : " + hobby.get(1));
            }
        });
        Runnable refreshHobbies = () -> hobbies.getItems().setAll(database.displayHobbies(session));
        TextField hobbyName = field(new TextField(), "Name");
        TextField composition = field(new TextField(), "#hashtag @user keyword");
        Button addHobby = new Button("Add");
        addHobby.setOnAction(e -> {
            // Only the name is checked for duplicates, before addHobbies validates the name and
            // the composition.
            if (database.isHobbyBy(hobbyName.getText(), session)) {
                say(hobbyName.getText() + " is already in your points of interest");
                return;
            }
            try {
                database.addHobbies(hobbyName.getText(), composition.getText(), session);
                say(hobbyName.getText() + " added to your points of interest");
                refreshHobbies.run();
            } catch (IncorrectSyntax ex) {
                say("Incorrect point of interest: no empty name, hashtag, user or keyword");
            }
        });
        Button removeHobby = new Button("Remove");
        removeHobby.setOnAction(e -> {
            ArrayList<String> hobby = hobbies.getSelectionModel().getSelectedItem();
            // Nothing is selected on an empty or untouched list, and this check keeps get(0) from
            // being called on null.
            if (hobby != null) {
                // Hobbies are removed by name, the first element of the selected pair.
                database.removeHobbies(hobby.get(0), session);
                refreshHobbies.run();
                say("");
            }
        });
        Button removeAllHobbies = new Button("Remove all");
        removeAllHobbies.setOnAction(e -> {
            database.removeAllHobbies(session);
            refreshHobbies.run();
            say("");
        });

        PasswordField formerPassword = field(new PasswordField(), "Former password");
        PasswordField newPassword = field(new PasswordField(), "New password");
        Button changePassword = new Button("Change password");
        changePassword.setOnAction(e -> {
            try {
                database.changePassword(formerPassword.getText(), newPassword.getText(), session);
                say("Password changed");
            } catch (IncorrectPasswordException ex) {
                say("Incorrect former password");
            }
        });

        TextField answer = field(new TextField(), "Secret answer");
        Button deleteAccount = new Button("Delete account");
        deleteAccount.setOnAction(e -> {
            // A wrong answer returns early and leaves the account untouched.
            if (!database.secretQuestion(session.getUsername(), answer.getText())) {
                say("Wrong answer to the secret question");
                return;
            }
            // The Session is not reset, so session.getUsername() below still gives the deleted
            // name for the message.
            database.removeEntryFromAccount(session.getUsername());
            // showLogin must run before say because show clears the message, and the opposite
            // order would wipe out the confirmation.
            showLogin();
            say("The account " + session.getUsername() + " is deleted");
        });

        // Both lists are filled once while the screen is built, and after that only the handlers
        // refresh them.
        refreshFavourites.run();
        refreshHobbies.run();
        favourites.setPrefHeight(120);
        hobbies.setPrefHeight(120);
        show(new Label("Account: " + session.getUsername()),
                new Label("Favourites"), favourites, new HBox(8, search, addFavourite, removeFavourite),
                new Label("Points of interest"), hobbies,
                new HBox(8, hobbyName, composition, addHobby, removeHobby, removeAllHobbies),
                new Label("Change password"), new HBox(8, formerPassword, newPassword, changePassword),
                new Label("Delete account"), new HBox(8, answer, deleteAccount));
    }

    private void show(Node... content) {
        // Adding the shared message label to this new VBox takes it out of the previous layout,
        // since a JavaFX node has only one parent.
        VBox root = new VBox(8, content);
        message.setText("");
        root.getChildren().add(message);
        root.setPadding(new Insets(12));
        stage.setScene(new Scene(root, 720, 640));
    }

    private void say(String text) {
        message.setText(text);
    }

    /**
     * The method is generic so the caller keeps the concrete type, and a PasswordField stays a
     * PasswordField.
     */
    private static <T extends TextField> T field(T field, String prompt) {
        field.setPromptText(prompt);
        return field;
    }
}
