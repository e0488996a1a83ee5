/*
 * Entry point that passes the command-line arguments unchanged to MainApp.main.
 */
package fr.brivotra.fise2.pip.graphic;

public class Main {
    public static void main(String[] args){
        MainApp.main(args);
    }
}
