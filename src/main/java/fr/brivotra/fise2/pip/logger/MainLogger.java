package fr.brivotra.fise2.pip.logger;

/**
 * Class whose name is given to the application's Log4j logger
 */
public class MainLogger {
}
